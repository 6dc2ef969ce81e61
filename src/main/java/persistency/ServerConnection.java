package persistency;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * Opens a JDBC connection to the company SQL server named by the settings
 * ccp.db.url, ccp.db.user and ccp.db.password. The caller closes it.
 */
public class ServerConnection {

    public Connection getConnection() throws SQLException, ClassNotFoundException {
        Class.forName("org.mariadb.jdbc.Driver");
        return DriverManager.getConnection(System.getProperty("ccp.db.url"),
                System.getProperty("ccp.db.user"), System.getProperty("ccp.db.password"));
    }
}
