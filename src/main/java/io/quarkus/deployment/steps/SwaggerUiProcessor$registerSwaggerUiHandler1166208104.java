/*
 * Builds the Swagger UI handler from one web root configuration that points at the Swagger UI
 * files under a META-INF resource path. The recorder's handler is given that same path, the path
 * "/q/swagger-ui", the list holding the web root configuration, the Swagger UI runtime
 * configuration and the shutdown context. The resulting handler is published under proxykey99 for
 * later tasks.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.ShutdownContext;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.swaggerui.runtime.SwaggerUiRecorder;
import io.quarkus.swaggerui.runtime.SwaggerUiRuntimeConfig;
import io.quarkus.vertx.http.runtime.devmode.FileSystemStaticHandler;

import java.util.ArrayList;
import java.util.List;

public class SwaggerUiProcessor$registerSwaggerUiHandler1166208104 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("SwaggerUiProcessor.registerSwaggerUiHandler");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] args) {

        SwaggerUiRecorder swaggerUiRecorder_0 = new SwaggerUiRecorder();
        List list_3;
        {
            // The capacity of 1 matches the single web root configuration added below.
            list_3 = new ArrayList(1);

            FileSystemStaticHandler.StaticWebRootConfiguration staticWebRootConfiguration_4;
            {
                staticWebRootConfiguration_4 = new FileSystemStaticHandler.StaticWebRootConfiguration();
                staticWebRootConfiguration_4
                        .setFileSystem("META-INF/io.smallrye_smallrye-open-api-ui__jar/META-INF/resources/openapi-ui");
                staticWebRootConfiguration_4.setWebRoot("");
            }

            list_3.add(staticWebRootConfiguration_4);
        }

        SwaggerUiRuntimeConfig config_7 = Config.SwaggerUiRuntimeConfig_2;

        ShutdownContext proxy_8 = (ShutdownContext) context.getValue("io.quarkus.runtime.ShutdownContext");

        // The first argument repeats the file system string set on the web root configuration;
        // changing one without the other hands the handler two different locations.
        Object handler_10 = swaggerUiRecorder_0.handler(
                "META-INF/io.smallrye_smallrye-open-api-ui__jar/META-INF/resources/openapi-ui", "/q/swagger-ui", list_3,
                config_7, proxy_8);
        context.putValue("proxykey99", handler_10);

    }

    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }

}
