package org.galrarel.versioned;

import java.util.Map;

/**
 * The storage under a version store, scoped by the repository id that an implementation is
 * created with. Values are JSON strings.
 */
public interface Persist {

    /** The pointer that holds every reference and the newest reflog entry, or null when none. */
    String fetchPointer();

    /** Sets the pointer if it still is {@code expected}; an expected null creates it. */
    boolean casPointer(String expected, String value);

    /** Stores immutable objects by id. */
    void storeObjects(Map<String, String> objects);

    /** The object stored under the id, or null. */
    String fetchObject(String id);
}
