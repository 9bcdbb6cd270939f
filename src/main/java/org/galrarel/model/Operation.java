package org.galrarel.model;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

/** A PUT of a content under a key, or a DELETE of a key. */
public record Operation(@NotNull Type type, @NotNull @Valid ContentKey key, @Valid Content content) {

    public enum Type { PUT, DELETE }
}
