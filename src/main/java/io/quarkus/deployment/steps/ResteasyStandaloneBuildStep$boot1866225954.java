/*
 * Builds the RESTEasy request handler at boot and then starts the standalone recorder. The
 * recorder is wrapped around the runtime HTTP configuration. It reads a supplier and an executor
 * that earlier startup tasks stored in the shared context, and it publishes the resulting handler
 * under proxykey294 for later tasks. The context must already hold both inputs and the shutdown
 * context when deploy runs.
 */
package io.quarkus.deployment.steps;

import io.quarkus.resteasy.runtime.ResteasyVertxConfig;
import io.quarkus.resteasy.runtime.standalone.ResteasyStandaloneRecorder;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpConfiguration;

import java.util.concurrent.Executor;
import java.util.function.Supplier;

public class ResteasyStandaloneBuildStep$boot1866225954 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("ResteasyStandaloneBuildStep.boot");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] args) {

        HttpConfiguration config_3 = Config.HttpConfiguration_2;

        RuntimeValue http_1 = new RuntimeValue(config_3);

        ResteasyStandaloneRecorder resteasyStandaloneRecorder_0 = new ResteasyStandaloneRecorder(http_1);
        ResteasyVertxConfig resteasyVertxConfig_2;
        {
            resteasyVertxConfig_2 = new ResteasyVertxConfig();
            // The buffer size is fixed at 8191 here rather than read from the runtime HTTP
            // configuration that the recorder was given.
            resteasyVertxConfig_2.responseBufferSize = 8191;
        }

        Supplier proxy_4 = (Supplier) context.getValue("proxykey50");

        // The context propagation task reads this same key as an ExecutorService, so both tasks
        // get whatever single object is stored under it.
        Executor proxy_5 = (Executor) context.getValue("proxykey21");

        Object requestHandler_1 = resteasyStandaloneRecorder_0.vertxRequestHandler(proxy_4, proxy_5,
                resteasyVertxConfig_2);
        // The handler is stored before start is called, so it is already in the context when the
        // recorder starts.
        context.putValue("proxykey294", requestHandler_1);

        {

            ShutdownContext proxy_7 = (ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext");
            resteasyStandaloneRecorder_0.start(proxy_7, false);
        }

    }

    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }

}
