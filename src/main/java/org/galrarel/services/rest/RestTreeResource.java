/*
 * Translates each HTTP call into one VersionStore call after the path, query and body values pass
 * bean validation, and returns what the store returns. Reads go through references, reference or
 * commitOnRef. Writes pass the client's optional expectedHash on to create, assign, delete,
 * commit, merge or transplant. New commits get their meta from commitMeta, which the namespace
 * resource also uses, so only the client's author and message are kept and the committer comes
 * from the security identity.
 */
package org.galrarel.services.rest;

import io.quarkus.security.identity.SecurityIdentity;
import java.time.Instant;
import java.util.List;
import java.util.Map;
import javax.inject.Inject;
import javax.validation.Valid;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import javax.ws.rs.Consumes;
import javax.ws.rs.DELETE;
import javax.ws.rs.DefaultValue;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import org.galrarel.model.CommitMeta;
import org.galrarel.model.ContentKey;
import org.galrarel.model.LogEntry;
import org.galrarel.model.LogResponse;
import org.galrarel.model.Merge;
import org.galrarel.model.Operations;
import org.galrarel.model.Reference;
import org.galrarel.model.Transplant;
import org.galrarel.versioned.VersionStore;

/** References, their entries and logs, and the changes of branches. */
@Path("trees")
@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
public class RestTreeResource {

    @Inject
    VersionStore store;

    @Inject
    SecurityIdentity identity;

    @GET
    public Map<String, List<Reference>> getAllReferences() {
        return Map.of("references", store.references());
    }

    @POST
    @Path("tree")
    public Reference createReference(
            @QueryParam("sourceRefName") @Pattern(regexp = Reference.NAME_REGEX) String sourceRefName,
            @Valid @NotNull Reference reference) {
        // @Valid checks the body's name and hash patterns; sourceRefName is optional and is passed
        // on unchanged.
        return store.create(reference, sourceRefName);
    }

    @GET
    @Path("tree/{ref}")
    public Reference getReferenceByName(@PathParam("ref") @Pattern(regexp = Reference.NAME_REGEX) String ref) {
        return store.reference(ref);
    }

    /**
     * The type segment goes through ReferenceTypeParamConverterProvider, so anything other than
     * branch or tag is answered with 400.
     */
    @PUT
    @Path("{referenceType}/{ref}")
    public void assignReference(@PathParam("referenceType") Reference.Type referenceType,
            @PathParam("ref") @Pattern(regexp = Reference.NAME_REGEX) String ref,
            @QueryParam("expectedHash") @Pattern(regexp = Reference.HASH_REGEX) String expectedHash,
            @Valid @NotNull Reference assignTo) {
        // expectedHash may be null and is handed to the store unchanged.
        store.assign(referenceType, ref, expectedHash, assignTo);
    }

    @DELETE
    @Path("{referenceType}/{ref}")
    public void deleteReference(@PathParam("referenceType") Reference.Type referenceType,
            @PathParam("ref") @Pattern(regexp = Reference.NAME_REGEX) String ref,
            @QueryParam("expectedHash") @Pattern(regexp = Reference.HASH_REGEX) String expectedHash) {
        store.delete(referenceType, ref, expectedHash);
    }

    @GET
    @Path("tree/{ref}/entries")
    public Map<String, List<Map<String, Object>>> getEntries(
            @PathParam("ref") @Pattern(regexp = Reference.NAME_REGEX) String ref,
            @QueryParam("hashOnRef") @Pattern(regexp = Reference.HASH_REGEX) String hashOnRef) {
        // Each entry pairs the content type with its decoded key, so the stored key "a.b" comes
        // out as the elements [a, b], and U+001D turns back into '.'.
        return Map.of("entries", store.commitOnRef(ref, hashOnRef).contents().entrySet().stream()
                .map(e -> Map.<String, Object>of("type", e.getValue().type, "name", ContentKey.fromPathString(e.getKey())))
                .toList());
    }

    @GET
    @Path("tree/{ref}/log")
    public LogResponse<LogEntry> getCommitLog(@PathParam("ref") @Pattern(regexp = Reference.NAME_REGEX) String ref,
            @QueryParam("maxRecords") @DefaultValue("250") @Min(1) int maxRecords,
            @QueryParam("pageToken") @Pattern(regexp = Reference.HASH_REGEX) String pageToken,
            @QueryParam("after") Instant after) {
        // after is parsed by InstantParamConverterProvider, so text that doesn't parse is answered
        // with 400 before this call.
        return store.log(ref, pageToken, maxRecords, after);
    }

    @POST
    @Path("branch/{branch}/commit")
    public Reference commitMultipleOperations(
            @PathParam("branch") @Pattern(regexp = Reference.NAME_REGEX) String branch,
            @QueryParam("expectedHash") @Pattern(regexp = Reference.HASH_REGEX) String expectedHash,
            @Valid @NotNull Operations operations) {
        // The body's commitMeta is optional. Only its author and message are used; a client-sent
        // hash, committer or commit time is dropped.
        CommitMeta meta = operations.commitMeta();
        return store.commit(branch, expectedHash,
                commitMeta(identity, meta == null ? null : meta.author(), meta == null ? null : meta.message()),
                operations.operations());
    }

    @POST
    @Path("branch/{branch}/merge")
    public Reference mergeRefIntoBranch(@PathParam("branch") @Pattern(regexp = Reference.NAME_REGEX) String branch,
            @QueryParam("expectedHash") @Pattern(regexp = Reference.HASH_REGEX) String expectedHash,
            @Valid @NotNull Merge merge) {
        // fromHash may be null; it is passed through as given.
        return store.merge(branch, expectedHash, merge.fromRefName(), merge.fromHash());
    }

    @POST
    @Path("branch/{branch}/transplant")
    public Reference transplantCommitsIntoBranch(
            @PathParam("branch") @Pattern(regexp = Reference.NAME_REGEX) String branch,
            @QueryParam("expectedHash") @Pattern(regexp = Reference.HASH_REGEX) String expectedHash,
            @Valid @NotNull Transplant transplant) {
        // The hashes keep the order given in the body.
        return store.transplant(branch, expectedHash, transplant.fromRefName(), transplant.hashesToTransplant());
    }

    /** The meta of a new commit: its committer is the authenticated user, else empty. */
    static CommitMeta commitMeta(SecurityIdentity identity, String author, String message) {
        // An anonymous caller gets an empty committer, not null. hash and commitTime are left null
        // for the store to fill.
        return new CommitMeta(null, author, identity.isAnonymous() ? "" : identity.getPrincipal().getName(), message, null);
    }
}
