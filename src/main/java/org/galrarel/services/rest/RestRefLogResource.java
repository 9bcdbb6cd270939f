/*
 * Pages through the reflog by passing the caller's page size and the previous page's token
 * straight to the store.
 */
package org.galrarel.services.rest;

import javax.inject.Inject;
import javax.validation.constraints.Min;
import javax.validation.constraints.Pattern;
import javax.ws.rs.DefaultValue;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.QueryParam;
import javax.ws.rs.core.MediaType;
import org.galrarel.model.LogResponse;
import org.galrarel.model.RefLogEntry;
import org.galrarel.model.Reference;
import org.galrarel.versioned.VersionStore;

/** Every change of a reference, newest first. */
@Path("reflogs")
@Produces(MediaType.APPLICATION_JSON)
public class RestRefLogResource {

    @Inject
    VersionStore store;

    @GET
    public LogResponse<RefLogEntry> getRefLog(@QueryParam("maxRecords") @DefaultValue("250") @Min(1) int maxRecords,
            @QueryParam("pageToken") @Pattern(regexp = Reference.HASH_REGEX) String pageToken) {
        // A null pageToken asks for the first page, and a token that is not 64 lowercase hex
        // characters fails validation before this line runs.
        return store.refLog(pageToken, maxRecords);
    }
}
