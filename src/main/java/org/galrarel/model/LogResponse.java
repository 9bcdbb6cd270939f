package org.galrarel.model;

import java.util.List;

/** A page of a commit log or of the reflog, newest first; token names the next page. */
public record LogResponse<T>(List<T> logEntries, boolean hasMore, String token) {
}
