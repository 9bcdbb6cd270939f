/*
 * Builds the readiness answer from a single store call: if it returns, the check is up, and if it
 * throws any RuntimeException, the check is down with the message attached.
 */
package org.galrarel.quarkus.config;

import javax.enterprise.context.ApplicationScoped;
import javax.inject.Inject;
import org.eclipse.microprofile.health.HealthCheck;
import org.eclipse.microprofile.health.HealthCheckResponse;
import org.eclipse.microprofile.health.Readiness;
import org.galrarel.versioned.VersionStore;

/** Ready while the chosen backend answers a read of the references; no other backend is checked. */
@Readiness
@ApplicationScoped
public class VersionStoreHealthCheck implements HealthCheck {

    @Inject
    VersionStore store;

    @Override
    public HealthCheckResponse call() {
        try {
            // The returned list is discarded; only whether the call completes matters.
            store.references();
            return HealthCheckResponse.up("version-store");
        } catch (RuntimeException e) {
            // String.valueOf turns a null message into the text "null" instead of passing null on.
            return HealthCheckResponse.named("version-store").down().withData("error", String.valueOf(e.getMessage())).build();
        }
    }
}
