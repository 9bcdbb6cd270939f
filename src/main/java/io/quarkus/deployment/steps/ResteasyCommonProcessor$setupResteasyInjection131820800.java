/*
 * Runs the RESTEasy injector factory setup and publishes the resulting factory under proxykey291
 * for later tasks. The recorder takes no configuration and reads nothing from the context, so this
 * step depends on no earlier task.
 */
package io.quarkus.deployment.steps;

import io.quarkus.resteasy.common.runtime.ResteasyInjectorFactoryRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class ResteasyCommonProcessor$setupResteasyInjection131820800 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("ResteasyCommonProcessor.setupResteasyInjection");
        Object[] array = $quarkus$createArray();
        deploy_0(startupContext, array);
    }

    public void deploy_0(StartupContext startupContext, Object[] array) {
        ResteasyInjectorFactoryRecorder resteasyInjectorFactoryRecorder = new ResteasyInjectorFactoryRecorder();

        // setup takes no arguments, and its result is stored as returned, without a cast.
        Object injectorFactory = resteasyInjectorFactoryRecorder.setup();
        startupContext.putValue("proxykey291", injectorFactory);
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }

}
