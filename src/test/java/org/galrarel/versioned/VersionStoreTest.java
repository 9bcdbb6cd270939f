/*
 * Runs the version store's rules against three persistence backends, and every test works under a
 * fresh repository name so earlier data does not interfere. Each parameterized test builds a
 * VersionStore over a Persist, initializes it with default branch main, and checks commit logs and
 * contents, merge and transplant replay, assignment and deletion with expected hashes, and the
 * reflog. The last test wraps the Mongo backend in a Persist whose compare-and-set fails a chosen
 * number of times. It shows how the retry count and the timeout from the advanced configuration
 * bound the commit attempts.
 */
package org.galrarel.versioned;

import static org.galrarel.versioned.VersionStore.NO_ANCESTOR;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mongodb.client.MongoClients;
import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;
import io.smallrye.config.PropertiesConfigSource;
import io.smallrye.config.SmallRyeConfigBuilder;
import java.net.URI;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Supplier;
import java.util.stream.Stream;
import org.galrarel.model.CommitMeta;
import org.galrarel.model.Content;
import org.galrarel.model.ContentKey;
import org.galrarel.model.ErrorCode;
import org.galrarel.model.LogEntry;
import org.galrarel.model.LogResponse;
import org.galrarel.model.Operation;
import org.galrarel.model.RefLogEntry;
import org.galrarel.model.Reference;
import org.galrarel.quarkus.config.QuarkusVersionStoreAdvancedConfig;
import org.galrarel.versioned.persist.DynamoPersist;
import org.galrarel.versioned.persist.JdbcPersist;
import org.galrarel.versioned.persist.MongoPersist;
import org.junit.jupiter.api.Named;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.MethodSource;
import org.postgresql.ds.PGSimpleDataSource;
import software.amazon.awssdk.auth.credentials.AwsBasicCredentials;
import software.amazon.awssdk.http.urlconnection.UrlConnectionHttpClient;
import software.amazon.awssdk.regions.Region;
import software.amazon.awssdk.services.dynamodb.DynamoDbClient;

/**
 * The version store's rules on each backend: PostgreSQL and the DynamoDB stand-in as .ci/run
 * starts them, and the MongoDB stand-in started here. Every test works in a new repository.
 */
class VersionStoreTest {

    /**
     * The in-memory server is bound once when the class loads, and the URI takes the port it got,
     * so every Mongo-backed store in this class talks to the same server.
     */
    private static final MongoServer MONGO = new MongoServer(new MemoryBackend());
    private static final String MONGO_URI = "mongodb://localhost:" + MONGO.bind().getPort();

    /**
     * Each Named supplier builds a new Persist on a new repository when it is called, so each test
     * invocation starts empty. The PostgreSQL data source and DynamoDB client are built once per
     * call of this method and shared by their suppliers.
     */
    static Stream<Named<Supplier<Persist>>> backends() {
        PGSimpleDataSource postgres = new PGSimpleDataSource();
        postgres.setURL("jdbc:postgresql://localhost:5432/galrarel");
        postgres.setUser("galrarel");
        postgres.setPassword("galrarel");
        // Points the DynamoDB client at a local endpoint with fixed credentials and region, since
        // the builder needs a region and credentials even for a local endpoint.
        DynamoDbClient dynamo = DynamoDbClient.builder().endpointOverride(URI.create("http://localhost:8000"))
                .region(Region.US_WEST_2).httpClient(UrlConnectionHttpClient.create())
                .credentialsProvider(() -> AwsBasicCredentials.create("local", "local")).build();
        return Stream.of(
                Named.of("JDBC", () -> new JdbcPersist(postgres, "galrarel", "public", newRepository())),
                Named.of("MONGODB", VersionStoreTest::mongo),
                Named.of("DYNAMODB", () -> new DynamoPersist(dynamo, newRepository())));
    }

    private static Persist mongo() {
        return new MongoPersist(MongoClients.create(MONGO_URI).getDatabase("galrarel"), newRepository());
    }

    private static String newRepository() {
        return "test-" + UUID.randomUUID();
    }

