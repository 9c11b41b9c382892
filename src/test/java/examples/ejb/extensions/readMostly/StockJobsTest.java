/*
 * Checks the two homes end to end, each test on its own in-memory database. Results are checked
 * through the beans' views and also by reading StockTable directly over JDBC. The tests cover
 * create, find, price updates, removal by object, key and handle, identity, and how failures reach
 * the caller. The last tests call the skeletons and stubs without any server, using a reference
 * whose empty responses count how often they are closed.
 */
package examples.ejb.extensions.readMostly;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.UUID;

import javax.ejb.DuplicateKeyException;
import javax.ejb.NoSuchEntityException;
import javax.ejb.ObjectNotFoundException;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import weblogic.rmi.extensions.server.RemoteReference;
import weblogic.rmi.spi.InboundResponse;
import weblogic.rmi.spi.MsgInput;
import weblogic.rmi.spi.MsgOutput;
import weblogic.rmi.spi.OutboundRequest;

class StockJobsTest {
  private String url;
  private Server server;

  @BeforeEach
  void deploy() throws Exception {
    // A random UUID in the database name gives every test an empty database, so rows never carry
    // over between tests. create=true makes Derby create it on first connect.
    url = "jdbc:derby:memory:" + UUID.randomUUID() + ";create=true";
    server = new Server(url);
  }

  /** The stored row of symbol as [price, volume, yearHigh, yearLow], or null when there is none. */
  private List<Object> row(String symbol) throws SQLException {
    // Reads the row on its own connection, bypassing both homes, so it shows exactly what ejbStore
    // or ejbRemove left in the table.
    try (Connection conn = DriverManager.getConnection(url);
         PreparedStatement stmt = conn.prepareStatement(
             "select price, volume, yearHigh, yearLow from StockTable where symbol = ?")) {
      stmt.setString(1, symbol);
      ResultSet rs = stmt.executeQuery();
      // Volume is boxed as a Long, so expected lists must write it as 100L. A plain 100 would be
      // an Integer and never equal the stored value.
      return rs.next() ? List.of(rs.getDouble(1), rs.getLong(2), rs.getDouble(3), rs.getDouble(4)) : null;
    }
  }

  /**
   * Walks the whole cause chain and returns the first throwable of the given type, or null when
   * none matches.
   */
  private static <T extends Throwable> T causeOf(Throwable t, Class<T> type) {
    for (; t != null; t = t.getCause())
      if (type.isInstance(t))
        return type.cast(t);
    return null;
  }

  /** What a view reads: symbol, price, volume, 52-week high and low. */
  private static List<Object> read(Stock stock) throws RemoteException {
    return List.of(stock.getSymbol(), stock.getPrice(), stock.getVolume(), stock.get52weekHigh(),
        stock.get52weekLow());
  }

  @Test
  void createStoresOneRowAndRefusesAnExistingSymbol() throws Exception {
    server.stockWriterHome.create("ACME", 12.5, 100);
    // A new stock's 52-week high and low both start at its opening price, 12.5 here.
    assertEquals(List.of(12.5, 100L, 12.5, 12.5), row("ACME"));

    RemoteException e = assertThrows(RemoteException.class,
        () -> server.stockWriterHome.create("ACME", 99.0, 1));
    // The DuplicateKeyException is found by searching the cause chain, because it reaches the
    // caller wrapped in a RemoteException.
    assertTrue(causeOf(e, DuplicateKeyException.class).getMessage().contains("already exists"));
    // The refused create leaves the first row untouched, including its price of 12.5 rather than
    // 99.0.
    assertEquals(List.of(12.5, 100L, 12.5, 12.5), row("ACME"));
  }

  @Test
  void readOnlyViewFindsAndReadsAStock() throws Exception {
    server.stockWriterHome.create("ACME", 12.5, 100);
    Stock stock = server.stockHome.findByPrimaryKey("ACME");
    assertEquals(List.of("ACME", 12.5, 100L, 12.5, 12.5), read(stock));

    assertThrows(ObjectNotFoundException.class, () -> server.stockHome.findByPrimaryKey("NONE"));
    // A null key fails the same way as an unknown symbol.
    assertThrows(ObjectNotFoundException.class, () -> server.stockHome.findByPrimaryKey(null));
  }

