/*
 * Creates the main router and stores it under proxykey93, then builds a Mutiny router from it and
 * stores that under proxykey94. The order matters because createMutinyRouter reads proxykey93 back
 * from the context. The initializeRouter and finalizeRouter tasks read these keys, so this task
 * must run before them.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

import java.util.function.Supplier;

public class VertxHttpProcessor$preinitializeRouter1141331088
        implements
        StartupTask {

    @Override
    public void deploy(StartupContext _DEPLOYMENT) {

        _DEPLOYMENT.setCurrentBuildStepName("VertxHttpProcessor.preinitializeRouter");

        deploy_0(_DEPLOYMENT, $quarkus$createArray());
    }

    public void deploy_0(StartupContext _DEPLOYMENT, Object[] _PARAMS) {

        HttpBuildTimeConfig Config_HttpBuildTimeConfig = Config.HttpBuildTimeConfig;

        HttpConfiguration Config_HttpConfiguration_2 = Config.HttpConfiguration_2;
        RuntimeValue p1 = new RuntimeValue(Config_HttpConfiguration_2);
        VertxHttpRecorder obj = new VertxHttpRecorder(Config_HttpBuildTimeConfig, p1);

        // This is the same initializeRouter call, with the same supplier, that the
        // initializeRouter task uses to fill proxykey297.
        _DEPLOYMENT.putValue(
                "proxykey93",
                obj.initializeRouter(
                        (Supplier) _DEPLOYMENT.getValue("proxykey50")));
        _DEPLOYMENT.putValue(
                "proxykey94",
                obj.createMutinyRouter(
                        (RuntimeValue) _DEPLOYMENT.getValue("proxykey93")));
    }

    public Object[] $quarkus$createArray() {

        return new Object[] {

        };
    }
}
