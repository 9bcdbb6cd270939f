/*
 * Creates a Micrometer-backed MongoDB connection pool listener and publishes it under proxykey54.
 * MongoClientProcessor$build872006160 reads that key and puts the listener in its pool listener
 * list, so this task must run before it.
 */
package io.quarkus.deployment.steps;

import io.quarkus.mongodb.runtime.MongoClientRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

public class MongoClientProcessor$setupMetrics1473648737 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("MongoClientProcessor.setupMetrics");
        Object[] array = $quarkus$createArray();
        deploy_0(startupContext, array);
    }

    public void deploy_0(StartupContext startupContext, Object[] array) {
        MongoClientRecorder mongoClientRecorder = new MongoClientRecorder();
        Object connectionPoolListener = mongoClientRecorder
                .createMicrometerConnectionPoolListener();
        startupContext.putValue("proxykey54", connectionPoolListener);
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }

}
