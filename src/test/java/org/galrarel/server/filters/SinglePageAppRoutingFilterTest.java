/*
 * Checks that a UI route such as /tree/main gets the single-page app's HTML, while API, static
 * file and health paths reach their own handlers.
 */
package org.galrarel.server.filters;

import static io.restassured.RestAssured.given;
import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.is;

import io.quarkus.test.junit.QuarkusTest;
import org.junit.jupiter.api.Test;

@QuarkusTest
class SinglePageAppRoutingFilterTest {

    @Test
    void uiPathsGetThePageAndOthersPassThrough() {
        // The bundled script path shows the body is the app's index page.
        given().get("/tree/main").then().statusCode(200).contentType(containsString("text/html"))
                .body(containsString("/static/js/main.77b2736c.js"));
        given().get("/api/v1/config").then().statusCode(200).body("defaultBranch", is("main"));
        given().get("/logo.svg").then().statusCode(200).contentType(containsString("svg"));
        given().get("/q/health/live").then().statusCode(200);
    }
}
