/*
 * Exercises content reads, diffs between references, namespaces and the reflog over HTTP, building
 * state with the helpers from RestTreeResourceTest. Each test makes its own branch with a
 * time-based name, so the tests share the one running server without clashing on names. The reflog
 * test reads the newest entries across all references, so it relies on no other reference changing
 * between its delete and its read.
 */
package org.galrarel.services.rest;

import static io.restassured.RestAssured.given;
import static org.galrarel.services.rest.RestTreeResourceTest.commit;
import static org.galrarel.services.rest.RestTreeResourceTest.create;
import static org.galrarel.services.rest.RestTreeResourceTest.json;
import static org.galrarel.services.rest.RestTreeResourceTest.put;
import static org.galrarel.services.rest.RestTreeResourceTest.unique;
import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.hamcrest.Matchers.is;
import static org.hamcrest.Matchers.notNullValue;
import static org.hamcrest.Matchers.nullValue;

import io.quarkus.test.junit.QuarkusTest;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.Test;

/** Contents, diffs, namespaces and the reflog, through the REST API. */
@QuarkusTest
class RestContentResourceTest {

    @Test
    void readContentsAloneAndTogether() {
        String branch = unique("b");
        create("BRANCH", branch, null);
        commit(branch, "tables", put("ICEBERG_TABLE", "db", "t.1"), put("DELTA_LAKE_TABLE", "x", "y", "z"));
        given().queryParam("ref", branch).get("/api/v1/contents/db.t\u001D1").then().statusCode(200)
                .body("type", is("ICEBERG_TABLE")).body("id", notNullValue()).body("metadataLocation", is("db/t.1"));
        // Three keys are requested but only two exist; the missing one is left out of the result
        // instead of failing the request.
        json().queryParam("ref", branch).body(Map.of("requestedKeys", List.of(Map.of("elements", List.of("db", "t.1")),
                Map.of("elements", List.of("x", "y", "z")), Map.of("elements", List.of("none")))))
                .post("/api/v1/contents").then().statusCode(200)
                .body("contents.content.type", containsInAnyOrder("ICEBERG_TABLE", "DELTA_LAKE_TABLE"));
        given().queryParam("ref", branch).get("/api/v1/contents/none").then().statusCode(404)
                .body("errorCode", is("CONTENT_NOT_FOUND"));
    }

    @Test
    void diffShowsChangedKeysWithNullForTheAbsentSide() {
        String from = unique("from");
        create("BRANCH", from, null);
        commit(from, "both", put("ICEBERG_TABLE", "same"));
        String to = unique("to");
        create("BRANCH", to, from);
        commit(to, "new", put("ICEBERG_TABLE", "added"));
        // from...to compares the two heads; only the key added on the second branch differs, so
        // the diff has one entry whose from side is null.
        given().get("/api/v1/diffs/" + from + "..." + to).then().statusCode(200)
                .body("diffs.key.elements", contains(List.of("added")))
                .body("diffs[0].from", nullValue()).body("diffs[0].to.type", is("ICEBERG_TABLE"));
    }

    @Test
    void namespacesAreCreatedListedAndDeletedOnlyWhenEmpty() {
        String branch = unique("b");
        create("BRANCH", branch, null);
        String path = "/api/v1/namespaces/namespace/" + branch + "/";
        // A new namespace gets an id, and its single element a.b keeps its dot.
        given().put(path + "a\u001Db").then().statusCode(200).body("elements", contains("a.b")).body("id", notNullValue());
        // Creating the same namespace a second time is refused with 409 instead of being ignored.
        given().put(path + "a\u001Db").then().statusCode(409).body("errorCode", is("NAMESPACE_ALREADY_EXISTS"));
        given().put(path + "a\u001Db.c").then().statusCode(200);
        given().put(path + "other").then().statusCode(200);
        // Filtering by a.b returns that namespace and its child a.b.c, but not other.
        given().queryParam("name", "a\u001Db").get("/api/v1/namespaces/" + branch).then()
                .body("namespaces.elements", containsInAnyOrder(List.of("a.b"), List.of("a.b", "c")));
        commit(branch, "table", put("ICEBERG_TABLE", "other", "t"));
        // other now holds the table other.t, so it cannot be deleted, while a.b.c holds nothing
        // and can be.
        given().delete(path + "other").then().statusCode(409).body("errorCode", is("NAMESPACE_NOT_EMPTY"));
        given().delete(path + "a\u001Db.c").then().statusCode(204);
        given().get(path + "a\u001Db.c").then().statusCode(404).body("errorCode", is("NAMESPACE_NOT_FOUND"));
    }

    @Test
    void refLogListsEachReferenceChangeNewestFirst() {
        String branch = unique("b");
        create("BRANCH", branch, null);
        String hash = commit(branch, "m", put("ICEBERG_TABLE", "a"));
        given().delete("/api/v1/trees/branch/" + branch).then().statusCode(204);
        // Newest first, these are the delete, the commit and the create of this branch; hasMore is
        // true because the reflog also holds older entries.
        given().queryParam("maxRecords", 3).get("/api/v1/reflogs").then().statusCode(200)
                .body("logEntries.operation", contains("DELETE_REFERENCE", "COMMIT", "CREATE_REFERENCE"))
                .body("logEntries.refName", contains(branch, branch, branch)).body("hasMore", is(true));
        // A commit hash is not a reflog page token, so passing one as pageToken gives 400.
        given().queryParam("pageToken", hash).get("/api/v1/reflogs").then().statusCode(400)
                .body("errorCode", is("BAD_REQUEST"));
    }
}
