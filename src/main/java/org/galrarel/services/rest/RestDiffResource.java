/*
 * Takes the full content map at each head and compares them key by key over the union of their
 * keys.
 */
package org.galrarel.services.rest;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeSet;
import javax.inject.Inject;
import javax.validation.constraints.Pattern;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import org.galrarel.model.Content;
import org.galrarel.model.ContentKey;
import org.galrarel.model.Reference;
import org.galrarel.versioned.VersionStore;

/** The keys whose contents differ between the heads of two references. */
@Path("diffs")
@Produces(MediaType.APPLICATION_JSON)
public class RestDiffResource {

    /** One differing key; the side where the key is absent is null. */
    public record Diff(ContentKey key, Content from, Content to) {
    }

    @Inject
    VersionStore store;

    /**
     * The template splits one path segment on "...", so "main...dev" names fromRef main and toRef
     * dev.
     */
    @GET
    @Path("{fromRef}...{toRef}")
    public Map<String, List<Diff>> getDiff(@PathParam("fromRef") @Pattern(regexp = Reference.NAME_REGEX) String fromRef,
            @PathParam("toRef") @Pattern(regexp = Reference.NAME_REGEX) String toRef) {
        // Passing a null hash reads each reference at its head.
        Map<String, Content> from = store.commitOnRef(fromRef, null).contents();
        Map<String, Content> to = store.commitOnRef(toRef, null).contents();
        // The TreeSet merges both key sets and sorts them by string order, so the diffs come out
        // in a stable order.
        TreeSet<String> keys = new TreeSet<>(from.keySet());
        keys.addAll(to.keySet());
        // Content.equals compares type, id and all properties. A key on only one side yields null
        // for the other side; for example, from {a} and to {a, b} with equal a gives one diff for
        // b whose from is null.
        return Map.of("diffs", keys.stream().filter(k -> !Objects.equals(from.get(k), to.get(k)))
                .map(k -> new Diff(ContentKey.fromPathString(k), from.get(k), to.get(k))).toList());
    }
}
