/*
 * Creates the OpenAPI recorder around the runtime HTTP configuration and publishes two objects for
 * later tasks. An auto security filter supplier goes under proxykey104, and a handler built from
 * the OpenAPI runtime configuration goes under proxykey106. Neither call reads the other's result,
 * so their order only decides which key is filled first.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.smallrye.openapi.runtime.OpenApiRecorder;
import io.quarkus.smallrye.openapi.runtime.OpenApiRuntimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;

public class SmallRyeOpenApiProcessor$handler839556836 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SmallRyeOpenApiProcessor.handler");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] args) {

        HttpConfiguration config_3 = Config.HttpConfiguration_2;

        RuntimeValue http_1 = new RuntimeValue(config_3);

        OpenApiRecorder openApiRecorder_0 = new OpenApiRecorder(http_1);

        Object autoSecurityFilterSupplier_4 = openApiRecorder_0.autoSecurityFilterSupplier(null);
        context.putValue("proxykey104", autoSecurityFilterSupplier_4);

        // The runtime configuration is read from the static Config field and passed straight to
        // handler, so that field has to be populated before this task runs.
        OpenApiRuntimeConfig proxy_6 = Config.OpenApiRuntimeConfig;
        Object handler_7 = openApiRecorder_0.handler(proxy_6);
        context.putValue("proxykey106", handler_7);

    }

    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }

}
