/*
 * Reads the DynamoDB synchronous client configuration through a DynamodbRecorder built on
 * Config.DynamodbConfig and publishes it under proxykey257. The URL-connection transport task
 * stores the same kind of value under proxykey254, while this step stores it without reading it
 * back.
 */
package io.quarkus.deployment.steps;

import io.quarkus.amazon.common.runtime.AmazonClientApacheTransportRecorder;
import io.quarkus.amazon.dynamodb.runtime.DynamodbConfig;
import io.quarkus.amazon.dynamodb.runtime.DynamodbRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

public class DynamodbProcessor$setupApacheSyncTransport277191447 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("DynamodbProcessor.setupApacheSyncTransport");
        Object[] array = $quarkus$createArray();
        deploy_0(startupContext, array);
    }

    public void deploy_0(StartupContext startupContext, Object[] array) {
        DynamodbConfig dynamodbConfig = Config.DynamodbConfig;
        DynamodbRecorder dynamodbRecorder = new DynamodbRecorder(
                dynamodbConfig);
        AmazonClientApacheTransportRecorder amazonClientApacheTransportRecorder = new AmazonClientApacheTransportRecorder();
        Object syncConfig = dynamodbRecorder.getSyncConfig();
        startupContext.putValue("proxykey257", syncConfig);
    }

    /**
     * Returns a new zero-length array on each call; deploy passes it straight to deploy_0.
     */
    public Object[] $quarkus$createArray() {
        return new Object[0];
    }

}
