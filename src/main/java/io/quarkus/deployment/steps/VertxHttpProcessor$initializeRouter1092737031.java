/*
 * Registers HTTP routes at startup. It creates a router through initializeRouter and stores it
 * under proxykey297, then adds metrics, Swagger UI, health and OpenAPI routes to it. The two REST
 * routes go to the router under proxykey93 instead. Each route is a BasicRoute with a path, and
 * sometimes a customizer or an order, added with a handler and a handler type of BLOCKING or
 * NORMAL. Handlers come from context keys, except the health handlers, which are created here. The
 * put under proxykey297 must come first because every later addRoute reads that key back, and
 * proxykey93 must already be stored before the REST routes are added.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.smallrye.health.runtime.SmallRyeHealthGroupHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeHealthHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeLivenessHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeReadinessHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeStartupHandler;
import io.quarkus.smallrye.health.runtime.SmallRyeWellnessHandler;
import io.quarkus.vertx.http.runtime.BasicRoute;
import io.quarkus.vertx.http.runtime.HandlerType;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.vertx.core.Handler;

import java.util.function.Consumer;
import java.util.function.Supplier;

public class VertxHttpProcessor$initializeRouter1092737031
        implements
        StartupTask {

    @Override
    public void deploy(StartupContext _DEPLOYMENT) {

        _DEPLOYMENT.setCurrentBuildStepName("VertxHttpProcessor.initializeRouter");

        deploy_0(_DEPLOYMENT, $quarkus$createArray());
    }

    public void deploy_0(StartupContext _DEPLOYMENT, Object[] _PARAMS) {

        HttpBuildTimeConfig Config_HttpBuildTimeConfig = Config.HttpBuildTimeConfig;

        HttpConfiguration Config_HttpConfiguration_2 = Config.HttpConfiguration_2;
        RuntimeValue p1 = new RuntimeValue(Config_HttpConfiguration_2);
        VertxHttpRecorder obj = new VertxHttpRecorder(Config_HttpBuildTimeConfig, p1);

        // The router is stored before any route is added because the addRoute calls below look it
        // up again by this key rather than holding it in a local variable.
        _DEPLOYMENT.putValue(
                "proxykey297",
                obj.initializeRouter(
                        (Supplier) _DEPLOYMENT.getValue("proxykey50")));
        // /metrics is registered twice. This first route is BLOCKING, with customizer proxykey79
        // and handler proxykey83. The route added two steps later uses the same path as NORMAL,
        // with proxykey86 and proxykey88.
        BasicRoute metricsRoute = new BasicRoute();
        metricsRoute.setPath("/metrics");
        metricsRoute.setCustomizer((Consumer) _DEPLOYMENT.getValue("proxykey79"));
        // valueOf resolves the handler type by name, so the string must exactly match a
        // HandlerType constant; otherwise an IllegalArgumentException stops the task.
        obj.addRoute((RuntimeValue) _DEPLOYMENT.getValue("proxykey297"),
                metricsRoute,
                (Handler) _DEPLOYMENT.getValue("proxykey83"),
                HandlerType.valueOf("BLOCKING"));
        // The wildcard path follows the same pattern: BLOCKING here with proxykey84 and
        // proxykey85, then NORMAL later with proxykey89 and proxykey90.
        BasicRoute metricsSubRoute = new BasicRoute();
        metricsSubRoute.setPath("/metrics/*");
        metricsSubRoute.setCustomizer((Consumer) _DEPLOYMENT.getValue("proxykey84"));
        obj.addRoute((RuntimeValue) _DEPLOYMENT.getValue("proxykey297"),
                metricsSubRoute,
                (Handler) _DEPLOYMENT.getValue("proxykey85"),
                HandlerType.valueOf("BLOCKING"));
        BasicRoute metricsFallbackRoute = new BasicRoute();
        metricsFallbackRoute.setPath("/metrics");
        metricsFallbackRoute.setCustomizer((Consumer) _DEPLOYMENT.getValue("proxykey86"));
        obj.addRoute((RuntimeValue) _DEPLOYMENT.getValue("proxykey297"),
                metricsFallbackRoute,
                (Handler) _DEPLOYMENT.getValue("proxykey88"),
                HandlerType.valueOf("NORMAL"));
        BasicRoute metricsSubFallbackRoute = new BasicRoute();
        metricsSubFallbackRoute.setPath("/metrics/*");
        metricsSubFallbackRoute.setCustomizer((Consumer) _DEPLOYMENT.getValue("proxykey89"));
        obj.addRoute((RuntimeValue) _DEPLOYMENT.getValue("proxykey297"),
                metricsSubFallbackRoute,
                (Handler) _DEPLOYMENT.getValue("proxykey90"),
                HandlerType.valueOf("NORMAL"));
        // Both Swagger UI routes use the handler under proxykey99, one for the exact path and one
        // for /swagger-ui*. Neither route gets a customizer.
        BasicRoute swaggerUiRoute = new BasicRoute();
        swaggerUiRoute.setPath("/swagger-ui");
        obj.addRoute((RuntimeValue) _DEPLOYMENT.getValue("proxykey297"),
                swaggerUiRoute,
                (Handler) _DEPLOYMENT.getValue("proxykey99"),
                HandlerType.valueOf("NORMAL"));
        BasicRoute swaggerUiFilesRoute = new BasicRoute();
        swaggerUiFilesRoute.setPath("/swagger-ui*");
        obj.addRoute((RuntimeValue) _DEPLOYMENT.getValue("proxykey297"),
                swaggerUiFilesRoute,
                (Handler) _DEPLOYMENT.getValue("proxykey99"),
                HandlerType.valueOf("NORMAL"));
        // Each health route gets a new handler instance created here rather than read from the
        // context, and all six health routes are BLOCKING.
        BasicRoute healthRoute = new BasicRoute();
        healthRoute.setPath("/health");
        SmallRyeHealthHandler healthHandler = new SmallRyeHealthHandler();
        obj.addRoute((RuntimeValue) _DEPLOYMENT.getValue("proxykey297"),
                healthRoute,
                healthHandler,
                HandlerType.valueOf("BLOCKING"));
        BasicRoute livenessRoute = new BasicRoute();
        livenessRoute.setPath("/health/live");
        SmallRyeLivenessHandler livenessHandler = new SmallRyeLivenessHandler();
        obj.addRoute((RuntimeValue) _DEPLOYMENT.getValue("proxykey297"),
                livenessRoute,
                livenessHandler,
                HandlerType.valueOf("BLOCKING"));
        BasicRoute readinessRoute = new BasicRoute();
        readinessRoute.setPath("/health/ready");
        SmallRyeReadinessHandler readinessHandler = new SmallRyeReadinessHandler();
        obj.addRoute((RuntimeValue) _DEPLOYMENT.getValue("proxykey297"),
                readinessRoute,
                readinessHandler,
                HandlerType.valueOf("BLOCKING"));
        BasicRoute healthGroupRoute = new BasicRoute();
        healthGroupRoute.setPath("/health/group");
        SmallRyeHealthGroupHandler healthGroupHandler = new SmallRyeHealthGroupHandler();
        obj.addRoute((RuntimeValue) _DEPLOYMENT.getValue("proxykey297"),
                healthGroupRoute,
                healthGroupHandler,
                HandlerType.valueOf("BLOCKING"));
        BasicRoute wellnessRoute = new BasicRoute();
        wellnessRoute.setPath("/health/well");
        SmallRyeWellnessHandler wellnessHandler = new SmallRyeWellnessHandler();
        obj.addRoute((RuntimeValue) _DEPLOYMENT.getValue("proxykey297"),
                wellnessRoute,
                wellnessHandler,
                HandlerType.valueOf("BLOCKING"));
        BasicRoute startupRoute = new BasicRoute();
        startupRoute.setPath("/health/started");
        SmallRyeStartupHandler startupHandler = new SmallRyeStartupHandler();
        obj.addRoute((RuntimeValue) _DEPLOYMENT.getValue("proxykey297"),
                startupRoute,
                startupHandler,
                HandlerType.valueOf("BLOCKING"));
        // The four OpenAPI paths share the handler under proxykey106. Only /openapi is BLOCKING;
        // the .json, .yaml and .yml variants are NORMAL.
        BasicRoute openApiRoute = new BasicRoute();
        openApiRoute.setPath("/openapi");
        obj.addRoute((RuntimeValue) _DEPLOYMENT.getValue("proxykey297"),
                openApiRoute,
                (Handler) _DEPLOYMENT.getValue("proxykey106"),
                HandlerType.valueOf("BLOCKING"));
        BasicRoute openApiJsonRoute = new BasicRoute();
        openApiJsonRoute.setPath("/openapi.json");
        obj.addRoute((RuntimeValue) _DEPLOYMENT.getValue("proxykey297"),
                openApiJsonRoute,
                (Handler) _DEPLOYMENT.getValue("proxykey106"),
                HandlerType.valueOf("NORMAL"));
        BasicRoute openApiYamlRoute = new BasicRoute();
        openApiYamlRoute.setPath("/openapi.yaml");
        obj.addRoute((RuntimeValue) _DEPLOYMENT.getValue("proxykey297"),
                openApiYamlRoute,
                (Handler) _DEPLOYMENT.getValue("proxykey106"),
                HandlerType.valueOf("NORMAL"));
        BasicRoute openApiYmlRoute = new BasicRoute();
        openApiYmlRoute.setPath("/openapi.yml");
        obj.addRoute((RuntimeValue) _DEPLOYMENT.getValue("proxykey297"),
                openApiYmlRoute,
                (Handler) _DEPLOYMENT.getValue("proxykey106"),
                HandlerType.valueOf("NORMAL"));
        // The REST routes are the only ones here added to the router under proxykey93 rather than
        // proxykey297. They are also the only ones given an order, 20500, set on both the root
        // path and its wildcard.
        BasicRoute restRootRoute = new BasicRoute();
        restRootRoute.setPath("/api/v1/");
        restRootRoute.setOrder(20500);
        obj.addRoute((RuntimeValue) _DEPLOYMENT.getValue("proxykey93"),
                restRootRoute,
                (Handler) _DEPLOYMENT.getValue("proxykey294"),
                HandlerType.valueOf("NORMAL"));
        // This route reuses the handler under proxykey294 from the root route, so both /api/v1/
        // and the paths below it reach the same handler.
        BasicRoute restRoute = new BasicRoute();
        restRoute.setPath("/api/v1/*");
        restRoute.setOrder(20500);
        obj.addRoute((RuntimeValue) _DEPLOYMENT.getValue("proxykey93"),
                restRoute,
                (Handler) _DEPLOYMENT.getValue("proxykey294"),
                HandlerType.valueOf("NORMAL"));
    }

    /**
     * Returns a new empty array each time, so deploy_0 receives no parameters.
     */
    public Object[] $quarkus$createArray() {

        return new Object[] {

        };
    }
}
