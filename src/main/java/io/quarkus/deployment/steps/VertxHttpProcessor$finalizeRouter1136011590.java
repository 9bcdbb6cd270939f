/*
 * Completes HTTP routing at startup from values that earlier tasks left in the startup context. It
 * first creates a graceful-shutdown handler and stores it under proxykey299. It then passes the
 * routers under proxykey93 and proxykey297 to mountFrameworkRouter with the path /q/. Four
 * filters, each wrapping a handler read from the context with a fixed priority, are collected and
 * handed to finalizeRouter along with the live-reload and shutdown config. proxykey93, proxykey94
 * and proxykey297 must already be in the context, so this task runs after the preinitializeRouter
 * and initializeRouter tasks that store them.
 */
package io.quarkus.deployment.steps;

import io.quarkus.arc.runtime.BeanContainer;
import io.quarkus.runtime.LaunchMode;
import io.quarkus.runtime.LiveReloadConfig;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.runtime.shutdown.ShutdownConfig;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.VertxHttpRecorder;
import io.quarkus.vertx.http.runtime.filters.Filters;
import io.quarkus.vertx.http.runtime.filters.GracefulShutdownFilter;
import io.vertx.core.Handler;

import java.util.ArrayList;
import java.util.Optional;
import java.util.concurrent.Executor;
import java.util.function.Consumer;
import java.util.function.Supplier;

public class VertxHttpProcessor$finalizeRouter1136011590
        implements
        StartupTask {

    @Override
    public void deploy(StartupContext _DEPLOYMENT) {

        _DEPLOYMENT.setCurrentBuildStepName("VertxHttpProcessor.finalizeRouter");

        deploy_0(_DEPLOYMENT, $quarkus$createArray());
    }

    public void deploy_0(StartupContext _DEPLOYMENT, Object[] _PARAMS) {

        HttpBuildTimeConfig Config_HttpBuildTimeConfig = Config.HttpBuildTimeConfig;

        HttpConfiguration Config_HttpConfiguration_2 = Config.HttpConfiguration_2;
        RuntimeValue p1 = new RuntimeValue(Config_HttpConfiguration_2);
        VertxHttpRecorder obj = new VertxHttpRecorder(Config_HttpBuildTimeConfig, p1);

        // This put has to come before finalizeRouter is called, because that call reads the same
        // handler back with getValue("proxykey299").
        _DEPLOYMENT.putValue(
                "proxykey299",
                obj.createGracefulShutdownHandler());

        obj.mountFrameworkRouter((RuntimeValue) _DEPLOYMENT.getValue("proxykey93"),
                (RuntimeValue) _DEPLOYMENT.getValue("proxykey297"),
                "/q/");
        // The capacity of 4 matches the four filters added below. Their priorities are 300, 200,
        // 100 and 100, so the permission-check and UI-routing filters share the same value.
        ArrayList filters = new ArrayList(4);
        Filters.SimpleFilter corsFilter = new Filters.SimpleFilter();
        corsFilter.setHandler((Handler) _DEPLOYMENT.getValue("proxykey23"));
        corsFilter.setPriority(300);
        filters.add(corsFilter);
        Filters.SimpleFilter authenticationFilter = new Filters.SimpleFilter();
        authenticationFilter.setHandler((Handler) _DEPLOYMENT.getValue("proxykey61"));
        authenticationFilter.setPriority(200);
        filters.add(authenticationFilter);
        Filters.SimpleFilter permissionCheckFilter = new Filters.SimpleFilter();
        permissionCheckFilter.setHandler((Handler) _DEPLOYMENT.getValue("proxykey63"));
        permissionCheckFilter.setPriority(100);
        filters.add(permissionCheckFilter);
        Filters.SimpleFilter uiRoutingFilter = new Filters.SimpleFilter();
        uiRoutingFilter.setHandler((Handler) _DEPLOYMENT.getValue("proxykey279"));
        uiRoutingFilter.setPriority(100);
        filters.add(uiRoutingFilter);

        LiveReloadConfig Config_LiveReloadConfig_2 = Config.LiveReloadConfig_2;

        // No separate main router is supplied, so finalizeRouter receives an empty Optional in
        // that position.
        Optional mainRouter = Optional.empty();

        ShutdownConfig Config_ShutdownConfig = Config.ShutdownConfig;
        // Among the arguments are the root path "/", NORMAL launch mode, a false flag and a null,
        // all in fixed positions; this order must match the parameter list of
        // VertxHttpRecorder.finalizeRouter.
        obj.finalizeRouter(
                (BeanContainer) _DEPLOYMENT.getValue("proxykey283"),
                (Consumer) _DEPLOYMENT.getValue("proxykey286"),
                filters,
                (Supplier) _DEPLOYMENT.getValue("proxykey50"),
                Config_LiveReloadConfig_2,
                mainRouter,
                (RuntimeValue) _DEPLOYMENT.getValue("proxykey93"),
                (RuntimeValue) _DEPLOYMENT.getValue("proxykey94"),
                "/",
                LaunchMode.valueOf("NORMAL"),
                false,
                null,
                (GracefulShutdownFilter) _DEPLOYMENT.getValue("proxykey299"),
                Config_ShutdownConfig,
                (Executor) _DEPLOYMENT.getValue("proxykey21"));
    }

    public Object[] $quarkus$createArray() {

        return new Object[] {

        };
    }
}
