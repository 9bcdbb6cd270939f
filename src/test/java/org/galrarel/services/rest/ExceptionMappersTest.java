/*
 * Drives failure cases through the REST API and calls the validation mapper directly, checking the
 * status, errorCode and message of each JSON error body. It covers bean validation failures,
 * unreadable or mis-shaped JSON, unknown routes, wrong methods and media types, and bad query
 * values. The json() helper comes from RestTreeResourceTest.
 */
package org.galrarel.services.rest;

import static io.restassured.RestAssured.given;
import static org.galrarel.services.rest.RestTreeResourceTest.json;
import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.is;
import static org.junit.jupiter.api.Assertions.assertEquals;

import io.quarkus.test.junit.QuarkusTest;
import java.util.Map;
import javax.validation.ConstraintDeclarationException;
import javax.validation.ValidationException;
import org.galrarel.model.ErrorBody;
import org.galrarel.model.ErrorCode;
import org.junit.jupiter.api.Test;

/** Every failure answers the JSON error body with its status. */
@QuarkusTest
class ExceptionMappersTest {

    @Test
    void violatedConstraintsNameTheFieldAndRule() {
        // A name starting with a dash breaks the reference name pattern; the message gives the
        // property path followed by the rule.
        json().body(Map.of("type", "BRANCH", "name", "-bad")).post("/api/v1/trees/tree").then().statusCode(400)
                .body("errorCode", is("BAD_REQUEST")).body("message", containsString("reference.name: must match"));
        // A query parameter's violation is named by the parameter itself rather than by a body
        // property path.
        given().queryParam("expectedHash", "xyz").delete("/api/v1/trees/branch/main").then().statusCode(400)
                .body("message", containsString("expectedHash: must match"));
        // An empty operations list fails the not-empty rule, so no commit is attempted on main.
        json().body(Map.of("operations", java.util.List.of())).post("/api/v1/trees/branch/main/commit")
                .then().statusCode(400).body("message", containsString("operations: must not be empty"));
    }

    @Test
    void otherValidationFailuresAnswer400Or500WhereTheConstraintIsWrong() {
        // A ConstraintDeclarationException means the constraint itself is declared wrongly, so it
        // maps to 500 and UNKNOWN, while a plain ValidationException maps to 400.
        ErrorBody wrongConstraint = (ErrorBody) new ValidationExceptionMapper()
                .toResponse(new ConstraintDeclarationException("bad declaration")).getEntity();
        assertEquals(500, wrongConstraint.status());
        assertEquals(ErrorCode.UNKNOWN, wrongConstraint.errorCode());
        assertEquals(400, new ValidationExceptionMapper().toResponse(new ValidationException("bad value")).getStatus());
    }

    @Test
    void malformedJsonAnswers400() {
        // The array is left open, so the parser's end-of-input message is passed on in the body.
        json().body("{\"operations\": [").post("/api/v1/trees/branch/main/commit").then().statusCode(400)
                .body("errorCode", is("BAD_REQUEST")).body("message", containsString("end-of-input"));
    }

    @Test
    void jsonOfTheWrongShapeAnswers400() {
        // RENAME is not an operation type the reader knows, so the JSON parses but cannot be
        // bound, and the 400 message names the value.
        json().body("{\"operations\":[{\"type\":\"RENAME\",\"key\":{\"elements\":[\"k\"]}}]}")
                .post("/api/v1/trees/branch/main/commit").then().statusCode(400)
                .body("errorCode", is("BAD_REQUEST")).body("message", containsString("RENAME"));
    }

    @Test
    void resteasyFailuresKeepTheirStatus() {
        // Errors raised by RESTEasy itself keep their status and reason but get errorCode UNKNOWN;
        // the 405 also keeps its Allow header.
        given().get("/api/v1/nope").then().statusCode(404).body("errorCode", is("UNKNOWN")).body("reason", is("Not Found"));
        given().delete("/api/v1/config").then().statusCode(405).body("errorCode", is("UNKNOWN"))
                .header("Allow", containsString("GET"));
        given().contentType("text/plain").body("x").post("/api/v1/trees/tree").then().statusCode(415);
        // A query value that the Instant converter rejects gives 400 with BAD_REQUEST.
        given().get("/api/v1/trees/tree/main/log?after=yesterday").then().statusCode(400).body("errorCode", is("BAD_REQUEST"));
    }
}
