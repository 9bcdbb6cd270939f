/*
 * Tests the reference and commit endpoints end to end and provides the static request helpers that
 * the other REST tests import. create posts a new reference, optionally from a source reference,
 * and commit posts operations on a branch; both assert 200 and return the resulting hash. put and
 * delete build single operations whose key is a list of elements.
 */
package org.galrarel.services.rest;

import static io.restassured.RestAssured.given;
import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.hasItems;
import static org.hamcrest.Matchers.is;

import io.quarkus.test.junit.QuarkusTest;
import io.restassured.http.ContentType;
import io.restassured.specification.RequestSpecification;
import java.time.Instant;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.Test;

@QuarkusTest
class RestTreeResourceTest {

    /**
     * Sixty-four zeros, the hash that assignAndDeleteWithExpectedHash passes as the expected hash
     * of a tag created without a source reference, before the tag is assigned.
     */
    static final String EMPTY = "0".repeat(64);

    /**
     * nanoTime gives a fresh suffix on each call in practice, so names do not clash with
     * references left by earlier tests on the shared server.
     */
    static String unique(String prefix) {
        return prefix + System.nanoTime();
    }

    static RequestSpecification json() {
        return given().contentType(ContentType.JSON);
    }

    /**
     * sourceRefName is sent only when one is given, and the new reference's hash is read from the
     * 200 response.
     */
    static String create(String type, String name, String sourceRefName) {
        RequestSpecification request = json().body(Map.of("type", type, "name", name));
        if (sourceRefName != null) {
            request.queryParam("sourceRefName", sourceRefName);
        }
        return request.post("/api/v1/trees/tree").then().statusCode(200).extract().path("hash");
    }

    /**
     * The commit meta carries only a message, and the returned hash is the branch's new head,
     * which assign later matches against.
     */
    static String commit(String branch, String message, Map<?, ?>... operations) {
        return json().body(Map.of("commitMeta", Map.of("message", message), "operations", List.of(operations)))
                .post("/api/v1/trees/branch/" + branch + "/commit").then().statusCode(200).extract().path("hash");
    }

    /**
     * metadataLocation is the key elements joined by slashes, so reads can show which put produced
     * a content; for example, the elements db and t.1 give db/t.1.
     */
    static Map<String, Object> put(String type, String... key) {
        return Map.of("type", "PUT", "key", Map.of("elements", List.of(key)),
                "content", Map.of("type", type, "metadataLocation", String.join("/", key)));
    }

    /**
     * A delete operation carries a key but no content.
     */
    static Map<String, Object> delete(String... key) {
        return Map.of("type", "DELETE", "key", Map.of("elements", List.of(key)));
    }

    @Test
    void config() {
        given().get("/api/v1/config").then().statusCode(200)
                .body("defaultBranch", is("main")).body("maxSupportedApiVersion", is(1));
    }

    @Test
    void createAndGetReferences() {
        String branch = unique("b");
        String tag = unique("t");
        create("BRANCH", branch, null);
        commit(branch, "m", put("ICEBERG_TABLE", "a"));
        String head = given().get("/api/v1/trees/tree/" + branch).then().statusCode(200).extract().path("hash");
        json().body(Map.of("type", "TAG", "name", tag)).queryParam("sourceRefName", branch)
                .post("/api/v1/trees/tree").then().statusCode(200).body("type", is("TAG")).body("hash", is(head));
        // hasItems only requires these three names, since references from other tests are listed
        // too.
        given().get("/api/v1/trees").then().body("references.name", hasItems(branch, tag, "main"));
        json().body(Map.of("type", "BRANCH", "name", tag)).post("/api/v1/trees/tree")
                .then().statusCode(409).body("errorCode", is("REFERENCE_ALREADY_EXISTS"));
        given().get("/api/v1/trees/tree/" + unique("none"))
                .then().statusCode(404).body("errorCode", is("REFERENCE_NOT_FOUND"));
    }

