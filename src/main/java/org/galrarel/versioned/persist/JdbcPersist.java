/*
 * Keeps a version store's state in two PostgreSQL tables shared by all repositories and keyed by
 * repo_id: one row holds the pointer JSON for each repository, and there is one row per object.
 * Every public method goes through sql, which takes a connection from the data source, binds the
 * parameters by position and runs one statement, then closes both. The compare-and-set relies on
 * the row count that an INSERT or UPDATE reports.
 */
package org.galrarel.versioned.persist;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Map;
import javax.sql.DataSource;
import org.galrarel.versioned.Persist;

/**
 * {@link Persist} on a JDBC data source (PostgreSQL): one pointer row and object rows per
 * repository, in tables qualified by the configured catalog and schema and created when absent.
 */
public class JdbcPersist implements Persist {

    /**
     * The callback that sql runs on the prepared statement, letting each caller choose execute,
     * executeUpdate, a query or a batch.
     */
    @FunctionalInterface
    private interface Statement<T> {
        T run(PreparedStatement statement) throws SQLException;
    }

    private final DataSource dataSource;
    private final String repositoryId;
    private final String pointerTable;
    private final String objectsTable;

    public JdbcPersist(DataSource dataSource, String catalog, String schema, String repositoryId) {
        this.dataSource = dataSource;
        this.repositoryId = repositoryId;
        // Table names are qualified as catalog.schema.table, with both parts joined in as given.
        this.pointerTable = catalog + "." + schema + ".galrarel_pointer";
        this.objectsTable = catalog + "." + schema + ".galrarel_objects";
        // Both tables are created IF NOT EXISTS at construction, so every instance can run these
        // statements against an existing database.
        sql("CREATE TABLE IF NOT EXISTS " + pointerTable
                + " (repo_id VARCHAR(255) PRIMARY KEY, pointer TEXT NOT NULL)", PreparedStatement::execute);
        sql("CREATE TABLE IF NOT EXISTS " + objectsTable
                + " (repo_id VARCHAR(255), obj_id VARCHAR(255), obj TEXT NOT NULL, PRIMARY KEY (repo_id, obj_id))",
                PreparedStatement::execute);
    }

    @Override
    public String fetchPointer() {
        return sql("SELECT pointer FROM " + pointerTable + " WHERE repo_id = ?", JdbcPersist::single, repositoryId);
    }

    @Override
    public boolean casPointer(String expected, String value) {
        // A null expected inserts the first pointer, and ON CONFLICT DO NOTHING turns a rival's
        // earlier insert into zero rows, so false. Otherwise the UPDATE only matches while the
        // stored pointer still equals expected, and a count of 1 means this call won.
        return expected == null
                ? sql("INSERT INTO " + pointerTable + " (repo_id, pointer) VALUES (?, ?) ON CONFLICT DO NOTHING",
                        PreparedStatement::executeUpdate, repositoryId, value) == 1
                : sql("UPDATE " + pointerTable + " SET pointer = ? WHERE repo_id = ? AND pointer = ?",
                        PreparedStatement::executeUpdate, value, repositoryId, expected) == 1;
    }

    @Override
    public void storeObjects(Map<String, String> objects) {
        // All objects go through one statement as a single batch; an id that is already present
        // keeps its stored row.
        sql("INSERT INTO " + objectsTable + " (repo_id, obj_id, obj) VALUES (?, ?, ?) ON CONFLICT DO NOTHING", ps -> {
            for (Map.Entry<String, String> object : objects.entrySet()) {
                ps.setString(1, repositoryId);
                ps.setString(2, object.getKey());
                ps.setString(3, object.getValue());
                ps.addBatch();
            }
            return ps.executeBatch();
        });
    }

    @Override
    public String fetchObject(String id) {
        return sql("SELECT obj FROM " + objectsTable + " WHERE repo_id = ? AND obj_id = ?", JdbcPersist::single,
                repositoryId, id);
    }

    /**
     * Returns the first column of the first row, or null when no row matches, which fetchPointer
     * and fetchObject pass on as an absent pointer or object.
     */
    private static String single(PreparedStatement statement) throws SQLException {
        try (ResultSet rs = statement.executeQuery()) {
            return rs.next() ? rs.getString(1) : null;
        }
    }

    private <T> T sql(String sql, Statement<T> statement, Object... params) {
        try (Connection connection = dataSource.getConnection();
                PreparedStatement ps = connection.prepareStatement(sql)) {
            // JDBC parameter indexes are 1-based and follow the order of the ? placeholders in the
            // SQL.
            for (int i = 0; i < params.length; i++) {
                ps.setObject(i + 1, params[i]);
            }
            return statement.run(ps);
        } catch (SQLException e) {
            // SQLException is checked, so it is wrapped in an unchecked IllegalStateException for
            // the Persist callers.
            throw new IllegalStateException(e);
        }
    }
}