    /**
     * Settings come as name/value pairs under galrarel.version.store.advanced; for example,
     * config("commit-retries", "3") sets galrarel.version.store.advanced.commit-retries to 3. An
     * odd number of arguments throws on the last name, and with no settings the mapping's defaults
     * apply.
     */
    static QuarkusVersionStoreAdvancedConfig config(String... settings) {
        Map<String, String> properties = new HashMap<>();
        for (int i = 0; i < settings.length; i += 2) {
            properties.put("galrarel.version.store.advanced." + settings[i], settings[i + 1]);
        }
        return new SmallRyeConfigBuilder().withMapping(QuarkusVersionStoreAdvancedConfig.class)
                .withSources(new PropertiesConfigSource(properties, "test", 500)).build()
                .getConfigMapping(QuarkusVersionStoreAdvancedConfig.class);
    }

    /**
     * initialize must run before the store is used; here it leaves main present with hash
     * NO_ANCESTOR.
     */
    private static VersionStore store(Persist persist) {
        VersionStore store = new VersionStore(persist, config(), "main");
        store.initialize();
        return store;
    }

    /**
     * Passes null as the expected hash and "me" as author, so each commit lands on the branch's
     * current head.
     */
    private static Reference commit(VersionStore store, String branch, String message, Operation... operations) {
        return store.commit(branch, null, new CommitMeta(null, "me", "", message, null), List.of(operations));
    }

    /**
     * The version property lets a test tell which of two puts on the same key won.
     */
    private static Operation put(String key, int version) {
        return new Operation(Operation.Type.PUT, new ContentKey(List.of(key)),
                new Content(Content.Type.ICEBERG_TABLE, null, Map.of("version", version)));
    }

    /**
     * A null hash reads the head of ref, and the result is the key set of that commit's contents.
     */
    private static Set<String> keys(VersionStore store, String ref) {
        return store.commitOnRef(ref, null).contents().keySet();
    }

    /**
     * Checks the errorCode field of the thrown VersionStoreException; any other exception type
     * fails assertThrows.
     */
    private static void assertError(ErrorCode code, Runnable action) {
        assertEquals(code, assertThrows(VersionStoreException.class, action::run).errorCode);
    }

    @ParameterizedTest
    @MethodSource("backends")
    void commitsLogAndContentsLast(Supplier<Persist> backend) {
        Persist persist = backend.get();
        VersionStore store = store(persist);
        // Right after initialize, the default branch has no commits, so its hash is NO_ANCESTOR.
        assertEquals(NO_ANCESTOR, store.reference("main").hash());
        store.create(new Reference(Reference.Type.BRANCH, "b", null), "main");
        commit(store, "b", "m1", put("t1", 1));
        String second = commit(store, "b", "m2", put("t2", 1)).hash();
        commit(store, "b", "m3", new Operation(Operation.Type.DELETE, new ContentKey(List.of("t1")), null));

        // With pages of two, the first page holds m3 and m2 with hasMore; its token leads to m1,
        // whose parent is NO_ANCESTOR because b started from the empty main.
        LogResponse<LogEntry> page = store.log("b", null, 2, null);
        assertEquals(List.of("m3", "m2"), page.logEntries().stream().map(e -> e.commitMeta().message()).toList());
        assertTrue(page.hasMore());
        LogResponse<LogEntry> last = store.log("b", page.token(), 2, null);
        assertEquals(List.of("m1"), last.logEntries().stream().map(e -> e.commitMeta().message()).toList());
        assertEquals(NO_ANCESTOR, last.logEntries().get(0).parentCommitHash());
        assertEquals(Set.of("t2"), keys(store, "b"));
        // At the hash of m2, t1 has not yet been deleted, so both keys are present.
        assertEquals(Set.of("t1", "t2"), store.commitOnRef("b", second).contents().keySet());
        // second is a commit on b, not on main, so reading it through main fails with
        // REFERENCE_NOT_FOUND.
        assertError(ErrorCode.REFERENCE_NOT_FOUND, () -> store.commitOnRef("main", second));

        // a new store on the same storage, as after a restart, finds the same references
        VersionStore restarted = new VersionStore(persist, config(), "main");
        restarted.initialize();
        // Equal references show that they are read back from the Persist, not held only in the
        // first store.
        assertEquals(store.references(), restarted.references());
    }

