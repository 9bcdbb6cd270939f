package org.galrarel.model;

import java.util.List;

/** One change of a reference, as the reflog keeps it. */
public record RefLogEntry(String refLogId, String refName, Reference.Type refType, String commitHash,
        String operation, String operationTime, List<String> sourceHashes) {
}
