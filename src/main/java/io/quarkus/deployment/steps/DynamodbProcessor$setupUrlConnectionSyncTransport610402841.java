/*
 * Builds the DynamoDB synchronous HTTP transport on URL connections. deploy_0 fetches the sync
 * config, publishes it under proxykey254, reads it back as a RuntimeValue and passes it with the
 * client name to configureSync. The transport is stored under proxykey255, which
 * DynamodbProcessor$createClientBuilders1360704104 reads, so this task must run before that one.
 */
package io.quarkus.deployment.steps;

import io.quarkus.amazon.common.runtime.AmazonClientUrlConnectionTransportRecorder;
import io.quarkus.amazon.dynamodb.runtime.DynamodbConfig;
import io.quarkus.amazon.dynamodb.runtime.DynamodbRecorder;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

public class DynamodbProcessor$setupUrlConnectionSyncTransport610402841 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("DynamodbProcessor.setupUrlConnectionSyncTransport");
        Object[] array = $quarkus$createArray();
        deploy_0(startupContext, array);
    }

    public void deploy_0(StartupContext startupContext, Object[] array) {
        AmazonClientUrlConnectionTransportRecorder amazonClientUrlConnectionTransportRecorder = new AmazonClientUrlConnectionTransportRecorder();
        DynamodbConfig dynamodbConfig = Config.DynamodbConfig;
        DynamodbRecorder dynamodbRecorder = new DynamodbRecorder(
                dynamodbConfig);
        Object syncConfig = dynamodbRecorder.getSyncConfig();
        // Written under proxykey254 and read back below, so the put must come first.
        startupContext.putValue("proxykey254", syncConfig);
        // Same client name that the client-builder task passes to configure.
        String clientName = "dynamodb";
        // The cast throws ClassCastException if getSyncConfig returned something other than a
        // RuntimeValue.
        RuntimeValue syncConfigValue = (RuntimeValue) startupContext.getValue("proxykey254");

        Object syncTransport = amazonClientUrlConnectionTransportRecorder
                .configureSync(clientName, syncConfigValue);
        startupContext.putValue("proxykey255", syncTransport);
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }

}