    @ParameterizedTest
    @MethodSource("backends")
    void mergeReplaysSourceUnlessATouchedKeyChangedOnTheBranch(Supplier<Persist> backend) {
        VersionStore store = store(backend.get());
        store.create(new Reference(Reference.Type.BRANCH, "src", null), "main");
        commit(store, "src", "on src", put("a", 1));
        commit(store, "main", "on main", put("b", 1));
        // The merge replays src's commit on top of main's head, so it becomes the newest log
        // entry.
        Reference merged = store.merge("main", null, "src", null);
        assertEquals(Set.of("a", "b"), keys(store, "main"));
        assertEquals(List.of("on src", "on main"), store.log("main", null, 10, null).logEntries().stream()
                .map(e -> e.commitMeta().message()).toList());
        commit(store, "src", "d on src", put("d", 1));
        commit(store, "main", "e on main", put("e", 1));
        // Only d, the commit src got since the last merge, is replayed; the log shows d newest,
        // then e, then the earlier pair.
        store.merge("main", null, "src", null);
        assertEquals(Set.of("a", "b", "d", "e"), keys(store, "main"));
        assertEquals(List.of("d on src", "e on main", "on src", "on main"), store.log("main", null, 10, null)
                .logEntries().stream().map(e -> e.commitMeta().message()).toList());

        store.create(new Reference(Reference.Type.BRANCH, "src2", null), "main");
        commit(store, "src2", "c on src2", put("c", 1));
        commit(store, "main", "c on main", put("c", 2));
        // Both sides changed key c after src2 split from main, so the merge is refused instead of
        // overwriting main's change.
        assertError(ErrorCode.REFERENCE_CONFLICT, () -> store.merge("main", null, "src2", null));
        // merged.hash() is no longer main's head, so the expected hash does not match and nothing
        // is merged.
        assertError(ErrorCode.REFERENCE_CONFLICT, () -> store.merge("main", merged.hash(), "src", null));
    }

    @ParameterizedTest
    @MethodSource("backends")
    void transplantReplaysCommitsInTheGivenOrder(Supplier<Persist> backend) {
        VersionStore store = store(backend.get());
        store.create(new Reference(Reference.Type.BRANCH, "src", null), "main");
        String first = commit(store, "src", "v1", put("a", 1)).hash();
        String second = commit(store, "src", "v2", put("a", 2)).hash();
        store.create(new Reference(Reference.Type.BRANCH, "t", null), null);
        // Commits are replayed in list order, v2 then v1, so t ends with version 1 for key a.
        store.transplant("t", null, "src", List.of(second, first));
        // Transplanting NO_ANCESTOR is accepted and leaves a at version 1, as the next check
        // shows.
        store.transplant("t", null, "src", List.of(NO_ANCESTOR));
        assertEquals(1, store.commitOnRef("t", null).contents().get("a").properties().get("version"));
        // A well-formed hash that names no commit gives REFERENCE_NOT_FOUND.
        assertError(ErrorCode.REFERENCE_NOT_FOUND, () -> store.transplant("t", null, "src", List.of("1".repeat(64))));
        // a reflog entry's id names no commit
        String refLogId = store.refLog(null, 1).logEntries().get(0).refLogId();
        assertError(ErrorCode.REFERENCE_NOT_FOUND, () -> store.transplant("t", null, "src", List.of(refLogId)));
    }

