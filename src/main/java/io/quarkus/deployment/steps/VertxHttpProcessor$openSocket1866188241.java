/*
 * Starts the HTTP server at startup by building a VertxHttpRecorder from the HTTP config and
 * calling startServer. The call takes values from the startup context, including the shutdown
 * context and the suppliers under proxykey50 and proxykey26. Any Throwable raised in this work is
 * rethrown as it is, so checked exceptions leave deploy without being wrapped.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;

import java.util.ArrayList;
import java.util.function.Supplier;

public class VertxHttpProcessor$openSocket1866188241
        implements
        StartupTask {

    @Override
    public void deploy(StartupContext _DEPLOYMENT) {

        _DEPLOYMENT.setCurrentBuildStepName("VertxHttpProcessor.openSocket");

        deploy_0(_DEPLOYMENT, $quarkus$createArray());
    }

    public void deploy_0(StartupContext _DEPLOYMENT, Object[] _PARAMS) {

        try {
            HttpBuildTimeConfig Config_HttpBuildTimeConfig = Config.HttpBuildTimeConfig;

            HttpConfiguration Config_HttpConfiguration_2 = Config.HttpConfiguration_2;
            RuntimeValue p1 = new RuntimeValue(Config_HttpConfiguration_2);
            VertxHttpRecorder obj = new VertxHttpRecorder(Config_HttpBuildTimeConfig, p1);

            // NORMAL launch mode, the flags false, true and false, and a new empty list are passed
            // in fixed positions that must match the parameters of startServer.
            obj.startServer(
                    (Supplier) _DEPLOYMENT.getValue("proxykey50"),
                    (ShutdownContext) _DEPLOYMENT.getValue("io.quarkus.runtime.ShutdownContext"),
                    LaunchMode.valueOf("NORMAL"),
                    false,
                    true,
                    (Supplier) _DEPLOYMENT.getValue("proxykey26"),
                    new ArrayList<>(),
                    false);
        } catch (Throwable t) {
            // rethrow never returns normally; the throw keyword here only lets the compiler see
            // that the catch block ends.
            throw rethrow(t);
        }
    }

    public Object[] $quarkus$createArray() {

        return new Object[] {

        };
    }

    // Rethrows any throwable, checked ones included, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {

        // T is erased, so this cast is not checked at run time and the original throwable
        // propagates unchanged.
        throw (T) t;
    }
}
