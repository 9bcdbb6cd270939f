/*
 * Starts the dependency-injection container and then the bean container, and shares both through
 * the StartupContext key-value store. deploy names the step on the context and hands off to
 * deploy_0. deploy_0 reads the shutdown context, initializes the container, stores it under
 * proxykey281, reads it back as an ArcContainer and builds the bean container with one listener
 * taken from proxykey247, which an earlier task must fill. The bean container goes under
 * proxykey283 for later tasks.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.ArcContainer;
import io.quarkus.arc.runtime.ArcRecorder;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.ArrayList;
import java.util.List;

public class ArcProcessor$generateResources1325531031 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("ArcProcessor.generateResources");
        Object[] array = $quarkus$createArray();
        deploy_0(startupContext, array);
    }

    public void deploy_0(StartupContext startupContext, Object[] array) {
        // Any throwable, checked or unchecked, goes through rethrow, so callers see the original
        // exception type rather than a wrapper.
        try {
            ArcRecorder arcRecorder = new ArcRecorder();
            ShutdownContext shutdownContext = (ShutdownContext) startupContext
                    .getValue("io.quarkus.runtime.ShutdownContext");
            // The container is stored under proxykey281 and read back below, so this put must come
            // before that read.
            Object container = arcRecorder.initContainer(shutdownContext, null);
            startupContext.putValue("proxykey281", container);
            // Sized for the single listener read from proxykey247.
            List listeners = new ArrayList(1);

            Object listener = startupContext.getValue("proxykey247");

            listeners.add(listener);

            // The cast throws ClassCastException if initContainer returned something other than an
            // ArcContainer.
            ArcContainer arcContainer = (ArcContainer) startupContext.getValue("proxykey281");

            Object beanContainer = arcRecorder.initBeanContainer(arcContainer, listeners);
            startupContext.putValue("proxykey283", beanContainer);
        } catch (Throwable throwable) {
            rethrow(throwable);
        }
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }

    // Rethrows any throwable without wrapping it, bypassing checked exception rules.
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T) throwable;
    }

}
