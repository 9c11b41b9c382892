/*
 * Builds one PersistenceManagerImpl over the JDBC URL and shares it between two homes. It runs the
 * schema script only on a database that has no STOCKTABLE yet, so a second Server on the same URL
 * keeps the existing rows. Deploying StockBean as read-only means its calls never store.
 * StockWriterBean's calls store their changes.
 */
package examples.ejb.extensions.readMostly;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

import weblogic.ejb20.cmp11.rdbms.PersistenceManagerImpl;

/**
 * The container's part: deploys both homes on one database, creating StockTable from
 * StockTable.sql when it is missing. Stock is the read-only view, StockWriter the read-write one.
 */
public final class Server {
  public final StockHome stockHome;
  public final StockWriterHome stockWriterHome;

  public Server(String jdbcUrl) throws IOException, SQLException, IllegalAccessException {
    // The column names are listed in the order the persistence classes bind them, so reordering
    // them would bind values to the wrong columns.
    PersistenceManagerImpl manager = new PersistenceManagerImpl(jdbcUrl,
        "yearLow", "volume", "price", "symbol", "yearHigh");
    try (Connection conn = manager.getConnection();
         Statement stmt = conn.createStatement()) {
      // Unquoted SQL identifiers are stored in upper case, so the metadata lookup asks for
      // STOCKTABLE. Blank pieces, such as the text after the script's final semicolon, are
      // skipped.
      if (!conn.getMetaData().getTables(null, null, "STOCKTABLE", null).next())
        for (String sql : ddl().split(";"))
          if (!sql.isBlank())
            stmt.execute(sql);
    }
    StockBeanHomeImpl stocks = new StockBeanHomeImpl();
    // With readOnly true, postInvoke never calls ejbStore, so calls through this home never write
    // the row back.
    stocks.deploy(StockBean_WebLogic_CMP_RDBMS.class, manager, true);
    StockWriterBeanHomeImpl writers = new StockWriterBeanHomeImpl();
    // With readOnly false, each business call on a StockWriter stores the instance after it runs.
    writers.deploy(StockWriterBean_WebLogic_CMP_RDBMS.class, manager, false);
    stockHome = stocks;
    stockWriterHome = writers;
  }

  private static String ddl() throws IOException {
    // The resource name has no leading slash, so it resolves inside this class's package.
    try (InputStream in = Server.class.getResourceAsStream("StockTable.sql")) {
      return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }
  }
}
