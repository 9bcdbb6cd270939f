package org.galrarel.model;

/** One commit of a reference's log. */
public record LogEntry(CommitMeta commitMeta, String parentCommitHash) {
}
