/*
 * Reads 23 settings from SmallRyeConfig into fields once, in the constructor that takes a
 * ConfigMappingContext, and serves them through the QuarkusVersionStoreAdvancedConfig getters.
 * Each key is built by appending a relative name to the prefix already held in the context's
 * shared StringBuilder. Each value is converted with the converter the context supplies for the
 * matching getter and stored in the field named after that getter. A failed read goes to the
 * context's problem list instead of being thrown, so the other settings still load and the failing
 * field keeps its Java default. The getters only return stored fields, so values are fixed at
 * construction.
 */
package org.galrarel.quarkus.config;

import io.smallrye.config.ConfigMappingContext;
import io.smallrye.config.ConfigMappingObject;
import io.smallrye.config.SmallRyeConfig;

import org.eclipse.microprofile.config.spi.Converter;

/**
 * Implements both the mapping marker interface and the config interface. An instance is either
 * empty, from the no-arg constructor, or filled from a mapping context.
 */
public class QuarkusVersionStoreAdvancedConfig_2046813893Impl implements ConfigMappingObject, QuarkusVersionStoreAdvancedConfig {

    /**
     * Each field is named after the getter it backs and is assigned only in the context
     * constructor. An unread or failed property leaves 0, 0.0f or null in it.
     */
    private long getRetryMaxSleepMillis;
    private int getBatchSize;
    private int getReferencesSegmentSize;
    private long getRetryInitialSleepMillisLower;
    private int getMaxKeyListSize;
    private int getParentsPerRefLogEntry;
    private long getRetryInitialSleepMillisUpper;
    private String getJdbcCatalog;
    private int getParentsPerCommit;
    private int getAttachmentKeysBatchSize;
    private int getKeyListEntityPrefetch;
    private int getReferenceNamesBatchSize;
    private int getMaxKeyListEntitySize;
    private int getCommitLogScanPrefetch;
    private float getKeyListHashLoadFactor;
    private int getRefLogStripes;
    private long getAssumedWallClockDriftMicros;
    private long getCommitTimeout;
    private int getReferencesSegmentPrefetch;
    private int getKeyListDistance;
    private String getJdbcSchema;
    private int getCommitRetries;
    private String getRepositoryId;

    /**
     * Leaves every field at its Java default: 0 for the int and long settings, 0.0f for the load
     * factor, and null for the three String settings.
     */
    public QuarkusVersionStoreAdvancedConfig_2046813893Impl() {
    }

