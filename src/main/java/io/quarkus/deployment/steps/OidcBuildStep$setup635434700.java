/*
 * Runs the OIDC tenant setup from Config.OidcConfig, the Vert.x supplier under proxykey50 and
 * Config.TlsConfig, then publishes the result under proxykey82. The token cache task reads the
 * same supplier key, so both tasks depend on whichever earlier task fills it.
 */
package io.quarkus.deployment.steps;

import io.quarkus.oidc.runtime.OidcConfig;
import io.quarkus.oidc.runtime.OidcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.TlsConfig;
import io.quarkus.runtime.generated.Config;

import java.util.function.Supplier;

public class OidcBuildStep$setup635434700 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("OidcBuildStep.setup");
        Object[] array = $quarkus$createArray();
        deploy_0(startupContext, array);
    }

    public void deploy_0(StartupContext startupContext, Object[] array) {
        OidcRecorder oidcRecorder = new OidcRecorder();
        OidcConfig oidcConfig = Config.OidcConfig;
        Supplier vertxSupplier = (Supplier) startupContext.getValue("proxykey50");
        // The TLS settings come from the global config class, not from the context.
        TlsConfig tlsConfig = Config.TlsConfig;

        Object tenantConfig = oidcRecorder
                .setup(oidcConfig, vertxSupplier, tlsConfig);
        startupContext.putValue("proxykey82", tenantConfig);
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }

}
