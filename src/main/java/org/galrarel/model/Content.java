/*
 * Holds one content as a fixed type and id plus an open set of extra JSON fields. Jackson puts
 * each field it doesn't know into an insertion-ordered map through the any-setter, and the
 * any-getter writes those entries back flat beside type and id, so the extra fields survive a
 * round trip. Equality and hashing cover type, id and every extra field.
 */
package org.galrarel.model;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import javax.validation.constraints.NotNull;

/** A table or a namespace: its type, its id, and whatever other fields it was given. */
public class Content {

    public enum Type { ICEBERG_TABLE, DELTA_LAKE_TABLE, NAMESPACE }

    @NotNull
    public Type type;
    public String id;
    /**
     * A LinkedHashMap keeps fields in the order they were put, so serialized output repeats the
     * input order.
     */
    private final Map<String, Object> properties = new LinkedHashMap<>();

    public Content() {
    }

    public Content(Type type, String id, Map<String, Object> properties) {
        this.type = type;
        this.id = id;
        // Copies the entries, so later changes to the caller's map don't reach this content.
        this.properties.putAll(properties);
    }

    @JsonAnyGetter
    public Map<String, Object> properties() {
        // Hands out the live map, not a copy: changes made through it alter this content and its
        // hash.
        return properties;
    }

    @JsonAnySetter
    public void property(String name, Object value) {
        properties.put(name, value);
    }

    @Override
    public boolean equals(Object other) {
        // Two contents are equal only when all three parts match, including the full property map.
        return other instanceof Content c && type == c.type && Objects.equals(id, c.id) && properties.equals(c.properties);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, id, properties);
    }
}
