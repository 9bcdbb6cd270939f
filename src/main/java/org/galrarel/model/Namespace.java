package org.galrarel.model;

import java.util.List;

/**
 * A namespace named in a path. It is stored as a content of type NAMESPACE under the key of the
 * same elements.
 */
public record Namespace(List<String> elements) {

    public ContentKey toContentKey() {
        return new ContentKey(elements);
    }
}
