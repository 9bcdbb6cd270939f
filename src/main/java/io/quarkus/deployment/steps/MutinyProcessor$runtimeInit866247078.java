/*
 * Configures the Mutiny infrastructure with an executor, the shutdown context and a thread context
 * handler, and reads all three from the StartupContext. The step stores nothing, so its only
 * effect is the configureMutinyInfrastructure call. The values under proxykey21 and proxykey10
 * come from earlier tasks.
 */
package io.quarkus.deployment.steps;

import io.quarkus.mutiny.runtime.MutinyInfrastructure;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.concurrent.ExecutorService;

import org.jboss.threads.ContextHandler;

public class MutinyProcessor$runtimeInit866247078 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("MutinyProcessor.runtimeInit");
        Object[] array = $quarkus$createArray();
        deploy_0(startupContext, array);
    }

    public void deploy_0(StartupContext startupContext, Object[] array) {
        MutinyInfrastructure mutinyInfrastructure = new MutinyInfrastructure();
        // proxykey21 and proxykey10 must be filled by earlier steps. The casts below throw
        // ClassCastException if those keys hold other types.
        Object executor = startupContext.getValue("proxykey21");
        // The shutdown context is kept under its class name rather than under a numbered key, and
        // the Arc startup step reads it by the same key.
        ShutdownContext shutdownContext = (ShutdownContext) startupContext
                .getValue("io.quarkus.runtime.ShutdownContext");
        Object contextHandler = startupContext.getValue("proxykey10");

        mutinyInfrastructure.configureMutinyInfrastructure(
                (ExecutorService) executor,
                shutdownContext,
                (ContextHandler) contextHandler);
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }

}
