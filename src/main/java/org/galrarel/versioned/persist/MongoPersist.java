/*
 * Keeps a version store's pointer and objects as MongoDB documents in two collections, each
 * document holding its JSON text in a value field. A pointer document's _id is the repository id
 * itself. An object's _id is an embedded document of repo and id, so repositories share both
 * collections without clashing. Compare-and-set uses a filtered update when a pointer already
 * exists and a unique-_id insert when it does not.
 */
package org.galrarel.versioned.persist;

import static com.mongodb.client.model.Filters.and;
import static com.mongodb.client.model.Filters.eq;

import com.mongodb.ErrorCategory;
import com.mongodb.MongoWriteException;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.MongoDatabase;
import com.mongodb.client.model.ReplaceOptions;
import com.mongodb.client.model.Updates;
import java.util.Map;
import org.bson.Document;
import org.galrarel.versioned.Persist;

/**
 * {@link Persist} on a MongoDB database: the pointer document's id is the repository id, an
 * object's id pairs the repository id with the object's; compare-and-set is a conditional update.
 */
public class MongoPersist implements Persist {

    private final MongoCollection<Document> pointers;
    private final MongoCollection<Document> objects;
    private final String repositoryId;

    public MongoPersist(MongoDatabase database, String repositoryId) {
        this.pointers = database.getCollection("galrarel_pointer");
        this.objects = database.getCollection("galrarel_objects");
        this.repositoryId = repositoryId;
    }

    @Override
    public String fetchPointer() {
        return value(pointers.find(eq("_id", repositoryId)).first());
    }

    @Override
    public boolean casPointer(String expected, String value) {
        // The filter matches only if the stored value still equals expected; a matched count of 1
        // means the pointer was set.
        if (expected != null) {
            return pointers.updateOne(and(eq("_id", repositoryId), eq("value", expected)), Updates.set("value", value))
                    .getMatchedCount() == 1;
        }
        // With no expected value the insert relies on _id uniqueness: a duplicate-key error means
        // another writer created the pointer first, so false, while other write errors propagate.
        try {
            pointers.insertOne(new Document("_id", repositoryId).append("value", value));
            return true;
        } catch (MongoWriteException e) {
            if (e.getError().getCategory() == ErrorCategory.DUPLICATE_KEY) {
                return false;
            }
            throw e;
        }
    }

    @Override
    public void storeObjects(Map<String, String> values) {
        // Each object is an upsert by its compound _id, one round trip per entry, and replaces any
        // stored object with the same id.
        values.forEach((id, value) -> objects.replaceOne(eq("_id", objectId(id)),
                new Document("_id", objectId(id)).append("value", value), new ReplaceOptions().upsert(true)));
    }

    @Override
    public String fetchObject(String id) {
        return value(objects.find(eq("_id", objectId(id))).first());
    }

    /**
     * Equality on an embedded-document _id depends on field order, so repo must always come before
     * id here.
     */
    private Document objectId(String id) {
        return new Document("repo", repositoryId).append("id", id);
    }

    /**
     * A missing document gives null, which callers read as no pointer or no such object.
     */
    private static String value(Document document) {
        return document == null ? null : document.getString("value");
    }
}
