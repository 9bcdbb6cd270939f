/*
 * Checks that health, metrics, OpenAPI and Swagger UI answer without credentials under the default
 * profile, and that readiness includes a check named version-store.
 */
package org.galrarel;

import static io.restassured.RestAssured.given;
import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.hasItem;
import static org.hamcrest.Matchers.is;

import io.quarkus.test.junit.QuarkusTest;
import org.junit.jupiter.api.Test;

@QuarkusTest
class ManagementEndpointsTest {

    @Test
    void healthMetricsOpenApiAndSwaggerUi() {
        given().get("/q/health/live").then().statusCode(200).body("status", is("UP"));
        given().get("/q/health/ready").then().statusCode(200).body("checks.name", hasItem("version-store"));
        given().get("/api/v1/config").then().statusCode(200);
        // Only the TYPE line of the HTTP server timer is matched, not any recorded value.
        given().get("/q/metrics").then().statusCode(200).body(containsString("# TYPE http_server_requests_seconds"));
        given().get("/q/openapi").then().statusCode(200).body(containsString("/api/v1/trees/branch/{branch}/merge"));
        given().get("/q/swagger-ui/").then().statusCode(200).body(containsString("swagger-ui"));
    }
}
