/*
 * Keeps a version store's pointer and immutable objects in two DynamoDB tables, one item per
 * pointer and per object, each holding its JSON text in a string attribute named value. All
 * repositories share both tables, and the repositoryId key keeps their items apart. The
 * constructor ensures both tables exist before any call returns, blocking until a new table is
 * active. Every read is strongly consistent, so a compare-and-set that fails and is retried starts
 * from the pointer a rival just wrote.
 */
package org.galrarel.versioned.persist;

import java.time.Duration;
import java.util.Arrays;
import java.util.Map;
import org.galrarel.versioned.Persist;
import software.amazon.awssdk.core.retry.backoff.FixedDelayBackoffStrategy;
import software.amazon.awssdk.services.dynamodb.DynamoDbClient;
import software.amazon.awssdk.services.dynamodb.model.AttributeDefinition;
import software.amazon.awssdk.services.dynamodb.model.AttributeValue;
import software.amazon.awssdk.services.dynamodb.model.BillingMode;
import software.amazon.awssdk.services.dynamodb.model.ConditionalCheckFailedException;
import software.amazon.awssdk.services.dynamodb.model.KeySchemaElement;
import software.amazon.awssdk.services.dynamodb.model.KeyType;
import software.amazon.awssdk.services.dynamodb.model.ResourceNotFoundException;
import software.amazon.awssdk.services.dynamodb.model.ScalarAttributeType;
import software.amazon.awssdk.services.dynamodb.waiters.DynamoDbWaiter;

/**
 * {@link Persist} on DynamoDB: a pointer table keyed by the repository id and an object table
 * keyed by the repository id and the object's, created when absent; compare-and-set is a
 * conditional put.
 */
public class DynamoPersist implements Persist {

    /**
     * Fixed table names shared across repository ids; the repo key attribute separates
     * repositories.
     */
    private static final String POINTER_TABLE = "galrarel_pointer";
    private static final String OBJECTS_TABLE = "galrarel_objects";

    private final DynamoDbClient client;
    private final String repositoryId;

    public DynamoPersist(DynamoDbClient client, String repositoryId) {
        this.client = client;
        this.repositoryId = repositoryId;
        // The pointer table has only the partition key repo; the object table adds id as sort key,
        // so a repository's objects all sit under one partition value.
        createTable(POINTER_TABLE, "repo");
        createTable(OBJECTS_TABLE, "repo", "id");
    }

    /**
     * describeTable throws ResourceNotFoundException for an absent table, the only case that falls
     * through to creation; an existing table is used as it is.
     */
    private void createTable(String table, String... keys) {
        try {
            client.describeTable(b -> b.tableName(table));
            return;
        } catch (ResourceNotFoundException e) {
            // created below
        }
        // The first key name becomes the HASH (partition) key and the later one the RANGE key, so
        // ("repo", "id") gives repo HASH and id RANGE; all keys are strings, and on-demand billing
        // needs no capacity settings.
        client.createTable(b -> b.tableName(table).billingMode(BillingMode.PAY_PER_REQUEST)
                .attributeDefinitions(Arrays.stream(keys).map(k -> AttributeDefinition.builder()
                        .attributeName(k).attributeType(ScalarAttributeType.S).build()).toList())
                .keySchema(Arrays.stream(keys).map(k -> KeySchemaElement.builder().attributeName(k)
                        .keyType(k.equals(keys[0]) ? KeyType.HASH : KeyType.RANGE).build()).toList()));
        // The waiter polls every 200 ms for up to 600 attempts, about two minutes, before giving
        // up.
        try (DynamoDbWaiter waiter = DynamoDbWaiter.builder().client(client).overrideConfiguration(
                w -> w.backoffStrategy(FixedDelayBackoffStrategy.create(Duration.ofMillis(200))).maxAttempts(600)).build()) {
            waiter.waitUntilTableExists(b -> b.tableName(table));
        }
    }

    @Override
    public String fetchPointer() {
        return value(POINTER_TABLE, Map.of("repo", s(repositoryId)));
    }

    /**
     * A null expected uses attribute_not_exists(repo), so the put only creates the item. Otherwise
     * the put only replaces it while its value attribute still equals expected; value is aliased
     * as #v because it is a DynamoDB reserved word.
     */
    @Override
    public boolean casPointer(String expected, String value) {
        try {
            client.putItem(b -> {
                b.tableName(POINTER_TABLE).item(Map.of("repo", s(repositoryId), "value", s(value)));
                if (expected == null) {
                    b.conditionExpression("attribute_not_exists(repo)");
                } else {
                    b.conditionExpression("#v = :expected").expressionAttributeNames(Map.of("#v", "value"))
                            .expressionAttributeValues(Map.of(":expected", s(expected)));
                }
            });
            return true;
        } catch (ConditionalCheckFailedException e) {
            return false;
        }
    }

    @Override
    public void storeObjects(Map<String, String> objects) {
        // One unconditional putItem per object, in map order, each overwriting any item with the
        // same id; a failure midway leaves the earlier objects stored.
        objects.forEach((id, value) -> client.putItem(b -> b.tableName(OBJECTS_TABLE)
                .item(Map.of("repo", s(repositoryId), "id", s(id), "value", s(value)))));
    }

    @Override
    public String fetchObject(String id) {
        return value(OBJECTS_TABLE, Map.of("repo", s(repositoryId), "id", s(id)));
    }

    private String value(String table, Map<String, AttributeValue> key) {
        // getItem yields a null or empty item when the key is absent, and both cases become null.
        Map<String, AttributeValue> item = client.getItem(b -> b.tableName(table).key(key).consistentRead(true)).item();
        return item == null || item.isEmpty() ? null : item.get("value").s();
    }

    private static AttributeValue s(String value) {
        return AttributeValue.builder().s(value).build();
    }
}