    /**
     * The converters are used as the raw Converter type, so passing them to the generic getValue
     * would otherwise raise unchecked warnings.
     */
    @SuppressWarnings("unchecked")
    public QuarkusVersionStoreAdvancedConfig_2046813893Impl(final ConfigMappingContext mc) {
        // Each property name is appended to the current prefix (joined with '.') and the prefix is restored afterwards.
        // The builder belongs to the context and already holds the caller's prefix. Its length is
        // saved so the prefix can be restored after each key.
        StringBuilder sb = mc.getStringBuilder();
        int len = sb.length();
        // With prefix "p" the key becomes "p.retry.max-sleep.millis". With an empty prefix no
        // leading dot is added, so the key is just "retry.max-sleep.millis".
        if (sb.length() != 0) { sb.append('.'); }
        sb.append("retry.max-sleep.millis");
        {
            // Each block takes the config, key and converter afresh and depends only on the
            // builder holding the prefix. Blocks can therefore be reordered, as long as each one
            // is followed by setLength(len).
            SmallRyeConfig config = mc.getConfig();
            String key = sb.toString();
            // The converter is looked up by the interface and getter name, not by the key text.
            // The two differ for several settings, for example the key "tx.batch-size" feeds
            // getBatchSize.
            Converter converter = mc.getValueConverter(QuarkusVersionStoreAdvancedConfig.class, "getRetryMaxSleepMillis");
            try {
                // The cast is followed by auto-unboxing into the long field. A null result would
                // throw NullPointerException and a value of another type would throw
                // ClassCastException. Both are RuntimeExceptions, so the catch below handles them
                // like a lookup or conversion failure.
                getRetryMaxSleepMillis = (Long) config.getValue(key, converter);
            } catch (RuntimeException e) {
                // The problem is recorded rather than rethrown, so construction goes on to the
                // next key and the field keeps its default. One constructor run can therefore
                // report several problems at once.
                mc.reportProblem(e);
            }
        }
        // With prefix "p", len is 1, so "p.retry.max-sleep.millis" is cut back to "p" and the next
        // two lines build "p.tx.batch-size". Without this reset the key would become
        // "p.retry.max-sleep.millis.tx.batch-size".
        sb.setLength(len);
        if (sb.length() != 0) { sb.append('.'); }
        sb.append("tx.batch-size");
        {
            SmallRyeConfig config = mc.getConfig();
            String key = sb.toString();
            Converter converter = mc.getValueConverter(QuarkusVersionStoreAdvancedConfig.class, "getBatchSize");
            try {
                // This key sits under a "tx." group, unlike most keys here, which hang directly
                // off the prefix.
                getBatchSize = (Integer) config.getValue(key, converter);
            } catch (RuntimeException e) {
                mc.reportProblem(e);
            }
        }
        sb.setLength(len);
        if (sb.length() != 0) { sb.append('.'); }
        sb.append("references.segment.size");
        {
            SmallRyeConfig config = mc.getConfig();
            String key = sb.toString();
            Converter converter = mc.getValueConverter(QuarkusVersionStoreAdvancedConfig.class, "getReferencesSegmentSize");
            try {
                // This setting and its prefetch partner further down share the
                // "references.segment." group in the key but are read independently.
                getReferencesSegmentSize = (Integer) config.getValue(key, converter);
            } catch (RuntimeException e) {
                mc.reportProblem(e);
            }
        }
        sb.setLength(len);
        if (sb.length() != 0) { sb.append('.'); }
        sb.append("retry.initial-sleep.millis-lower");
        {
            SmallRyeConfig config = mc.getConfig();
            String key = sb.toString();
            Converter converter = mc.getValueConverter(QuarkusVersionStoreAdvancedConfig.class, "getRetryInitialSleepMillisLower");
            try {
                // The lower and upper initial-sleep bounds are read as separate longs. No ordering
                // between them is checked here, so any pair of values is stored as given.
                getRetryInitialSleepMillisLower = (Long) config.getValue(key, converter);
            } catch (RuntimeException e) {
                mc.reportProblem(e);
            }
        }
        sb.setLength(len);
        if (sb.length() != 0) { sb.append('.'); }
        sb.append("max-key-list-size");
        {
            SmallRyeConfig config = mc.getConfig();
            String key = sb.toString();
            Converter converter = mc.getValueConverter(QuarkusVersionStoreAdvancedConfig.class, "getMaxKeyListSize");
            try {
                // Pairs with max-key-list-entity-size below; both are plain ints with no range
                // check in this class.
                getMaxKeyListSize = (Integer) config.getValue(key, converter);
            } catch (RuntimeException e) {
                mc.reportProblem(e);
            }
        }
        sb.setLength(len);
        if (sb.length() != 0) { sb.append('.'); }
        // The key text is singular ("parent-per-reflog-entry") while the getter name is plural.
        // Changing either string alters which property or converter is used.
        sb.append("parent-per-reflog-entry");
        {
            SmallRyeConfig config = mc.getConfig();
            String key = sb.toString();
            Converter converter = mc.getValueConverter(QuarkusVersionStoreAdvancedConfig.class, "getParentsPerRefLogEntry");
            try {
                getParentsPerRefLogEntry = (Integer) config.getValue(key, converter);
            } catch (RuntimeException e) {
                mc.reportProblem(e);
            }
        }
        sb.setLength(len);
        if (sb.length() != 0) { sb.append('.'); }
        sb.append("retry.initial-sleep.millis-upper");
        {
            SmallRyeConfig config = mc.getConfig();
            String key = sb.toString();
            Converter converter = mc.getValueConverter(QuarkusVersionStoreAdvancedConfig.class, "getRetryInitialSleepMillisUpper");
            try {
                // A failure here leaves 0 in the upper bound even if the lower bound was read,
                // because each field is handled on its own.
                getRetryInitialSleepMillisUpper = (Long) config.getValue(key, converter);
            } catch (RuntimeException e) {
                mc.reportProblem(e);
            }
        }
        sb.setLength(len);
        if (sb.length() != 0) { sb.append('.'); }
        sb.append("tx.jdbc.catalog");
        {
            SmallRyeConfig config = mc.getConfig();
            String key = sb.toString();
            Converter converter = mc.getValueConverter(QuarkusVersionStoreAdvancedConfig.class, "getJdbcCatalog");
            try {
                // String settings need no unboxing, so a null result is stored as null rather than
                // causing an exception.
                getJdbcCatalog = (String) config.getValue(key, converter);
            } catch (RuntimeException e) {
                mc.reportProblem(e);
            }
        }
        sb.setLength(len);
        if (sb.length() != 0) { sb.append('.'); }
        sb.append("parent-per-commit");
        {
            SmallRyeConfig config = mc.getConfig();
            String key = sb.toString();
            Converter converter = mc.getValueConverter(QuarkusVersionStoreAdvancedConfig.class, "getParentsPerCommit");
            try {
                // Like the ref-log variant above, the key uses "parent-per" while the getter uses
                // "ParentsPer".
                getParentsPerCommit = (Integer) config.getValue(key, converter);
            } catch (RuntimeException e) {
                mc.reportProblem(e);
            }
        }
        sb.setLength(len);
        if (sb.length() != 0) { sb.append('.'); }
        sb.append("attachment-keys-batch-size");
        {
            SmallRyeConfig config = mc.getConfig();
            String key = sb.toString();
            Converter converter = mc.getValueConverter(QuarkusVersionStoreAdvancedConfig.class, "getAttachmentKeysBatchSize");
            try {
                // This key uses dashes throughout, whereas the reference-names batch size below
                // uses dots. The exact text must match what the config source defines.
                getAttachmentKeysBatchSize = (Integer) config.getValue(key, converter);
            } catch (RuntimeException e) {
                mc.reportProblem(e);
            }
        }
        sb.setLength(len);
        if (sb.length() != 0) { sb.append('.'); }
        sb.append("key-list-entity-prefetch");
        {
            SmallRyeConfig config = mc.getConfig();
            String key = sb.toString();
            Converter converter = mc.getValueConverter(QuarkusVersionStoreAdvancedConfig.class, "getKeyListEntityPrefetch");
            try {
                // A failed read leaves 0 in the field, and this class does not tell that apart
                // from a configured 0.
                getKeyListEntityPrefetch = (Integer) config.getValue(key, converter);
            } catch (RuntimeException e) {
                mc.reportProblem(e);
            }
        }
        sb.setLength(len);
        if (sb.length() != 0) { sb.append('.'); }
        sb.append("reference-names.batch.size");
        {
            SmallRyeConfig config = mc.getConfig();
            String key = sb.toString();
            Converter converter = mc.getValueConverter(QuarkusVersionStoreAdvancedConfig.class, "getReferenceNamesBatchSize");
            try {
                // The key "reference-names.batch.size" is dotted, so it lives two levels below the
                // prefix.
                getReferenceNamesBatchSize = (Integer) config.getValue(key, converter);
            } catch (RuntimeException e) {
                mc.reportProblem(e);
            }
        }
        sb.setLength(len);
        if (sb.length() != 0) { sb.append('.'); }
        sb.append("max-key-list-entity-size");
        {
            SmallRyeConfig config = mc.getConfig();
            String key = sb.toString();
            Converter converter = mc.getValueConverter(QuarkusVersionStoreAdvancedConfig.class, "getMaxKeyListEntitySize");
            try {
                // This entity-size limit is independent of max-key-list-size above. Neither value
                // is compared with the other here.
                getMaxKeyListEntitySize = (Integer) config.getValue(key, converter);
            } catch (RuntimeException e) {
                mc.reportProblem(e);
            }
        }
        sb.setLength(len);
        if (sb.length() != 0) { sb.append('.'); }
        sb.append("commit-log.scan-prefetch");
        {
            SmallRyeConfig config = mc.getConfig();
            String key = sb.toString();
            Converter converter = mc.getValueConverter(QuarkusVersionStoreAdvancedConfig.class, "getCommitLogScanPrefetch");
            try {
                // The key nests scan-prefetch under "commit-log.", unlike the flat key-list
                // prefetch key above.
                getCommitLogScanPrefetch = (Integer) config.getValue(key, converter);
            } catch (RuntimeException e) {
                mc.reportProblem(e);
            }
        }
        sb.setLength(len);
        if (sb.length() != 0) { sb.append('.'); }
        sb.append("key-list-hash-load-factor");
        {
            SmallRyeConfig config = mc.getConfig();
            String key = sb.toString();
            Converter converter = mc.getValueConverter(QuarkusVersionStoreAdvancedConfig.class, "getKeyListHashLoadFactor");
            try {
                // The cast is to Float, so the converter must yield a Float. A Double, for
                // example, would throw ClassCastException and be reported, leaving 0.0f.
                getKeyListHashLoadFactor = (Float) config.getValue(key, converter);
            } catch (RuntimeException e) {
                mc.reportProblem(e);
            }
        }
        sb.setLength(len);
        if (sb.length() != 0) { sb.append('.'); }
        sb.append("ref-log.stripes");
        {
            SmallRyeConfig config = mc.getConfig();
            String key = sb.toString();
            Converter converter = mc.getValueConverter(QuarkusVersionStoreAdvancedConfig.class, "getRefLogStripes");
            try {
                // This value is read as an int with no check that it is positive.
                getRefLogStripes = (Integer) config.getValue(key, converter);
            } catch (RuntimeException e) {
                mc.reportProblem(e);
            }
        }
        sb.setLength(len);
        if (sb.length() != 0) { sb.append('.'); }
        sb.append("assumed-wall-clock-drift-micros");
        {
            SmallRyeConfig config = mc.getConfig();
            String key = sb.toString();
            Converter converter = mc.getValueConverter(QuarkusVersionStoreAdvancedConfig.class, "getAssumedWallClockDriftMicros");
            try {
                // The value is stored as a long exactly as converted. No unit change is applied
                // here.
                getAssumedWallClockDriftMicros = (Long) config.getValue(key, converter);
            } catch (RuntimeException e) {
                mc.reportProblem(e);
            }
        }
        sb.setLength(len);
        if (sb.length() != 0) { sb.append('.'); }
        sb.append("commit-timeout");
        {
            SmallRyeConfig config = mc.getConfig();
            String key = sb.toString();
            Converter converter = mc.getValueConverter(QuarkusVersionStoreAdvancedConfig.class, "getCommitTimeout");
            try {
                // The key carries no unit suffix. Any unit meaning comes from the code that reads
                // this getter.
                getCommitTimeout = (Long) config.getValue(key, converter);
            } catch (RuntimeException e) {
                mc.reportProblem(e);
            }
        }
        sb.setLength(len);
        if (sb.length() != 0) { sb.append('.'); }
        sb.append("references.segment.prefetch");
        {
            SmallRyeConfig config = mc.getConfig();
            String key = sb.toString();
            Converter converter = mc.getValueConverter(QuarkusVersionStoreAdvancedConfig.class, "getReferencesSegmentPrefetch");
            try {
                // This is the second member of the "references.segment." group and follows the
                // same failure rule as the size.
                getReferencesSegmentPrefetch = (Integer) config.getValue(key, converter);
            } catch (RuntimeException e) {
                mc.reportProblem(e);
            }
        }
        sb.setLength(len);
        if (sb.length() != 0) { sb.append('.'); }
        sb.append("key-list-distance");
        {
            SmallRyeConfig config = mc.getConfig();
            String key = sb.toString();
            Converter converter = mc.getValueConverter(QuarkusVersionStoreAdvancedConfig.class, "getKeyListDistance");
            try {
                // A plain int read through the same per-getter converter scheme as the others.
                getKeyListDistance = (Integer) config.getValue(key, converter);
            } catch (RuntimeException e) {
                mc.reportProblem(e);
            }
        }
        sb.setLength(len);
        if (sb.length() != 0) { sb.append('.'); }
        sb.append("tx.jdbc.schema");
        {
            SmallRyeConfig config = mc.getConfig();
            String key = sb.toString();
            Converter converter = mc.getValueConverter(QuarkusVersionStoreAdvancedConfig.class, "getJdbcSchema");
            try {
                // Shares the "tx.jdbc." group with the catalog key and can be null in the same
                // way.
                getJdbcSchema = (String) config.getValue(key, converter);
            } catch (RuntimeException e) {
                mc.reportProblem(e);
            }
        }
        sb.setLength(len);
        if (sb.length() != 0) { sb.append('.'); }
        sb.append("commit-retries");
        {
            SmallRyeConfig config = mc.getConfig();
            String key = sb.toString();
            Converter converter = mc.getValueConverter(QuarkusVersionStoreAdvancedConfig.class, "getCommitRetries");
            try {
                // A failure here leaves 0 retries in the field, like every other int setting.
                getCommitRetries = (Integer) config.getValue(key, converter);
            } catch (RuntimeException e) {
                mc.reportProblem(e);
            }
        }
        sb.setLength(len);
        if (sb.length() != 0) { sb.append('.'); }
        sb.append("repository-id");
        {
            SmallRyeConfig config = mc.getConfig();
            String key = sb.toString();
            Converter converter = mc.getValueConverter(QuarkusVersionStoreAdvancedConfig.class, "getRepositoryId");
            try {
                // This is the last key read. The reset below runs after it just as after the
                // earlier keys.
                getRepositoryId = (String) config.getValue(key, converter);
            } catch (RuntimeException e) {
                mc.reportProblem(e);
            }
        }
        // The builder belongs to the context and is shared with the caller, so it must end holding
        // exactly the caller's prefix. Without this line the caller's next key would be built on
        // "p.repository-id" instead of "p".
        sb.setLength(len);
    }

