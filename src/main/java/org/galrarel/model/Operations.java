package org.galrarel.model;

import java.util.List;
import javax.validation.Valid;
import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

/** The body of a commit. */
public record Operations(CommitMeta commitMeta, @NotNull @NotEmpty List<@NotNull @Valid Operation> operations) {
}
