/*
 * Manages namespaces as ordinary contents of type NAMESPACE. Each request reads a reference's head
 * snapshot once, checks it, and, for creating or deleting, commits a single PUT or DELETE with
 * that head's hash as the expected hash, so the write is tied to the state that was checked. The
 * private helpers turn a missing or mistyped entry into NAMESPACE_NOT_FOUND and build the dotted
 * display names used in messages.
 */
package org.galrarel.services.rest;

import static org.galrarel.services.rest.RestTreeResource.commitMeta;

import io.quarkus.security.identity.SecurityIdentity;
import java.util.List;
import java.util.Map;
import javax.inject.Inject;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;
import javax.ws.rs.DELETE;
import javax.ws.rs.GET;
import javax.ws.rs.PUT;
import javax.ws.rs.Path;
import javax.ws.rs.PathParam;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import org.galrarel.model.Content;
import org.galrarel.model.ContentKey;
import org.galrarel.model.ErrorCode;
import org.galrarel.model.Namespace;
import org.galrarel.model.Operation;
import org.galrarel.model.Reference;
import org.galrarel.versioned.VersionStore;
import org.galrarel.versioned.VersionStoreException;

/**
 * Namespaces on a reference: contents of type NAMESPACE. Creating and deleting one commits it at
 * the head that was checked.
 */
@Path("namespaces")
@Produces(MediaType.APPLICATION_JSON)
public class RestNamespaceResource {

    @Inject
    VersionStore store;

    /**
     * Supplies the committer name through RestTreeResource.commitMeta.
     */
    @Inject
    SecurityIdentity identity;

    @PUT
    @Path("namespace/{ref}/{name}")
    public Content createNamespace(@PathParam("ref") @Pattern(regexp = Reference.NAME_REGEX) String ref,
            @PathParam("name") @NotNull Namespace namespace) {
        // This head is both checked and passed to commit, so the check and the write refer to the
        // same commit.
        VersionStore.Commit head = store.commitOnRef(ref, null);
        // Any content at the key blocks creation, including a table, and is reported as
        // NAMESPACE_ALREADY_EXISTS.
        if (head.contents().containsKey(namespace.toContentKey().toPathString())) {
            throw new VersionStoreException(ErrorCode.NAMESPACE_ALREADY_EXISTS, "Namespace '" + name(namespace) + "' already exists");
        }
        // The new namespace has no id, and its only property, "elements", repeats the path
        // elements.
        Content content = new Content(Content.Type.NAMESPACE, null, Map.of("elements", namespace.elements()));
        // There is no author, so the commit records only the authenticated committer and a
        // generated message.
        store.commit(ref, head.hash(), commitMeta(identity, null, "create namespace " + name(namespace)),
                List.of(new Operation(Operation.Type.PUT, namespace.toContentKey(), content)));
        // Returns the content built here; it is not read back from the store.
        return content;
    }

    @GET
    @Path("namespace/{ref}/{name}")
    public Content getNamespace(@PathParam("ref") @Pattern(regexp = Reference.NAME_REGEX) String ref,
            @PathParam("name") @NotNull Namespace namespace) {
        // The helper throws NAMESPACE_NOT_FOUND when the key is missing or holds something other
        // than a namespace.
        return namespace(store.commitOnRef(ref, null), namespace);
    }

    @DELETE
    @Path("namespace/{ref}/{name}")
    public void deleteNamespace(@PathParam("ref") @Pattern(regexp = Reference.NAME_REGEX) String ref,
            @PathParam("name") @NotNull Namespace namespace) {
        // The helper call that follows checks that the namespace exists before the emptiness test.
        VersionStore.Commit head = store.commitOnRef(ref, null);
        namespace(head, namespace);
        // Any content strictly under the namespace blocks deletion, whether a table or a nested
        // namespace; for example, a.b.t blocks deleting a.b. The namespace's own key does not
        // count, because isUnder needs a longer key.
        if (head.contents().keySet().stream().anyMatch(k -> ContentKey.fromPathString(k).isUnder(namespace.elements()))) {
            throw new VersionStoreException(ErrorCode.NAMESPACE_NOT_EMPTY, "Namespace '" + name(namespace) + "' is not empty");
        }
        // A DELETE operation carries no content, so null is passed.
        store.commit(ref, head.hash(), commitMeta(identity, null, "delete namespace " + name(namespace)),
                List.of(new Operation(Operation.Type.DELETE, namespace.toContentKey(), null)));
    }

    /** The namespaces on the reference that are, or lie under, the one named by the prefix. */
    @GET
    @Path("{ref}")
    public Map<String, List<Content>> getNamespaces(@PathParam("ref") @Pattern(regexp = Reference.NAME_REGEX) String ref,
            @QueryParam("name") Namespace prefix) {
        // With no prefix, the elements list is empty, and every namespace with at least one
        // element is under it, so all namespaces are listed.
        List<String> elements = prefix == null ? List.of() : prefix.elements();
        return Map.of("namespaces", store.commitOnRef(ref, null).contents().entrySet().stream()
                .filter(e -> e.getValue().type == Content.Type.NAMESPACE)
                .filter(e -> {
                    ContentKey key = ContentKey.fromPathString(e.getKey());
                    // With prefix a, the namespaces a and a.b pass, while ab and b.a do not, since
                    // elements are compared whole.
                    return key.elements().equals(elements) || key.isUnder(elements);
                })
                .map(Map.Entry::getValue).toList());
    }

    private static Content namespace(VersionStore.Commit commit, Namespace namespace) {
        Content content = commit.contents().get(namespace.toContentKey().toPathString());
        // A table stored at the key counts as not found, so only namespaces are returned or
        // deleted.
        if (content == null || content.type != Content.Type.NAMESPACE) {
            throw new VersionStoreException(ErrorCode.NAMESPACE_NOT_FOUND, "Namespace '" + name(namespace) + "' not found");
        }
        return content;
    }

    private static String name(Namespace namespace) {
        // Joins with a plain '.' for messages, unlike the encoded path form.
        return String.join(".", namespace.elements());
    }
}
