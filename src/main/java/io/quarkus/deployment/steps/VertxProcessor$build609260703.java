/*
 * Sets up Vert.x at startup. A VertxRecorder is configured with the supplier under proxykey50,
 * NORMAL launch mode, the shutdown context and two new empty maps. forceStart is then called with
 * the same supplier, and its result is stored under proxykey263.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.vertx.runtime.VertxRecorder;

import java.util.HashMap;
import java.util.function.Supplier;

public class VertxProcessor$build609260703
        implements
        StartupTask {

    @Override
    public void deploy(StartupContext _DEPLOYMENT) {

        _DEPLOYMENT.setCurrentBuildStepName("VertxProcessor.build");

        deploy_0(_DEPLOYMENT, $quarkus$createArray());
    }

    public void deploy_0(StartupContext _DEPLOYMENT, Object[] _PARAMS) {

        VertxRecorder obj = new VertxRecorder();

        obj.configureVertx(
                (Supplier) _DEPLOYMENT.getValue("proxykey50"),
                new HashMap<>(),
                LaunchMode.valueOf("NORMAL"),
                (ShutdownContext) _DEPLOYMENT.getValue("io.quarkus.runtime.ShutdownContext"),
                new HashMap<>());

        // forceStart runs only after configureVertx has returned, and its result is kept in the
        // context under proxykey263 for later tasks.
        _DEPLOYMENT.putValue(
                "proxykey263",
                obj.forceStart(
                        (Supplier) _DEPLOYMENT.getValue("proxykey50")));
    }

    public Object[] $quarkus$createArray() {

        return new Object[] {

        };
    }
}
