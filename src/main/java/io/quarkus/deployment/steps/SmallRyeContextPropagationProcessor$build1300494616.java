/*
 * Sets up context propagation using the executor stored under proxykey21, the same key the
 * RESTEasy boot task reads as an Executor. The recorder is first configured with that executor and
 * the shutdown context. It then builds a managed executor from the same key's value, which is
 * published under proxykey30. configureRuntime is called before initializeManagedExecutor.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.smallrye.context.runtime.SmallRyeContextPropagationRecorder;

import java.util.concurrent.ExecutorService;

public class SmallRyeContextPropagationProcessor$build1300494616 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SmallRyeContextPropagationProcessor.build");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] args) {

        SmallRyeContextPropagationRecorder smallRyeContextPropagationRecorder_0 = new SmallRyeContextPropagationRecorder();

        ExecutorService proxy_3 = (ExecutorService) context.getValue("proxykey21");

        ShutdownContext proxy_4 = (ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext");

        smallRyeContextPropagationRecorder_0.configureRuntime(proxy_3, proxy_4);

        // The key is read again here rather than reusing proxy_3, so the managed executor is built
        // from whatever the context holds at this point.
        ExecutorService proxy_6 = (ExecutorService) context.getValue("proxykey21");
        Object initializeManagedExecutor_7 = smallRyeContextPropagationRecorder_0
                .initializeManagedExecutor(proxy_6);
        context.putValue("proxykey30", initializeManagedExecutor_7);
    }

    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }

}
