package org.galrarel.model;

/** Who made a commit and why; the server sets hash, committer and commitTime (ISO-8601). */
public record CommitMeta(String hash, String author, String committer, String message, String commitTime) {
}
