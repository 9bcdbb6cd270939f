package org.galrarel.model;

import java.util.List;
import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Pattern;

/** The body of a transplant: the commits to replay, in order. */
public record Transplant(@NotNull @Pattern(regexp = Reference.NAME_REGEX) String fromRefName,
        @NotEmpty List<@NotNull @Pattern(regexp = Reference.HASH_REGEX) String> hashesToTransplant) {
}
