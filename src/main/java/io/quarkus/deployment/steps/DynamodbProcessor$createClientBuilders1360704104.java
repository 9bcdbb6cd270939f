/*
 * Builds a configured DynamoDB synchronous client builder from runtime configuration and a
 * transport that another task publishes. deploy_0 stores the AWS config, the SDK config and the
 * sync builder under proxykey265, proxykey266 and proxykey267. It reads those three back as
 * RuntimeValue and passes them, with a build-time config and the client name, to
 * AmazonClientRecorder.configure. The transport under proxykey255 is written by the URL-connection
 * sync transport task, so that task must run first, and the result is stored under proxykey268.
 */
package io.quarkus.deployment.steps;

import io.quarkus.amazon.common.runtime.AmazonClientRecorder;
import io.quarkus.amazon.common.runtime.SdkBuildTimeConfig;
import io.quarkus.amazon.dynamodb.runtime.DynamodbConfig;
import io.quarkus.amazon.dynamodb.runtime.DynamodbRecorder;
import io.quarkus.runtime.RuntimeValue;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;
import io.quarkus.runtime.generated.Config;

import java.util.Optional;

public class DynamodbProcessor$createClientBuilders1360704104 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("DynamodbProcessor.createClientBuilders");
        Object[] array = $quarkus$createArray();
        deploy_0(startupContext, array);
    }

    public void deploy_0(StartupContext startupContext, Object[] array) {
        DynamodbConfig dynamodbConfig = Config.DynamodbConfig;
        DynamodbRecorder dynamodbRecorder = new DynamodbRecorder(
                dynamodbConfig);
        AmazonClientRecorder amazonClientRecorder = new AmazonClientRecorder();
        Object awsConfig = dynamodbRecorder.getAwsConfig();
        startupContext.putValue("proxykey265", awsConfig);
        Object sdkConfig = dynamodbRecorder.getSdkConfig();
        startupContext.putValue("proxykey266", sdkConfig);
        // Written by DynamodbProcessor$setupUrlConnectionSyncTransport610402841; the cast needs
        // that value to be a RuntimeValue.
        RuntimeValue transport = (RuntimeValue) startupContext.getValue("proxykey255");
        Object syncBuilder = dynamodbRecorder.createSyncBuilder(transport);
        startupContext.putValue("proxykey267", syncBuilder);
        SdkBuildTimeConfig sdkBuildTimeConfig = new SdkBuildTimeConfig();
        // The build-time config handed to configure carries an empty Optional for its
        // interceptors.
        Optional interceptors = Optional.empty();
        sdkBuildTimeConfig.interceptors = interceptors;
        String clientName = "dynamodb";
        // These reads depend on the three puts above, and each cast needs the recorder result to
        // be a RuntimeValue.
        RuntimeValue builderValue = (RuntimeValue) startupContext.getValue("proxykey267");
        RuntimeValue awsConfigValue = (RuntimeValue) startupContext.getValue("proxykey265");
        RuntimeValue sdkConfigValue = (RuntimeValue) startupContext.getValue("proxykey266");

        Object configuredBuilder = amazonClientRecorder.configure(builderValue, awsConfigValue, sdkConfigValue,
                sdkBuildTimeConfig, clientName);
        startupContext.putValue("proxykey268", configuredBuilder);
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }

}
