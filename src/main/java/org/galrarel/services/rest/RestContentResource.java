/*
 * Reads contents from the snapshot of one commit. commitOnRef resolves the reference and the
 * optional hash, and contents() is a map keyed by each key's encoded path string. A single lookup
 * fails with CONTENT_NOT_FOUND, while the batch lookup drops keys it can't find.
 */
package org.galrarel.services.rest;

import java.util.List;
import java.util.Map;
import javax.inject.Inject;
import javax.validation.Valid;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import org.galrarel.model.Content;
import org.galrarel.model.ContentKey;
import org.galrarel.model.ErrorCode;
import org.galrarel.model.Reference;
import org.galrarel.versioned.VersionStoreException;
import org.galrarel.versioned.VersionStore;

/** The contents on a reference (the default branch when none is given), at its head or at hashOnRef. */
@Path("contents")
@Produces(MediaType.APPLICATION_JSON)
@Consumes(MediaType.APPLICATION_JSON)
public class RestContentResource {

    @Inject
    VersionStore store;

    @GET
    @Path("{key}")
    public Content getContent(@PathParam("key") @NotNull @Valid ContentKey key,
            @QueryParam("ref") @Pattern(regexp = Reference.NAME_REGEX) String ref,
            @QueryParam("hashOnRef") @Pattern(regexp = Reference.HASH_REGEX) String hashOnRef) {
        // Looks up the key in its encoded form, the same form the map is keyed by, so an element
        // containing '.' matches its U+001D spelling.
        Content content = store.commitOnRef(ref, hashOnRef).contents().get(key.toPathString());
        if (content == null) {
            // The message joins the elements with a plain '.', for reading, rather than using the
            // encoded key.
            throw new VersionStoreException(ErrorCode.CONTENT_NOT_FOUND,
                    "Content '" + String.join(".", key.elements()) + "' not found");
        }
        return content;
    }

    /** The contents of the requested keys; keys that hold none are left out. */
    @POST
    public Map<String, List<Map<String, Object>>> getMultipleContents(
            @QueryParam("ref") @Pattern(regexp = Reference.NAME_REGEX) String ref,
            @QueryParam("hashOnRef") @Pattern(regexp = Reference.HASH_REGEX) String hashOnRef,
            @NotNull Map<String, List<@NotNull @Valid ContentKey>> request) {
        // Fetches the snapshot once, so all requested keys are read from the same commit.
        Map<String, Content> contents = store.commitOnRef(ref, hashOnRef).contents();
        // Only the body's "requestedKeys" list is read, and a missing list gives an empty result.
        // For example, requesting a.b and c when only a.b exists yields one entry holding that key
        // and its content.
        return Map.of("contents", request.getOrDefault("requestedKeys", List.of()).stream()
                .filter(k -> contents.containsKey(k.toPathString()))
                .map(k -> Map.<String, Object>of("key", k, "content", contents.get(k.toPathString()))).toList());
    }
}
