package org.galrarel.versioned;

import static org.galrarel.model.ErrorCode.BAD_REQUEST;
import static org.galrarel.model.ErrorCode.REFERENCE_ALREADY_EXISTS;
import static org.galrarel.model.ErrorCode.REFERENCE_CONFLICT;
import static org.galrarel.model.ErrorCode.REFERENCE_NOT_FOUND;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.ThreadLocalRandom;
import java.util.function.Function;
import org.galrarel.model.CommitMeta;
import org.galrarel.model.Content;
import org.galrarel.model.LogEntry;
import org.galrarel.model.LogResponse;
import org.galrarel.model.Operation;
import org.galrarel.model.RefLogEntry;
import org.galrarel.model.Reference;
import org.galrarel.quarkus.config.QuarkusVersionStoreAdvancedConfig;

/**
 * The versioned catalog over a {@link Persist}. Every change of references reads the pointer,
 * writes new immutable objects, then compare-and-sets the pointer, retrying from the read while
 * the retry settings allow.
 */
public class VersionStore {

    /** The hash of the empty history. */
    public static final String NO_ANCESTOR = "0".repeat(64);

    /** Every reference and the id of the newest reflog entry. */
    record Pointer(List<Reference> references, String refLogHead) {
    }

    /**
     * A commit, with the full map of key (in its path form) to content after it, and the hash of the
     * source commit that a merge replayed into it.
     */
    public record Commit(String hash, String parent, CommitMeta meta, List<Operation> operations,
            Map<String, Content> contents, String mergedFrom) {
    }

    /** A stored reflog entry and the id of the one before it. */
    record RefLogObject(RefLogEntry entry, String parent) {
    }

    /** What one attempt of a reference change writes. */
    private static final class Change {
        final List<Reference> refs;
        final Map<String, String> objects = new LinkedHashMap<>();
        final List<String> sourceHashes = new ArrayList<>();

        Change(List<Reference> refs) {
            this.refs = new ArrayList<>(refs);
        }

        Reference add(Reference reference) {
            refs.add(reference);
            return reference;
        }
    }

    private static final ObjectMapper MAPPER = new ObjectMapper();
    private static final Commit EMPTY = new Commit(NO_ANCESTOR, null, null, List.of(), Map.of(), null);

    private final Persist persist;
    private final QuarkusVersionStoreAdvancedConfig config;
    public final String defaultBranch;

    public VersionStore(Persist persist, QuarkusVersionStoreAdvancedConfig config, String defaultBranch) {
        this.persist = persist;
        this.config = config;
        this.defaultBranch = defaultBranch;
    }

    /** Creates the default branch at the empty history when the repository is new. */
    public void initialize() {
        if (persist.fetchPointer() == null) {
            try {
                create(new Reference(Reference.Type.BRANCH, defaultBranch, NO_ANCESTOR), null);
            } catch (VersionStoreException e) {
                if (e.errorCode != REFERENCE_ALREADY_EXISTS) {
                    throw e;
                }
            }
        }
    }

    public List<Reference> references() {
        return pointer(persist.fetchPointer()).references();
    }

    /** The reference of the name, or of the default branch when the name is null. */
    public Reference reference(String name) {
        return find(references(), name == null ? defaultBranch : name, null);
    }

    /** The commit of the hash; the empty history has no contents. */
    public Commit commit(String hash) {
        if (NO_ANCESTOR.equals(hash)) {
            return EMPTY;
        }
        Commit commit = fetch(hash, Commit.class);
        if (commit == null) {
            throw new VersionStoreException(REFERENCE_NOT_FOUND, "Commit '" + hash + "' not found");
        }
        return commit;
    }

    /** The commit at the reference's head or, when given, at hashOnRef, which must lie on it. */
    public Commit commitOnRef(String ref, String hashOnRef) {
        Reference reference = reference(ref);
        Commit commit = commit(reference.hash());
        while (hashOnRef != null && !commit.hash().equals(hashOnRef)) {
            if (commit.parent() == null) {
                throw new VersionStoreException(REFERENCE_NOT_FOUND,
                        "Commit '" + hashOnRef + "' not found on reference '" + reference.name() + "'");
            }
            commit = commit(commit.parent());
        }
        return commit;
    }

    /** The commits of a reference newest first, from pageToken on, made after the given instant. */
    public LogResponse<LogEntry> log(String ref, String pageToken, int maxRecords, Instant after) {
        List<LogEntry> entries = new ArrayList<>();
        for (Commit c = commitOnRef(ref, pageToken); c.parent() != null; c = commit(c.parent())) {
            if (after != null && !Instant.parse(c.meta().commitTime()).isAfter(after)) {
                break;
            }
            if (entries.size() == maxRecords) {
                return new LogResponse<>(entries, true, c.hash());
            }
            entries.add(new LogEntry(c.meta(), c.parent()));
        }
        return new LogResponse<>(entries, false, null);
    }