    /**
     * Assigns no field: every value of this mapping is read in the constructor, and none is kept
     * as an Optional to fill later.
     */
    @Override
    public void fillInOptionals(final ConfigMappingContext mc) {
        mc.getStringBuilder();
    }

    /**
     * Like every getter below, this returns the stored field without looking up the config again.
     * Config changes after construction are not seen, and an instance from the no-arg constructor
     * returns defaults.
     */
    @Override
    public long getRetryMaxSleepMillis() {
        return this.getRetryMaxSleepMillis;
    }

    @Override
    public int getBatchSize() {
        return this.getBatchSize;
    }

    @Override
    public int getReferencesSegmentSize() {
        return this.getReferencesSegmentSize;
    }

    @Override
    public long getRetryInitialSleepMillisLower() {
        return this.getRetryInitialSleepMillisLower;
    }

    @Override
    public int getMaxKeyListSize() {
        return this.getMaxKeyListSize;
    }

    @Override
    public int getParentsPerRefLogEntry() {
        return this.getParentsPerRefLogEntry;
    }

    @Override
    public long getRetryInitialSleepMillisUpper() {
        return this.getRetryInitialSleepMillisUpper;
    }

    @Override
    public String getJdbcCatalog() {
        // Returns null if the catalog key was never read, because String fields default to null.
        return this.getJdbcCatalog;
    }