  @Test
  void writerViewFindsAndReadsAStock() throws Exception {
    server.stockWriterHome.create("ACME", 12.5, 100);
    StockWriter stock = server.stockWriterHome.findByPrimaryKey("ACME");
    assertEquals(List.of("ACME", 12.5, 100L, 12.5, 12.5), read(stock));
    assertThrows(ObjectNotFoundException.class, () -> server.stockWriterHome.findByPrimaryKey("NONE"));
  }

  @Test
  void updateStoresPriceAndVolumeAndOnlyWidensTheRange() throws Exception {
    StockWriter writer = server.stockWriterHome.create("ACME", 12.5, 100);
    Stock reader = server.stockHome.findByPrimaryKey("ACME");

    // Tracing the range: 14.0 is above the high of 12.5, so the high becomes 14.0. Then 13.0 falls
    // inside 12.5 to 14.0, so only price and volume change. Then 11.0 is below the low, so the low
    // becomes 11.0.
    writer.updateStock(14.0, 250);
    assertEquals(List.of(14.0, 250L, 14.0, 12.5), row("ACME"));
    writer.updateStock(13.0, 300);
    assertEquals(List.of(13.0, 300L, 14.0, 12.5), row("ACME"));
    writer.updateStock(11.0, 320);
    assertEquals(List.of(11.0, 320L, 14.0, 11.0), row("ACME"));

    // The reader was found before any update, yet it sees the latest row, because each business
    // call loads a new instance from the table.
    assertEquals(List.of("ACME", 11.0, 320L, 14.0, 11.0), read(reader));
  }

  @Test
  void removeThroughEitherObjectOrTheHomeDeletesTheRow() throws Exception {
    StockWriter writer = server.stockWriterHome.create("A", 1.0, 1);
    server.stockWriterHome.create("B", 2.0, 2);
    server.stockWriterHome.create("C", 3.0, 3);

    // Three routes to removal are tested: a writer object, a read-only view's object, and a home
    // given a key.
    writer.remove();
    server.stockHome.findByPrimaryKey("B").remove();
    server.stockWriterHome.remove("C");

    for (String symbol : new String[] {"A", "B", "C"}) {
      assertNull(row(symbol));
      assertThrows(ObjectNotFoundException.class, () -> server.stockHome.findByPrimaryKey(symbol));
    }
    // Removing an already deleted row fails again, whether through the object or through the home.
    assertThrows(RemoteException.class, writer::remove);
    assertThrows(RemoteException.class, () -> server.stockWriterHome.remove("C"));
  }

  @Test
  void callsOnARemovedStockFailWithNoSuchEntity() throws Exception {
    StockWriter writer = server.stockWriterHome.create("ACME", 12.5, 100);
    Stock reader = server.stockHome.findByPrimaryKey("ACME");
    server.stockHome.remove("ACME");

    // Here the NoSuchEntityException is the direct cause of the RemoteException, not a deeper link
    // in the chain.
    assertInstanceOf(NoSuchEntityException.class,
        assertThrows(RemoteException.class, reader::getPrice).getCause());
    assertInstanceOf(NoSuchEntityException.class,
        assertThrows(RemoteException.class, () -> writer.updateStock(1.0, 1)).getCause());
    assertNull(row("ACME"));
  }

  @Test
  void aSecondServerOnTheSameDatabaseKeepsItsRows() throws Exception {
    server.stockWriterHome.create("ACME", 12.5, 100);
    // The second Server finds STOCKTABLE already present and skips the script, so the row written
    // through the first one is still there.
    assertEquals(12.5, new Server(url).stockHome.findByPrimaryKey("ACME").getPrice());
  }

