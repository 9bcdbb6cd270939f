/*
 * Hands the set of known static resource paths to the static resources recorder, which is built
 * from both the runtime HTTP configuration and the build-time HTTP configuration. The set holds
 * application assets, the OpenAPI UI and health UI files, and directory-style paths ending in a
 * slash. The object returned by start is published under proxykey286 for later tasks.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.HttpConfiguration;
import io.quarkus.vertx.http.runtime.StaticResourcesRecorder;

import java.util.HashSet;
import java.util.Set;

public class StaticResourcesProcessor$runtimeInit734215666 implements StartupTask {

    @Override
    public void deploy(StartupContext context) {
        context.setCurrentBuildStepName("StaticResourcesProcessor.runtimeInit");
        deploy_0(context, $quarkus$createArray());
    }

    public void deploy_0(StartupContext context, Object[] args) {

        HttpConfiguration config_3 = Config.HttpConfiguration_2;

        HttpBuildTimeConfig config_7 = Config.HttpBuildTimeConfig;

        RuntimeValue http_1 = new RuntimeValue(config_3);

        StaticResourcesRecorder staticResourcesRecorder_0 = new StaticResourcesRecorder(http_1, config_7);

        Set set_10;
        {
            // A HashSet keeps no insertion order and ignores duplicates, so reordering these adds
            // or adding a path twice changes nothing.
            set_10 = new HashSet();
            set_10.add("/openapi-ui/swagger-ui-bundle.js");
            set_10.add("/openapi-ui/theme-monokai.css");
            set_10.add("/openapi-ui/swagger-ui-bundle.js.map");
            set_10.add("/logo.svg");
            set_10.add("/openapi-ui/logo.png");
            set_10.add("/openapi-ui/style.css");
            set_10.add("/openapi-ui/theme-muted.css");
            set_10.add("/iceberg.png");
            set_10.add("/logo512.png");
            set_10.add("/openapi-ui/theme-material.css");
            set_10.add("/manifest.json");
            set_10.add("/spinner.gif");
            set_10.add("/openapi-ui/swagger-ui-standalone-preset.js");
            set_10.add("/template/index.html");
            set_10.add("/health-ui/favicon.ico");
            set_10.add("/openapi-ui/swagger-ui.css");
            set_10.add("/asset-manifest.json");
            set_10.add("/openapi-ui/index.html");
            // Entries are exact strings, so a path is in the set only if it matches character for
            // character: for example "/static/js/main.77b2736c.js" is present but
            // "/static/js/main.js" is not.
            set_10.add("/static/js/main.77b2736c.js.LICENSE.txt");
            // Directory paths such as "/health-ui/" are listed in addition to their index.html, so
            // the bare directory path and the explicit file are both in the set.
            set_10.add("/health-ui/");
            set_10.add("/health-ui/index.html");
            set_10.add("/static/js/main.77b2736c.js");
            set_10.add("/favicon.ico");
            set_10.add("/logo192.png");
            set_10.add("/static/css/main.3d9a3219.css");
            set_10.add("/health-ui/settings.png");
            set_10.add("/health-ui/logo.png");
            set_10.add("/openapi-ui/theme-feeling-blue.css");
            set_10.add("/openapi-ui/swagger-ui.css.map");
            set_10.add("/delta.png");
            set_10.add("/health-ui/healthui.js");
            set_10.add("/health-ui/bootstrap.min.css");
            set_10.add("/openapi-ui/");
            set_10.add("/");
            set_10.add("/openapi-ui/theme-newspaper.css");
            set_10.add("/health-ui/jquery.min.js");
            set_10.add("/openapi-ui/theme-outline.css");
            set_10.add("/openapi-ui/oauth2-redirect.html");
            set_10.add("/openapi-ui/favicon.ico");
            set_10.add("/health-ui/style.css");
            set_10.add("/openapi-ui/swagger-ui-standalone-preset.js.map");
            set_10.add("/health-ui/refresh.png");
            set_10.add("/index.html");
            set_10.add("/robots.txt");
            set_10.add("/health-ui/bootstrap.min.js");
            set_10.add("/template/");
            set_10.add("/openapi-ui/theme-flattop.css");
            set_10.add("/branchIcon.svg");
        }

        // The recorder receives this set object itself, so every path has to be added before this
        // call.
        Object start_12 = staticResourcesRecorder_0.start(set_10);
        context.putValue("proxykey286", start_12);

    }

    public Object[] $quarkus$createArray() {
        return new Object[] {};
    }

}
