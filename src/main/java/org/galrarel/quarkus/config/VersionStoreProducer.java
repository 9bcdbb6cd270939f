package org.galrarel.quarkus.config;

import com.mongodb.client.MongoClient;
import io.agroal.api.AgroalDataSource;
import io.quarkus.runtime.StartupEvent;
import javax.enterprise.event.Observes;
import javax.enterprise.inject.Instance;
import javax.enterprise.inject.Produces;
import javax.inject.Singleton;
import org.eclipse.microprofile.config.inject.ConfigProperty;
import org.galrarel.versioned.Persist;
import org.galrarel.versioned.VersionStore;
import org.galrarel.versioned.persist.DynamoPersist;
import org.galrarel.versioned.persist.JdbcPersist;
import org.galrarel.versioned.persist.MongoPersist;
import software.amazon.awssdk.services.dynamodb.DynamoDbClient;

/**
 * Creates the version store on the backend that {@code galrarel.version.store.type} chooses
 * (JDBC, MONGODB or DYNAMODB), touching only that backend's client, and creates the default
 * branch when the repository is new.
 */
@Singleton
public class VersionStoreProducer {

    @Produces
    @Singleton
    public VersionStore versionStore(QuarkusVersionStoreAdvancedConfig config,
            @ConfigProperty(name = "galrarel.version.store.type", defaultValue = "JDBC") String type,
            @ConfigProperty(name = "galrarel.server.default-branch", defaultValue = "main") String defaultBranch,
            @ConfigProperty(name = "quarkus.mongodb.database") String mongoDatabase,
            Instance<AgroalDataSource> dataSource, Instance<MongoClient> mongoClient,
            Instance<DynamoDbClient> dynamoClient) {
        String repositoryId = config.getRepositoryId();
        Persist persist = switch (type) {
            case "JDBC" -> new JdbcPersist(dataSource.get(), config.getJdbcCatalog(), config.getJdbcSchema(), repositoryId);
            case "MONGODB" -> new MongoPersist(mongoClient.get().getDatabase(mongoDatabase), repositoryId);
            case "DYNAMODB" -> new DynamoPersist(dynamoClient.get(), repositoryId);
            default -> throw new IllegalArgumentException("Unknown galrarel.version.store.type: " + type);
        };
        VersionStore store = new VersionStore(persist, config, defaultBranch);
        store.initialize();
        return store;
    }

    /** Creates the store at start, so that a backend that can't be reached fails the start. */
    void onStart(@Observes StartupEvent event, VersionStore store) {
        store.references();
    }
}
