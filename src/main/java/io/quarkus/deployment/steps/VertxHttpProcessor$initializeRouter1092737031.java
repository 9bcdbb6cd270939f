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
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Builds the framework router (proxykey297) and registers the management endpoints on it. The
 * /api/v1 routes go to the main router proxykey93 instead, so preinitializeRouter must have run
 * first.
 */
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

        // The router is stored before any addRoute call because each call below reads it back from
        // this key.
        _DEPLOYMENT.putValue(
                "proxykey297",
                obj.initializeRouter(
                        (Supplier) _DEPLOYMENT.getValue("proxykey50")));
        BasicRoute __CHAINCALL_TMP_0 = new BasicRoute();
        __CHAINCALL_TMP_0.setPath("/metrics");
        __CHAINCALL_TMP_0.setCustomizer((Consumer) _DEPLOYMENT.getValue("proxykey79"));
        obj.addRoute((RuntimeValue) _DEPLOYMENT.getValue("proxykey297"),
                (Function) __CHAINCALL_TMP_0,
                (Handler) _DEPLOYMENT.getValue("proxykey83"),
                HandlerType.valueOf("BLOCKING"));
        BasicRoute __CHAINCALL_TMP_1 = new BasicRoute();
        __CHAINCALL_TMP_1.setPath("/metrics/*");
        __CHAINCALL_TMP_1.setCustomizer((Consumer) _DEPLOYMENT.getValue("proxykey84"));
        obj.addRoute((RuntimeValue) _DEPLOYMENT.getValue("proxykey297"),
                (Function) __CHAINCALL_TMP_1,
                (Handler) _DEPLOYMENT.getValue("proxykey85"),
                HandlerType.valueOf("BLOCKING"));
        BasicRoute __CHAINCALL_TMP_2 = new BasicRoute();
        __CHAINCALL_TMP_2.setPath("/metrics");
        __CHAINCALL_TMP_2.setCustomizer((Consumer) _DEPLOYMENT.getValue("proxykey86"));
        obj.addRoute((RuntimeValue) _DEPLOYMENT.getValue("proxykey297"),
                (Function) __CHAINCALL_TMP_2,
                (Handler) _DEPLOYMENT.getValue("proxykey88"),
                HandlerType.valueOf("NORMAL"));
        BasicRoute __CHAINCALL_TMP_3 = new BasicRoute();
        __CHAINCALL_TMP_3.setPath("/metrics/*");
        __CHAINCALL_TMP_3.setCustomizer((Consumer) _DEPLOYMENT.getValue("proxykey89"));
        obj.addRoute((RuntimeValue) _DEPLOYMENT.getValue("proxykey297"),
                (Function) __CHAINCALL_TMP_3,
                (Handler) _DEPLOYMENT.getValue("proxykey90"),
                HandlerType.valueOf("NORMAL"));
        // Both swagger-ui routes share the single handler proxykey99. The second pattern has no
        // slash before the star, so it matches any path that starts with /swagger-ui.
        BasicRoute __CHAINCALL_TMP_4 = new BasicRoute();
        __CHAINCALL_TMP_4.setPath("/swagger-ui");
        obj.addRoute((RuntimeValue) _DEPLOYMENT.getValue("proxykey297"),
                (Function) __CHAINCALL_TMP_4,
                (Handler) _DEPLOYMENT.getValue("proxykey99"),
                HandlerType.valueOf("NORMAL"));
        BasicRoute __CHAINCALL_TMP_5 = new BasicRoute();
        __CHAINCALL_TMP_5.setPath("/swagger-ui*");
        obj.addRoute((RuntimeValue) _DEPLOYMENT.getValue("proxykey297"),
                (Function) __CHAINCALL_TMP_5,
                (Handler) _DEPLOYMENT.getValue("proxykey99"),
                HandlerType.valueOf("NORMAL"));
        // Each health route gets its own new handler instance and runs BLOCKING. Once mounted
        // under /q/, these become /q/health, /q/health/live and so on.
        BasicRoute __CHAINCALL_TMP_6 = new BasicRoute();
        __CHAINCALL_TMP_6.setPath("/health");
        SmallRyeHealthHandler __CHAINCALL_TMP_7 = new SmallRyeHealthHandler();
        obj.addRoute((RuntimeValue) _DEPLOYMENT.getValue("proxykey297"),
                (Function) __CHAINCALL_TMP_6,
                (Handler) __CHAINCALL_TMP_7,
                HandlerType.valueOf("BLOCKING"));
        BasicRoute __CHAINCALL_TMP_8 = new BasicRoute();
        __CHAINCALL_TMP_8.setPath("/health/live");
        SmallRyeLivenessHandler __CHAINCALL_TMP_9 = new SmallRyeLivenessHandler();
        obj.addRoute((RuntimeValue) _DEPLOYMENT.getValue("proxykey297"),
                (Function) __CHAINCALL_TMP_8,
                (Handler) __CHAINCALL_TMP_9,
                HandlerType.valueOf("BLOCKING"));
        BasicRoute __CHAINCALL_TMP_10 = new BasicRoute();
        __CHAINCALL_TMP_10.setPath("/health/ready");
        SmallRyeReadinessHandler __CHAINCALL_TMP_11 = new SmallRyeReadinessHandler();
        obj.addRoute((RuntimeValue) _DEPLOYMENT.getValue("proxykey297"),
                (Function) __CHAINCALL_TMP_10,
                (Handler) __CHAINCALL_TMP_11,
                HandlerType.valueOf("BLOCKING"));
        BasicRoute __CHAINCALL_TMP_12 = new BasicRoute();
        __CHAINCALL_TMP_12.setPath("/health/group");
        SmallRyeHealthGroupHandler __CHAINCALL_TMP_13 = new SmallRyeHealthGroupHandler();
        obj.addRoute((RuntimeValue) _DEPLOYMENT.getValue("proxykey297"),
                (Function) __CHAINCALL_TMP_12,
                (Handler) __CHAINCALL_TMP_13,
                HandlerType.valueOf("BLOCKING"));
        BasicRoute __CHAINCALL_TMP_14 = new BasicRoute();
        __CHAINCALL_TMP_14.setPath("/health/well");
        SmallRyeWellnessHandler __CHAINCALL_TMP_15 = new SmallRyeWellnessHandler();
        obj.addRoute((RuntimeValue) _DEPLOYMENT.getValue("proxykey297"),
                (Function) __CHAINCALL_TMP_14,
                (Handler) __CHAINCALL_TMP_15,
                HandlerType.valueOf("BLOCKING"));
        BasicRoute __CHAINCALL_TMP_16 = new BasicRoute();
        __CHAINCALL_TMP_16.setPath("/health/started");
        SmallRyeStartupHandler __CHAINCALL_TMP_17 = new SmallRyeStartupHandler();
        obj.addRoute((RuntimeValue) _DEPLOYMENT.getValue("proxykey297"),
                (Function) __CHAINCALL_TMP_16,
                (Handler) __CHAINCALL_TMP_17,
                HandlerType.valueOf("BLOCKING"));
        // All four OpenAPI paths share handler proxykey106, but only /openapi is BLOCKING; the
        // .json, .yaml and .yml variants are NORMAL.
        BasicRoute __CHAINCALL_TMP_18 = new BasicRoute();
        __CHAINCALL_TMP_18.setPath("/openapi");
        obj.addRoute((RuntimeValue) _DEPLOYMENT.getValue("proxykey297"),
                (Function) __CHAINCALL_TMP_18,
                (Handler) _DEPLOYMENT.getValue("proxykey106"),
                HandlerType.valueOf("BLOCKING"));
        BasicRoute __CHAINCALL_TMP_19 = new BasicRoute();
        __CHAINCALL_TMP_19.setPath("/openapi.json");
        obj.addRoute((RuntimeValue) _DEPLOYMENT.getValue("proxykey297"),
                (Function) __CHAINCALL_TMP_19,
                (Handler) _DEPLOYMENT.getValue("proxykey106"),
                HandlerType.valueOf("NORMAL"));
        BasicRoute __CHAINCALL_TMP_20 = new BasicRoute();
        __CHAINCALL_TMP_20.setPath("/openapi.yaml");
        obj.addRoute((RuntimeValue) _DEPLOYMENT.getValue("proxykey297"),
                (Function) __CHAINCALL_TMP_20,
                (Handler) _DEPLOYMENT.getValue("proxykey106"),
                HandlerType.valueOf("NORMAL"));
        BasicRoute __CHAINCALL_TMP_21 = new BasicRoute();
        __CHAINCALL_TMP_21.setPath("/openapi.yml");
        obj.addRoute((RuntimeValue) _DEPLOYMENT.getValue("proxykey297"),
                (Function) __CHAINCALL_TMP_21,
                (Handler) _DEPLOYMENT.getValue("proxykey106"),
                HandlerType.valueOf("NORMAL"));
        BasicRoute __CHAINCALL_TMP_22 = new BasicRoute();
        __CHAINCALL_TMP_22.setPath("/api/v1/");
        __CHAINCALL_TMP_22.setOrder(20500);
        obj.addRoute((RuntimeValue) _DEPLOYMENT.getValue("proxykey93"),
                (Function) __CHAINCALL_TMP_22,
                (Handler) _DEPLOYMENT.getValue("proxykey294"),
                HandlerType.valueOf("NORMAL"));
        BasicRoute __CHAINCALL_TMP_23 = new BasicRoute();
        __CHAINCALL_TMP_23.setPath("/api/v1/*");
        __CHAINCALL_TMP_23.setOrder(20500);
        obj.addRoute((RuntimeValue) _DEPLOYMENT.getValue("proxykey93"),
                (Function) __CHAINCALL_TMP_23,
                (Handler) _DEPLOYMENT.getValue("proxykey294"),
                HandlerType.valueOf("NORMAL"));
    }

    public Object[] $quarkus$createArray() {

        return new Object[] {

        };
    }
}
