// Stand-in for the application server's class of the same name (see README: stubs/).
package weblogic.ejb20.cmp11.rdbms;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

import javax.ejb.EJBException;

import weblogic.ejb20.persistence.spi.PersistenceManager;

/**
 * Connections for one JDBC URL and the persistent columns of one table. No pooling and no
 * transactions: each connection is new and each statement commits on its own.
 */
public class PersistenceManagerImpl implements PersistenceManager {
  private final String url;
  private final String[] columns;

  /** columns: the persistent columns, in the order the persistence class binds them. */
  public PersistenceManagerImpl(String url, String... columns) {
    this.url = url;
    this.columns = columns.clone();
  }

  public Connection getConnection() throws SQLException {
    return DriverManager.getConnection(url);
  }

  public void releaseConnection(Connection conn) throws SQLException {
    if (conn != null)
      conn.close();
  }

  /** Closes whichever of the three is not null, last the connection. */
  public void releaseResources(Connection conn, Statement stmt, ResultSet rs) {
    try {
      if (rs != null)
        rs.close();
      if (stmt != null)
        stmt.close();
      releaseConnection(conn);
    } catch (SQLException e) {
      throw new EJBException(e);
    }
  }

  /** Binds SQL NULL at index and returns true when value is null; else binds nothing. */
  public boolean setParamNull(PreparedStatement stmt, int index, Object value, String field)
      throws SQLException {
    if (value != null)
      return false;
    stmt.setNull(index, stmt.getParameterMetaData().getParameterType(index));
    return true;
  }

  public String getColumnName(int i) {
    return columns[i];
  }
}
