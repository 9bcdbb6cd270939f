/*
 * Creates the Prometheus routes and handlers and publishes each one under its own key. route,
 * getHandler, fallbackRoute and getFallbackHandler are each called twice on one
 * PrometheusRecorder, and every result goes to a separate key. Routes go to proxykey79 and
 * proxykey84, handlers to proxykey83 and proxykey85, fallback routes to proxykey86 and proxykey89,
 * and fallback handlers to proxykey88 and proxykey90.
 */
package io.quarkus.deployment.steps;

import io.quarkus.micrometer.runtime.export.PrometheusRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class PrometheusRegistryProcessor$createPrometheusRoute1588723462 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("PrometheusRegistryProcessor.createPrometheusRoute");
        Object[] array = $quarkus$createArray();
        deploy_0(startupContext, array);
    }

    public void deploy_0(StartupContext startupContext, Object[] array) {
        PrometheusRecorder prometheusRecorder = new PrometheusRecorder();
        Object route = prometheusRecorder.route();
        startupContext.putValue("proxykey79", route);
        Object handler = prometheusRecorder.getHandler();
        startupContext.putValue("proxykey83", handler);
        // The second call's result is stored on its own, so a task reading proxykey84 depends only
        // on this call and not on the value under proxykey79.
        Object secondRoute = prometheusRecorder.route();
        startupContext.putValue("proxykey84", secondRoute);
        Object secondHandler = prometheusRecorder.getHandler();
        startupContext.putValue("proxykey85", secondHandler);
        Object fallbackRoute = prometheusRecorder.fallbackRoute();
        startupContext.putValue("proxykey86", fallbackRoute);
        Object fallbackHandler = prometheusRecorder.getFallbackHandler();
        startupContext.putValue("proxykey88", fallbackHandler);
        Object secondFallbackRoute = prometheusRecorder.fallbackRoute();
        startupContext.putValue("proxykey89", secondFallbackRoute);
        Object secondFallbackHandler = prometheusRecorder.getFallbackHandler();
        startupContext.putValue("proxykey90", secondFallbackHandler);
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }

}
