package io.quarkus.deployment.steps;

import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.core.runtime.VertxCoreRecorder;
import io.quarkus.vertx.core.runtime.config.VertxConfiguration;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * Startup task for the VertxCoreProcessor.build step: configures Vert.x and
 * publishes the Vert.x instance and the main and boss event loop suppliers.
 */
public class VertxCoreProcessor$build1776260624 implements StartupTask {

    @Override
    public void deploy(final StartupContext startupContext) {
        // startupContext is the runtime state that stores all results from startup tasks.
        startupContext.setCurrentBuildStepName("VertxCoreProcessor.build");
        deploy_0(startupContext, $quarkus$createArray());
    }

    /**
     * The proxykey50, proxykey71 and proxykey72 values written here are read by
     * SyntheticBeansProcessor.initRuntime, so this task must run before it.
     */
    public void deploy_0(final StartupContext startupContext, Object[] array$) {
        final VertxCoreRecorder vertxCoreRecorder = new VertxCoreRecorder();
        final VertxConfiguration configuration = Config.VertxConfiguration;

        // runtime value proxy, stored by another startup task
        Object customizer = startupContext.getValue("proxykey17");
        // A list of exactly one element, the value from proxykey17.
        final List customizers = new ArrayList(1);
        customizers.add(customizer);

        // The string passed to valueOf must exactly match an enum constant name, otherwise it
        // throws IllegalArgumentException.
        startupContext.putValue("proxykey50", vertxCoreRecorder.configureVertx(configuration,
                LaunchMode.valueOf("NORMAL"), (ShutdownContext) startupContext.getValue("io.quarkus.runtime.ShutdownContext"),
                customizers, (ExecutorService) startupContext.getValue("proxykey21")));
        // The main supplier is stored under proxykey71 and the boss supplier under proxykey72.
        startupContext.putValue("proxykey71", vertxCoreRecorder.mainSupplier());
        startupContext.putValue("proxykey72", vertxCoreRecorder.bossSupplier());
    }

    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }
}
