/*
 * Builds the MongoDB client support object and publishes it under proxykey102. Its only connection
 * pool listener comes from proxykey54, which MongoClientProcessor$setupMetrics1473648737 writes,
 * so that task must run first.
 */
package io.quarkus.deployment.steps;

import io.quarkus.mongodb.runtime.MongoClientRecorder;
import io.quarkus.runtime.StartupContext;
import io.quarkus.runtime.StartupTask;

import java.util.ArrayList;
import java.util.List;

public class MongoClientProcessor$build872006160 implements StartupTask {

    @Override
    public void deploy(StartupContext startupContext) {
        startupContext.setCurrentBuildStepName("MongoClientProcessor.build");
        Object[] array = $quarkus$createArray();
        deploy_0(startupContext, array);
    }

    /**
     * Builds the Mongo client support from one pool listener and an empty list of BSON discriminators.
     */
    public void deploy_0(StartupContext startupContext, Object[] array) {
        MongoClientRecorder mongoClientRecorder = new MongoClientRecorder();
        List bsonDiscriminators = new ArrayList();
        // Capacity one, for the listener read next.
        List connectionPoolListeners = new ArrayList(1);

        Object connectionPoolListener = startupContext.getValue("proxykey54");

        connectionPoolListeners.add(connectionPoolListener);
        // Passed as false, so SSL support is not turned off for the client support built here.
        boolean disableSslSupport = false;
        Object clientSupport = mongoClientRecorder.mongoClientSupportSupplier(bsonDiscriminators,
                connectionPoolListeners, disableSslSupport);
        startupContext.putValue("proxykey102", clientSupport);
    }

    public Object[] $quarkus$createArray() {
        return new Object[0];
    }

}
