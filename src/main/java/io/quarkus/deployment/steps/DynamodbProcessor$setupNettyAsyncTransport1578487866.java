/*
 * Reads the DynamoDB asynchronous client configuration through a DynamodbRecorder built on
 * Config.DynamodbConfig and publishes it under proxykey259 for later tasks. This step only stores
 * the value and makes no transport call with it.
 */
package io.quarkus.deployment.steps;

import io.quarkus.amazon.common.runtime.AmazonClientNettyTransportRecorder;
import io.quarkus.amazon.dynamodb.runtime.DynamodbConfig;
import io.quarkus.amazon.dynamodb.runtime.DynamodbRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

public class DynamodbProcessor$setupNettyAsyncTransport1578487866 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        // The step name is set on the shared context before any recorder is created or called.
        startupContext.setCurrentBuildStepName("DynamodbProcessor.setupNettyAsyncTransport");
        Object[] array = $quarkus$createArray();
        deploy_0(startupContext, array);
    }

    public void deploy_0(StartupContext startupContext, Object[] array) {
        AmazonClientNettyTransportRecorder amazonClientNettyTransportRecorder = new AmazonClientNettyTransportRecorder();
        DynamodbConfig dynamodbConfig = Config.DynamodbConfig;
        DynamodbRecorder dynamodbRecorder = new DynamodbRecorder(
                dynamodbConfig);
        Object asyncConfig = dynamodbRecorder.getAsyncConfig();
        startupContext.putValue("proxykey259", asyncConfig);
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }

}