  @Test
  void bothHomesHandOutClientStubs() throws Exception {
    assertInstanceOf(StockWriterBeanEOImpl_WLStub.class, server.stockWriterHome.create("ACME", 12.5, 100));
    assertInstanceOf(StockWriterBeanEOImpl_WLStub.class, server.stockWriterHome.findByPrimaryKey("ACME"));
    assertInstanceOf(StockBeanEOImpl_WLStub.class, server.stockHome.findByPrimaryKey("ACME"));
  }

  @Test
  void identityAndHandles() throws Exception {
    server.stockWriterHome.create("A", 1.0, 1);
    server.stockWriterHome.create("B", 2.0, 2);
    Stock a = server.stockHome.findByPrimaryKey("A");
    StockWriter aWriter = server.stockWriterHome.findByPrimaryKey("A");

    assertEquals("A", a.getPrimaryKey());
    assertTrue(a.isIdentical(server.stockHome.findByPrimaryKey("A")));
    assertFalse(a.isIdentical(server.stockHome.findByPrimaryKey("B")));
    // The same key in the other home is not identical, because isIdentical compares the homes as
    // well as the keys.
    assertFalse(a.isIdentical(aWriter));
    assertSame(server.stockHome, a.getEJBHome());
    assertSame(server.stockWriterHome, aWriter.getEJBHome());
    // A handle keeps only its home and key and builds a new stub when asked for its EJB object.
    assertTrue(a.isIdentical(a.getHandle().getEJBObject()));

    server.stockHome.remove(a.getHandle());
    assertNull(row("A"));
    server.stockWriterHome.remove(server.stockWriterHome.findByPrimaryKey("B").getHandle());
    assertNull(row("B"));
  }

  @Test
  void skeletonsRefuseAnUnknownMethodIndex() {
    assertTrue(assertThrows(weblogic.rmi.UnmarshalException.class,
        () -> new StockBeanEOImpl_WLSkel().invoke(null, 11, null, null)).getMessage().contains("out of range"));
    assertTrue(assertThrows(weblogic.rmi.UnmarshalException.class,
        () -> new StockWriterBeanEOImpl_WLSkel().invoke(null, 12, null, null)).getMessage().contains("out of range"));
  }

  /** Arguments a stub writes, dropped: the calls below go to no server. */
  private static final class DroppedArguments extends DataOutputStream implements MsgOutput {
    DroppedArguments() {
      // The argument bytes go to a buffer that is never read, and writeObject drops objects, so
      // stubs can marshal without a receiver.
      super(new ByteArrayOutputStream());
    }

    public void writeObject(Object value, Class type) {
    }
  }

  /** A reference whose calls return empty responses, each adding one to closes when closed. */
  private static RemoteReference countingCloses(int[] closes) {
    // Ignores method and index, and gives every call its own request, so each call made through
    // this reference adds at most one close.
    return (method, index) -> new OutboundRequest() {
      private final MsgOutput output = new DroppedArguments();

      public MsgOutput getMsgOutput() {
        return output;
      }

      public InboundResponse sendReceive() {
        return new InboundResponse() {
          public MsgInput getMsgInput() {
            // No response has data, so only calls that read no result can use this reference.
            return null;
          }

          public void close() {
            closes[0]++;
          }
        };
      }
    };
  }

  @Test
  void voidCallsOnTheStubsCloseTheirResponse() throws Exception {
    // A one-element array lets the anonymous response classes increment a count that the test
    // reads afterwards.
    int[] closes = {0};
    StockWriterBeanEOImpl_WLStub writer = new StockWriterBeanEOImpl_WLStub(countingCloses(closes));
    writer.updateStock(14.0, 250);
    writer.setPrimaryKey("ACME");
    writer.remove();
    // Three void calls on the writer stub, so three responses are closed.
    assertEquals(3, closes[0]);

    StockBeanEOImpl_WLStub stock = new StockBeanEOImpl_WLStub(countingCloses(closes));
    stock.setPrimaryKey("ACME");
    stock.remove();
    // The same counter is passed to the second stub, so its two calls raise the total from 3 to 5.
    assertEquals(5, closes[0]);
  }
}