    @Override
    public int getParentsPerCommit() {
        return this.getParentsPerCommit;
    }

    @Override
    public int getAttachmentKeysBatchSize() {
        return this.getAttachmentKeysBatchSize;
    }

    @Override
    public int getKeyListEntityPrefetch() {
        return this.getKeyListEntityPrefetch;
    }

    @Override
    public int getReferenceNamesBatchSize() {
        return this.getReferenceNamesBatchSize;
    }

    @Override
    public int getMaxKeyListEntitySize() {
        return this.getMaxKeyListEntitySize;
    }

    @Override
    public int getCommitLogScanPrefetch() {
        return this.getCommitLogScanPrefetch;
    }

    @Override
    public float getKeyListHashLoadFactor() {
        // Returns 0.0f when the load-factor read failed or the instance came from the no-arg
        // constructor.
        return this.getKeyListHashLoadFactor;
    }

    @Override
    public int getRefLogStripes() {
        return this.getRefLogStripes;
    }

    @Override
    public long getAssumedWallClockDriftMicros() {
        return this.getAssumedWallClockDriftMicros;
    }

    @Override
    public long getCommitTimeout() {
        return this.getCommitTimeout;
    }

    @Override
    public int getReferencesSegmentPrefetch() {
        return this.getReferencesSegmentPrefetch;
    }

    @Override
    public int getKeyListDistance() {
        return this.getKeyListDistance;
    }

    @Override
    public String getJdbcSchema() {
        return this.getJdbcSchema;
    }

    @Override
    public int getCommitRetries() {
        return this.getCommitRetries;
    }

    @Override
    public String getRepositoryId() {
        // Returns the stored id, or null when it was never read or its read failed.
        return this.getRepositoryId;
    }

}
