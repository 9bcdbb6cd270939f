package org.galrarel.server.filters;

import io.quarkus.vertx.web.RouteFilter;
import io.vertx.ext.web.RoutingContext;

/** Sends the web UI's own paths ({@code /tree/...}) to its page; everything else passes through. */
public class SinglePageAppRoutingFilter {

    @RouteFilter(100)
    void rerouteUiPaths(RoutingContext context) {
        if (context.normalizedPath().startsWith("/tree/")) {
            context.reroute("/index.html");
        } else {
            context.next();
        }
    }
}
