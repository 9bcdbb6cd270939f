/*
 * Creates a route handler from a class name string and publishes it under proxykey279. The
 * VertxWebRecorder is built from the HTTP runtime config, wrapped in a RuntimeValue, and from the
 * HTTP build-time config.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.web.runtime.VertxWebRecorder;

public class ReactiveRoutesProcessor$addAdditionalRoutes1263278936 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("ReactiveRoutesProcessor.addAdditionalRoutes");
        Object[] array = $quarkus$createArray();
        deploy_0(startupContext, array);
    }

    public void deploy_0(StartupContext startupContext, Object[] array) {
        HttpConfiguration httpConfiguration = Config.HttpConfiguration_2;
        HttpBuildTimeConfig buildTimeConfig = Config.HttpBuildTimeConfig;

        // The HTTP security step builds its RuntimeValue with the no-argument constructor, whereas
        // this one wraps Config.HttpConfiguration_2.
        RuntimeValue httpConfigurationValue = new RuntimeValue(httpConfiguration);

        VertxWebRecorder vertxWebRecorder = new VertxWebRecorder(
                httpConfigurationValue, buildTimeConfig);
        // Passed to createHandler as a fully qualified class name, so it must change whenever that
        // class is renamed or moved.
        String handlerClassName = "org.galrarel.server.filters.SinglePageAppRoutingFilter_RouteHandler_rerouteUiPaths_4cead3d622a14b73e49f8005a0357f0f4b50145d";
        Object handler = vertxWebRecorder.createHandler(handlerClassName);
        startupContext.putValue("proxykey279", handler);
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }

}