    @Test
    void commitThenReadLogAndEntries() throws InterruptedException {
        String branch = unique("b");
        create("BRANCH", branch, null);
        commit(branch, "m1", put("ICEBERG_TABLE", "db", "a"));
        Instant between = Instant.now();
        // between is taken after m1, and the sleep keeps m2 strictly later, so the after filter
        // drops only m1.
        Thread.sleep(5);
        commit(branch, "m2", put("DELTA_LAKE_TABLE", "db", "b"));
        commit(branch, "m3", delete("db", "a"));

        // With maxRecords 2, the newest two commits come first and hasMore is true; without a
        // bearer token the committer comes back as an empty string.
        String token = given().queryParam("maxRecords", 2).get("/api/v1/trees/tree/" + branch + "/log").then()
                .body("logEntries.commitMeta.message", contains("m3", "m2")).body("hasMore", is(true))
                .body("logEntries[0].commitMeta.committer", is("")).extract().path("token");
        // The token from the first page resumes after m2, leaving m1 alone on the last page.
        given().queryParam("pageToken", token).get("/api/v1/trees/tree/" + branch + "/log").then()
                .body("logEntries.commitMeta.message", contains("m1")).body("hasMore", is(false));
        given().queryParam("after", between.toString()).get("/api/v1/trees/tree/" + branch + "/log").then()
                .body("logEntries.commitMeta.message", contains("m3", "m2"));
        // After db.a is deleted, only the Delta Lake table db.b is listed.
        given().get("/api/v1/trees/tree/" + branch + "/entries").then()
                .body("entries.type", contains("DELTA_LAKE_TABLE")).body("entries[0].name.elements", contains("db", "b"));
    }

    @Test
    void mergeAndTransplant() {
        String target = unique("target");
        String source = unique("source");
        create("BRANCH", target, null);
        create("BRANCH", source, target);
        String onSource = commit(source, "x", put("ICEBERG_TABLE", "x"));
        String head = commit(target, "y", put("ICEBERG_TABLE", "y"));
        // expectedHash is target's current head, so the merge goes ahead and adds source's commit
        // x to target.
        json().body(Map.of("fromRefName", source)).queryParam("expectedHash", head)
                .post("/api/v1/trees/branch/" + target + "/merge").then().statusCode(200);
        given().get("/api/v1/trees/tree/" + target + "/entries").then().body("entries.name.elements.flatten()", contains("x", "y"));

        String other = unique("other");
        create("BRANCH", other, null);
        // Only the one listed commit is copied onto other, so its log holds just x.
        json().body(Map.of("fromRefName", source, "hashesToTransplant", List.of(onSource)))
                .post("/api/v1/trees/branch/" + other + "/transplant").then().statusCode(200);
        given().get("/api/v1/trees/tree/" + other + "/log").then().body("logEntries.commitMeta.message", contains("x"));
    }

    @Test
    void assignAndDeleteWithExpectedHash() {
        String branch = unique("b");
        String tag = unique("t");
        create("BRANCH", branch, null);
        create("TAG", tag, null);
        String head = commit(branch, "m", put("ICEBERG_TABLE", "a"));
        // The assign moves the tag to the branch head; the expected hash matches because the tag
        // still has the hash it was created with.
        json().body(Map.of("type", "BRANCH", "name", branch)).queryParam("expectedHash", EMPTY)
                .put("/api/v1/trees/tag/" + tag).then().statusCode(204);
        given().get("/api/v1/trees/tree/" + tag).then().body("hash", is(head));
        // The tag now points at head, so the old expected hash conflicts and the tag is kept.
        given().queryParam("expectedHash", EMPTY).delete("/api/v1/trees/tag/" + tag)
                .then().statusCode(409).body("errorCode", is("REFERENCE_CONFLICT"));
        given().queryParam("expectedHash", head).delete("/api/v1/trees/tag/" + tag).then().statusCode(204);
        given().get("/api/v1/trees/tree/" + tag).then().statusCode(404);
    }
}
