package org.galrarel.model;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;

/** The body of a merge: the source reference and, optionally, the hash on it to merge. */
public record Merge(@NotNull @Pattern(regexp = Reference.NAME_REGEX) String fromRefName,
        @Pattern(regexp = Reference.HASH_REGEX) String fromHash) {
}
