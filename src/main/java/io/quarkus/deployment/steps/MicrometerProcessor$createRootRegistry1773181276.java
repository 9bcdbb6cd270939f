/*
 * Creates the root Micrometer meter registry from Config.MicrometerConfig and two HTTP root paths,
 * then publishes it under proxykey288.
 */
package io.quarkus.deployment.steps;

import io.quarkus.micrometer.runtime.MicrometerRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

public class MicrometerProcessor$createRootRegistry1773181276 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("MicrometerProcessor.createRootRegistry");
        Object[] array = $quarkus$createArray();
        deploy_0(startupContext, array);
    }

    public void deploy_0(StartupContext startupContext, Object[] array) {
        // Both paths are fixed strings: "/q/" for non-application endpoints and "/" for the HTTP
        // root. Editing them changes exactly what createRootRegistry receives.
        String nonApplicationRootPath = "/q/";
        String httpRootPath = "/";

        MicrometerRecorder micrometerRecorder = new MicrometerRecorder();

        Object rootRegistry = micrometerRecorder.createRootRegistry(
                Config.MicrometerConfig, nonApplicationRootPath, httpRootPath);
        startupContext.putValue("proxykey288", rootRegistry);
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }

}
