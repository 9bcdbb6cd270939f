package org.galrarel;

import static io.restassured.RestAssured.given;
import static org.hamcrest.Matchers.is;

import io.quarkus.test.junit.QuarkusTest;
import io.quarkus.test.junit.QuarkusTestProfile;
import io.quarkus.test.junit.TestProfile;
import io.restassured.http.ContentType;
import io.smallrye.jwt.build.Jwt;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import org.junit.jupiter.api.Test;

/** With the README's settings, /api/* needs a bearer token that the configured public key verifies. */
@QuarkusTest
@TestProfile(AuthenticationTest.BearerTokens.class)
class AuthenticationTest {

    /** The README's settings, with a key pair made here; the private key is handed to the test. */
    public static class BearerTokens implements QuarkusTestProfile {
        /**
         * The public key goes into the config and the private key into the system property, both
         * from the same generated pair, so a token signed with any other key is refused.
         */
        @Override
        public Map<String, String> getConfigOverrides() {
            try {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                generator.initialize(2048);
                KeyPair keys = generator.generateKeyPair();
                System.setProperty("test.private-key", Base64.getEncoder().encodeToString(keys.getPrivate().getEncoded()));
                return Map.of("quarkus.oidc.tenant-enabled", "true",
                        "quarkus.oidc.public-key", Base64.getEncoder().encodeToString(keys.getPublic().getEncoded()),
                        "quarkus.http.auth.permission.api.paths", "/api/*",
                        "quarkus.http.auth.permission.api.policy", "authenticated");
            } catch (NoSuchAlgorithmException e) {
                // getConfigOverrides cannot throw checked exceptions, so a missing RSA algorithm
                // is rethrown unchecked and stops the test start-up.
                throw new IllegalStateException(e);
            }
        }
    }

    @Test
    void apiNeedsABearerTokenAndCommitsNameItsSubject() throws Exception {
        // Decodes the PKCS#8 bytes written by the profile back into an RSA private key and signs a
        // JWT carrying the subject that the final log check expects as committer.
        String token = Jwt.subject("alice").sign(KeyFactory.getInstance("RSA").generatePrivate(
                new PKCS8EncodedKeySpec(Base64.getDecoder().decode(System.getProperty("test.private-key")))));
        given().get("/api/v1/trees").then().statusCode(401);
        // Appending a character breaks the signature, so the token must fail verification rather
        // than be accepted on its claims alone.
        given().auth().oauth2(token + "x").get("/api/v1/trees").then().statusCode(401);
        given().auth().oauth2(token).get("/api/v1/trees").then().statusCode(200);
        given().get("/q/health/live").then().statusCode(200);

        // A time-based name keeps the branch new on each run against the same store.
        String branch = "auth" + System.nanoTime();
        given().auth().oauth2(token).contentType(ContentType.JSON).body(Map.of("type", "BRANCH", "name", branch))
                .post("/api/v1/trees/tree").then().statusCode(200);
        given().auth().oauth2(token).contentType(ContentType.JSON).body(Map.of("operations", List.of(Map.of("type", "PUT",
                "key", Map.of("elements", List.of("t")), "content", Map.of("type", "ICEBERG_TABLE")))))
                .post("/api/v1/trees/branch/" + branch + "/commit").then().statusCode(200);
        // The newest log entry on the new branch is that commit, and its committer is the token's
        // subject.
        given().auth().oauth2(token).get("/api/v1/trees/tree/" + branch + "/log").then()
                .body("logEntries[0].commitMeta.committer", is("alice"));
    }
}
