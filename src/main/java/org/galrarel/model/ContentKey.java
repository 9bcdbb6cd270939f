package org.galrarel.model;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;
import javax.validation.constraints.NotEmpty;

/**
 * The key of a content. In paths and query strings its elements are joined by '.', and a '.'
 * inside an element is written as U+001D.
 */
public record ContentKey(@NotEmpty List<@NotEmpty String> elements) {

    private static final char DOT_IN_ELEMENT = '\u001D';

    public static ContentKey fromPathString(String path) {
        return new ContentKey(Arrays.stream(path.split("\\.", -1))
                .map(e -> e.replace(DOT_IN_ELEMENT, '.')).collect(Collectors.toList()));
    }

    public String toPathString() {
        return elements.stream().map(e -> e.replace('.', DOT_IN_ELEMENT)).collect(Collectors.joining("."));
    }

    /** Whether this key lies under the given elements, without being equal to them. */
    public boolean isUnder(List<String> prefix) {
        return elements.size() > prefix.size() && elements.subList(0, prefix.size()).equals(prefix);
    }
}
