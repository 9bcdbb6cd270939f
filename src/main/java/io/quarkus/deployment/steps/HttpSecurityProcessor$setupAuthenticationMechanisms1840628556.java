/*
 * Creates the HTTP authentication handler and the permission-check handler and publishes them
 * under proxykey61 and proxykey63. Both come from one HttpSecurityRecorder, which is built from
 * the HTTP build-time config and an HttpConfiguration RuntimeValue.
 */
package io.quarkus.deployment.steps;

import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;
import io.quarkus.vertx.http.runtime.HttpBuildTimeConfig;
import io.quarkus.vertx.http.runtime.security.HttpSecurityRecorder;

public class HttpSecurityProcessor$setupAuthenticationMechanisms1840628556 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("HttpSecurityProcessor.setupAuthenticationMechanisms");
        Object[] array = $quarkus$createArray();
        deploy_0(startupContext, array);
    }

    public void deploy_0(StartupContext startupContext, Object[] array) {
        HttpBuildTimeConfig buildTimeConfig = Config.HttpBuildTimeConfig;

        // Built with the no-argument constructor and wraps no configuration object here, whereas
        // ReactiveRoutesProcessor wraps Config.HttpConfiguration_2.
        RuntimeValue httpConfiguration = new RuntimeValue();

        HttpSecurityRecorder httpSecurityRecorder = new HttpSecurityRecorder(
                httpConfiguration, buildTimeConfig);
        // Fixed to true, so the authentication mechanism handler is set up for proactive
        // authentication.
        boolean proactiveAuthentication = true;

        Object authenticationHandler = httpSecurityRecorder
                .authenticationMechanismHandler(proactiveAuthentication);
        startupContext.putValue("proxykey61", authenticationHandler);
        Object permissionCheckHandler = httpSecurityRecorder.permissionCheckHandler();
        startupContext.putValue("proxykey63", permissionCheckHandler);
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }

}
