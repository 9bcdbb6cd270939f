/*
 * Sets up the OIDC token cache from Config.OidcConfig and a Vert.x supplier read from proxykey50,
 * then publishes the cache under proxykey77. The OIDC setup task reads the same supplier key, and
 * neither of the two tasks writes it.
 */
package io.quarkus.deployment.steps;

import io.quarkus.oidc.runtime.OidcConfig;
import io.quarkus.oidc.runtime.OidcRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

import java.util.function.Supplier;

public class OidcBuildStep$addDefaultCacheBean1770137752 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("OidcBuildStep.addDefaultCacheBean");
        Object[] array = $quarkus$createArray();
        deploy_0(startupContext, array);
    }

    public void deploy_0(StartupContext startupContext, Object[] array) {
        OidcConfig oidcConfig = Config.OidcConfig;
        OidcRecorder oidcRecorder = new OidcRecorder();
        // The cast throws ClassCastException if proxykey50 holds something other than a Supplier.
        Supplier vertxSupplier = (Supplier) startupContext.getValue("proxykey50");

        Object tokenCache = oidcRecorder.setupTokenCache(oidcConfig,
                vertxSupplier);
        startupContext.putValue("proxykey77", tokenCache);
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }

}