    /** The reflog newest first, from the entry pageToken on. */
    public LogResponse<RefLogEntry> refLog(String pageToken, int maxRecords) {
        List<RefLogEntry> entries = new ArrayList<>();
        for (String id = pageToken != null ? pageToken : pointer(persist.fetchPointer()).refLogHead(); id != null; ) {
            if (entries.size() == maxRecords) {
                return new LogResponse<>(entries, true, id);
            }
            RefLogObject object = fetch(id, RefLogObject.class);
            if (object == null) {
                throw new VersionStoreException(BAD_REQUEST, "Reflog entry '" + id + "' not found");
            }
            entries.add(object.entry());
            id = object.parent();
        }
        return new LogResponse<>(entries, false, null);
    }

    /** Creates a reference at its hash, else at the source's head, else at the empty history. */
    public Reference create(Reference reference, String sourceRefName) {
        return update("CREATE_REFERENCE", c -> {
            if (c.refs.stream().anyMatch(r -> r.name().equals(reference.name()))) {
                throw new VersionStoreException(REFERENCE_ALREADY_EXISTS,
                        "Named reference '" + reference.name() + "' already exists");
            }
            String hash = reference.hash() != null ? commit(reference.hash()).hash()
                    : sourceRefName != null ? find(c.refs, sourceRefName, null).hash() : NO_ANCESTOR;
            return c.add(new Reference(reference.type(), reference.name(), hash));
        });
    }

    /** Points a reference at the target's hash, or at the target reference's head. */
    public void assign(Reference.Type type, String name, String expectedHash, Reference target) {
        update("ASSIGN_REFERENCE", c -> {
            Reference old = head(c, type, name, expectedHash);
            String hash = target.hash() != null ? commit(target.hash()).hash() : find(c.refs, target.name(), null).hash();
            c.sourceHashes.add(old.hash());
            c.refs.remove(old);
            return c.add(new Reference(type, name, hash));
        });
    }

    public void delete(Reference.Type type, String name, String expectedHash) {
        update("DELETE_REFERENCE", c -> {
            Reference old = head(c, type, name, expectedHash);
            c.refs.remove(old);
            return old;
        });
    }

    /** Commits the operations on the branch; the meta's hash and commitTime are set here. */
    public Reference commit(String branch, String expectedHash, CommitMeta meta, List<Operation> operations) {
        return update("COMMIT", c -> apply(c, head(c, Reference.Type.BRANCH, branch, expectedHash),
                List.of(new Commit(null, null, meta, operations, null, null)), false));
    }

    /**
     * Replays the source's commits since the common ancestor onto the branch, unless a key that
     * they touch changed on the branch since that ancestor.
     */
    public Reference merge(String branch, String expectedHash, String fromRefName, String fromHash) {
        return update("MERGE", c -> {
            Reference head = head(c, Reference.Type.BRANCH, branch, expectedHash);
            String from = fromHash != null ? fromHash : find(c.refs, fromRefName, null).hash();
            Commit headCommit = commit(head.hash());
            Set<String> onBranch = new HashSet<>();
            for (Commit t = headCommit; t != null; t = t.parent() == null ? null : commit(t.parent())) {
                onBranch.add(t.hash());
                onBranch.add(t.mergedFrom());
            }
            List<Commit> source = new ArrayList<>();
            Commit ancestor = commit(from);
            for (; !onBranch.contains(ancestor.hash()); ancestor = commit(ancestor.parent())) {
                source.add(0, ancestor);
            }
            Map<String, Content> base = ancestor.contents();
            Map<String, Content> current = headCommit.contents();
            List<String> conflicts = source.stream().flatMap(s -> s.operations().stream())
                    .map(op -> op.key().toPathString()).distinct()
                    .filter(k -> !Objects.equals(base.get(k), current.get(k))).toList();
            if (!conflicts.isEmpty()) {
                throw new VersionStoreException(REFERENCE_CONFLICT,
                        "Keys changed on '" + branch + "' since the common ancestor: " + conflicts);
            }
            c.sourceHashes.add(from);
            return apply(c, head, source, true);
        });
    }

    /** Replays the given commits onto the branch, in order; the empty history holds nothing to replay. */
    public Reference transplant(String branch, String expectedHash, String fromRefName, List<String> hashes) {
        return update("TRANSPLANT", c -> {
            Reference head = head(c, Reference.Type.BRANCH, branch, expectedHash);
            find(c.refs, fromRefName, null);
            c.sourceHashes.addAll(hashes);
            return apply(c, head, hashes.stream().filter(h -> !NO_ANCESTOR.equals(h)).map(this::commit).toList(), false);
        });
    }