    @ParameterizedTest
    @MethodSource("backends")
    void assignAndDeleteCheckTheExpectedHashAndFillTheRefLog(Supplier<Persist> backend) {
        VersionStore store = store(backend.get());
        store.create(new Reference(Reference.Type.TAG, "t", null), null);
        String head = commit(store, "main", "m", put("a", 1)).hash();
        // The tag was created with no commits, so NO_ANCESTOR is its expected hash, and the assign
        // moves it to main's head.
        store.assign(Reference.Type.TAG, "t", NO_ANCESTOR, new Reference(Reference.Type.BRANCH, "main", null));
        assertEquals(head, store.reference("t").hash());
        // After the assign the old expected hash is stale, so the delete conflicts.
        assertError(ErrorCode.REFERENCE_CONFLICT, () -> store.delete(Reference.Type.TAG, "t", NO_ANCESTOR));
        // t exists only as a tag, so naming it as a branch does not find it.
        assertError(ErrorCode.REFERENCE_NOT_FOUND, () -> store.delete(Reference.Type.BRANCH, "t", null));
        store.delete(Reference.Type.TAG, "t", head);
        assertError(ErrorCode.REFERENCE_NOT_FOUND, () -> store.reference("t"));
        // Branches and tags share one name space, so a tag called main clashes with the branch.
        assertError(ErrorCode.REFERENCE_ALREADY_EXISTS,
                () -> store.create(new Reference(Reference.Type.TAG, "main", null), null));

        // This repository's reflog has five entries, newest first: the creates of main and t, the
        // commit, the assign and the delete. A page of three therefore leaves two for the second
        // page.
        LogResponse<RefLogEntry> page = store.refLog(null, 3);
        LogResponse<RefLogEntry> rest = store.refLog(page.token(), 3);
        assertEquals(List.of("DELETE_REFERENCE", "ASSIGN_REFERENCE", "COMMIT", "CREATE_REFERENCE", "CREATE_REFERENCE"),
                Stream.concat(page.logEntries().stream(), rest.logEntries().stream()).map(RefLogEntry::operation).toList());
        assertEquals(List.of(NO_ANCESTOR), page.logEntries().get(1).sourceHashes());
        assertTrue(page.hasMore() && !rest.hasMore());
    }

    @Test
    void failedCompareAndSetIsRetriedWithinTheRetriesAndTimeout() {
        AtomicInteger failures = new AtomicInteger();
        Persist real = mongo();
        // Delegates to the real Mongo store, but casPointer reports failure while failures is
        // still positive and decrements it on every call. For example, with failures at 3 the
        // first three calls fail without reaching the real store, and the fourth performs the real
        // compare-and-set.
        Persist flaky = new Persist() {
            public String fetchPointer() {
                return real.fetchPointer();
            }

            public boolean casPointer(String expected, String value) {
                return failures.getAndDecrement() <= 0 && real.casPointer(expected, value);
            }

            public void storeObjects(Map<String, String> objects) {
                real.storeObjects(objects);
            }

            public String fetchObject(String id) {
                return real.fetchObject(id);
            }
        };
        // Allows three retries, with first sleeps of one to two milliseconds and no sleep longer
        // than four.
        VersionStore store = new VersionStore(flaky, config("commit-retries", "3", "retry.initial-sleep.millis-lower", "1",
                "retry.initial-sleep.millis-upper", "2", "retry.max-sleep.millis", "4"), "main");
        // The three retries absorb three failing compare-and-sets, so initialize still succeeds.
        failures.set(3);
        store.initialize();
        assertEquals("main", store.reference("main").name());
        // Four failures are one more than the retries allow, so the commit gives up with
        // REFERENCE_CONFLICT.
        failures.set(4);
        assertError(ErrorCode.REFERENCE_CONFLICT, () -> commit(store, "main", "m", put("a", 1)));

        // The retry count is too high to run out, so only the commit-timeout of 100 can end the
        // attempts, with 10 ms sleeps between them.
        VersionStore timed = new VersionStore(flaky, config("commit-retries", "1000", "commit-timeout", "100",
                "retry.initial-sleep.millis-lower", "10", "retry.initial-sleep.millis-upper", "10"), "main");
        failures.set(1000);
        long start = System.currentTimeMillis();
        assertError(ErrorCode.REFERENCE_CONFLICT, () -> commit(timed, "main", "m", put("a", 1)));
        // Giving up in under a second with more than 900 failures left shows that the timeout, not
        // the retry count, ended the loop after at most 100 attempts.
        assertTrue(System.currentTimeMillis() - start < 1000);
        assertTrue(failures.get() > 900);
    }
}
