package org.galrarel.model;

import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;

/** A named branch or tag and the hash of the commit that it points at. */
public record Reference(
        @NotNull Type type, @NotNull @Pattern(regexp = NAME_REGEX) String name, @Pattern(regexp = HASH_REGEX) String hash) {

    public static final String NAME_REGEX = "^[A-Za-z0-9][A-Za-z0-9._/-]*$";
    public static final String HASH_REGEX = "^[0-9a-f]{64}$";

    public enum Type { BRANCH, TAG }
}
