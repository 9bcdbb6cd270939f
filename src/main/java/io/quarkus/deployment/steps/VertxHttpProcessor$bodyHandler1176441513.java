/*
 * Builds a VertxHttpRecorder from the HTTP build-time config and the runtime HTTP configuration.
 * It asks the recorder for a body handler and stores that handler in the startup context under
 * proxykey96, where later tasks can read it by that key. The build-step name is set on the context
 * before any of this runs.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

public class VertxHttpProcessor$bodyHandler1176441513
        implements
        StartupTask {

    @Override
    public void deploy(StartupContext _DEPLOYMENT) {

        _DEPLOYMENT.setCurrentBuildStepName("VertxHttpProcessor.bodyHandler");

        deploy_0(_DEPLOYMENT, $quarkus$createArray());
    }

    public void deploy_0(StartupContext _DEPLOYMENT, Object[] _PARAMS) {

        HttpBuildTimeConfig Config_HttpBuildTimeConfig = Config.HttpBuildTimeConfig;

        HttpConfiguration Config_HttpConfiguration_2 = Config.HttpConfiguration_2;
        RuntimeValue p1 = new RuntimeValue(Config_HttpConfiguration_2);
        VertxHttpRecorder obj = new VertxHttpRecorder(Config_HttpBuildTimeConfig, p1);

        _DEPLOYMENT.putValue(
                "proxykey96",
                obj.createBodyHandler());
    }

    /**
     * Supplies the zero-length argument array that deploy passes to deploy_0 as _PARAMS.
     */
    public Object[] $quarkus$createArray() {

        return new Object[] {

        };
    }
}
