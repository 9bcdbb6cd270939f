/*
 * Answers GET config with a two-field JSON object, built from the injected store on each request.
 */
package org.galrarel.services.rest;

import java.util.Map;
import javax.inject.Inject;
import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.MediaType;
import org.galrarel.versioned.VersionStore;

/** The server's settings that a client needs. */
@Path("config")
@Produces(MediaType.APPLICATION_JSON)
public class RestConfigResource {

    @Inject
    VersionStore store;

    @GET
    public Map<String, Object> getConfig() {
        // Map.of rejects null values, so a null defaultBranch would throw; the API version is
        // fixed at 1.
        return Map.of("defaultBranch", store.defaultBranch, "maxSupportedApiVersion", 1);
    }
}
