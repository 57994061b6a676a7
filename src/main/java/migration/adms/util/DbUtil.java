/*
 * Holds the connection settings and query helpers shared by the services, DocumentHandler,
 * DocumentMigrator and the tests. Each helper opens a new DriverManager connection and closes it
 * before it returns, so no connection is kept between calls.
 */
package migration.adms.util;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.List;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import org.apache.commons.dbutils.BasicRowProcessor;
import org.apache.commons.dbutils.GenerousBeanProcessor;
import org.apache.commons.dbutils.QueryRunner;
import org.apache.commons.dbutils.handlers.BeanListHandler;
import org.apache.commons.dbutils.handlers.ScalarHandler;

public class DbUtil {

    final static Logger logger = Logger.getLogger(DbUtil.class.getName());
    /**
     * Loaded from db.properties on the classpath when the class initialises; a missing key only
     * throws when a connection method asks for it.
     */
    private static final ResourceBundle settings = ResourceBundle.getBundle("db");

    /** The old NULCougar database. */
    public static Connection getSqlServerDatabaseConnection() throws SQLException {
        // Returns a new connection on every call, which the caller owns; the callers shown here
        // each close it with try-with-resources.
        return DriverManager.getConnection(settings.getString("sqlserver.url"),
                settings.getString("sqlserver.user"), settings.getString("sqlserver.password"));
    }

    /** The new adms_db. */
    public static Connection getMySqlDatabaseConnection() throws SQLException {
        return DriverManager.getConnection(settings.getString("mysql.url"),
                settings.getString("mysql.user"), settings.getString("mysql.password"));
    }

    /** Runs a count query on adms_db, logs the count and returns it. */
    public static long getRowCount(String query) throws SQLException {
        try (Connection connection = getMySqlDatabaseConnection()) {
            // ScalarHandler takes the first column of the first row, so the query must return a
            // row or longValue fails on null. Reading it as a Number accepts whatever integer type
            // the driver returns for a count.
            long count = new QueryRunner().query(connection, query, new ScalarHandler<Number>()).longValue();
            logger.info(query + " : " + count);
            return count;
        }
    }

    /** Reads rows of the old database into beans, snake_case columns into camelCase fields. */
    public static <T> List<T> getList(String query, Class<T> type, Object... params) throws SQLException {
        try (Connection connection = getSqlServerDatabaseConnection()) {
            // The params fill the placeholders in order. A NULL column leaves a primitive field at
            // its default, such as 0 for int, and no rows gives an empty list.
            return new QueryRunner().query(connection, query,
                    new BeanListHandler<>(type, new BasicRowProcessor(new GenerousBeanProcessor())), params);
        }
    }
}