    /**
     * Writes a new commit for each of the given ones on top of the head, and moves the head; a merge
     * keeps the hash of each replayed commit.
     */
    private Reference apply(Change change, Reference head, List<Commit> commits, boolean merge) {
        Commit parent = commit(head.hash());
        for (Commit source : commits) {
            Map<String, Content> contents = new TreeMap<>(parent.contents());
            for (Operation op : source.operations()) {
                String key = op.key().toPathString();
                if (op.type() == Operation.Type.DELETE) {
                    contents.remove(key);
                } else if (op.content() == null) {
                    throw new VersionStoreException(BAD_REQUEST, "The PUT of '" + key + "' has no content");
                } else {
                    if (op.content().id == null) {
                        op.content().id = UUID.randomUUID().toString();
                    }
                    contents.put(key, op.content());
                }
            }
            CommitMeta m = source.meta();
            CommitMeta meta = new CommitMeta(null, m.author(), m.committer(), m.message(), Instant.now().toString());
            String hash = sha256(parent.hash() + write(meta) + write(source.operations()));
            parent = new Commit(hash, parent.hash(),
                    new CommitMeta(hash, meta.author(), meta.committer(), meta.message(), meta.commitTime()),
                    source.operations(), contents, merge ? source.hash() : null);
            change.objects.put(hash, write(parent));
        }
        change.refs.remove(head);
        return change.add(new Reference(head.type(), head.name(), parent.hash()));
    }

    /**
     * Runs a reference change: reads the pointer, lets the action change the references, stores
     * the new objects and the reflog entry, and compare-and-sets the pointer. A failed set is
     * retried from the read, sleeping between the initial bounds, doubled up to the maximum.
     */
    private Reference update(String operation, Function<Change, Reference> action) {
        long start = System.currentTimeMillis();
        long sleep = ThreadLocalRandom.current().nextLong(config.getRetryInitialSleepMillisLower(),
                config.getRetryInitialSleepMillisUpper() + 1);
        for (int attempt = 1; ; attempt++) {
            String current = persist.fetchPointer();
            Pointer pointer = pointer(current);
            Change change = new Change(pointer.references());
            Reference result = action.apply(change);
            String time = Instant.now().toString();
            String id = sha256(String.join("|", pointer.refLogHead() + "", operation, result.name(),
                    result.type().name(), result.hash(), time, change.sourceHashes.toString()));
            change.objects.put(id, write(new RefLogObject(new RefLogEntry(id, result.name(), result.type(),
                    result.hash(), operation, time, change.sourceHashes), pointer.refLogHead())));
            persist.storeObjects(change.objects);
            if (persist.casPointer(current, write(new Pointer(change.refs, id)))) {
                return result;
            }
            if (attempt > config.getCommitRetries()
                    || System.currentTimeMillis() + sleep - start > config.getCommitTimeout()) {
                throw new VersionStoreException(REFERENCE_CONFLICT,
                        "The " + operation + " failed after " + attempt + " attempts: the references kept changing");
            }
            try {
                Thread.sleep(sleep);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new IllegalStateException(e);
            }
            sleep = Math.min(sleep * 2, config.getRetryMaxSleepMillis());
        }
    }

    private static Reference head(Change change, Reference.Type type, String name, String expectedHash) {
        Reference reference = find(change.refs, name, type);
        if (expectedHash != null && !expectedHash.equals(reference.hash())) {
            throw new VersionStoreException(REFERENCE_CONFLICT, "Expected hash '" + expectedHash
                    + "' is not the head of '" + name + "', which is '" + reference.hash() + "'");
        }
        return reference;
    }

    private static Reference find(List<Reference> references, String name, Reference.Type type) {
        return references.stream().filter(r -> r.name().equals(name) && (type == null || r.type() == type))
                .findFirst().orElseThrow(() -> new VersionStoreException(REFERENCE_NOT_FOUND,
                        (type == null ? "Named reference '" : type.name().toLowerCase() + " '") + name + "' not found"));
    }

    /** The object stored under the id, or null when there is none or it is another kind of object. */
    private <T> T fetch(String id, Class<T> type) {
        String json = persist.fetchObject(id);
        try {
            return json == null ? null : read(json, type);
        } catch (UncheckedIOException e) {
            return null;
        }
    }

    private static Pointer pointer(String json) {
        return json == null ? new Pointer(List.of(), null) : read(json, Pointer.class);
    }

    private static String sha256(String text) {
        try {
            return HexFormat.of().formatHex(
                    MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String write(Object value) {
        try {
            return MAPPER.writeValueAsString(value);
        } catch (JsonProcessingException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static <T> T read(String json, Class<T> type) {
        try {
            return MAPPER.readValue(json, type);
        } catch (JsonProcessingException e) {
            throw new UncheckedIOException(e);
        }
    }
}
