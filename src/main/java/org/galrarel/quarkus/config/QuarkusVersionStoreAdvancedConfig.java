package org.galrarel.quarkus.config;

import io.smallrye.config.ConfigMapping;
import io.smallrye.config.WithDefault;
import io.smallrye.config.WithName;

/**
 * The advanced version-store settings. Every property has a default, so the server starts with
 * none set; strings have non-empty defaults, since an empty value counts as missing.
 */
@ConfigMapping(prefix = "galrarel.version.store.advanced")
public interface QuarkusVersionStoreAdvancedConfig {

    @WithName("repository-id")
    @WithDefault("default")
    String getRepositoryId();

    @WithName("parent-per-commit")
    @WithDefault("20")
    int getParentsPerCommit();

    @WithName("key-list-distance")
    @WithDefault("20")
    int getKeyListDistance();

    @WithName("max-key-list-size")
    @WithDefault("250")
    int getMaxKeyListSize();

    @WithName("max-key-list-entity-size")
    @WithDefault("1000000")
    int getMaxKeyListEntitySize();

    @WithName("key-list-hash-load-factor")
    @WithDefault("0.65")
    float getKeyListHashLoadFactor();

    @WithName("key-list-entity-prefetch")
    @WithDefault("0")
    int getKeyListEntityPrefetch();

    /** Milliseconds that a reference change may take, retries included. */
    @WithName("commit-timeout")
    @WithDefault("5000")
    long getCommitTimeout();

    /** How often a reference change is retried after a failed compare-and-set. */
    @WithName("commit-retries")
    @WithDefault("100")
    int getCommitRetries();

    @WithName("retry.initial-sleep.millis-lower")
    @WithDefault("5")
    long getRetryInitialSleepMillisLower();

    @WithName("retry.initial-sleep.millis-upper")
    @WithDefault("25")
    long getRetryInitialSleepMillisUpper();

    @WithName("retry.max-sleep.millis")
    @WithDefault("75")
    long getRetryMaxSleepMillis();

    @WithName("parent-per-reflog-entry")
    @WithDefault("20")
    int getParentsPerRefLogEntry();

    @WithName("ref-log.stripes")
    @WithDefault("8")
    int getRefLogStripes();

    @WithName("commit-log.scan-prefetch")
    @WithDefault("25")
    int getCommitLogScanPrefetch();

    @WithName("assumed-wall-clock-drift-micros")
    @WithDefault("5000000")
    long getAssumedWallClockDriftMicros();

    @WithName("attachment-keys-batch-size")
    @WithDefault("100")
    int getAttachmentKeysBatchSize();

    @WithName("references.segment.size")
    @WithDefault("250")
    int getReferencesSegmentSize();

    @WithName("references.segment.prefetch")
    @WithDefault("1")
    int getReferencesSegmentPrefetch();

    @WithName("reference-names.batch.size")
    @WithDefault("25")
    int getReferenceNamesBatchSize();

    @WithName("tx.batch-size")
    @WithDefault("20")
    int getBatchSize();

    /** The JDBC catalog that qualifies the tables: in PostgreSQL, the database. */
    @WithName("tx.jdbc.catalog")
    @WithDefault("galrarel")
    String getJdbcCatalog();

    /** The JDBC schema that qualifies the tables. */
    @WithName("tx.jdbc.schema")
    @WithDefault("public")
    String getJdbcSchema();
}
