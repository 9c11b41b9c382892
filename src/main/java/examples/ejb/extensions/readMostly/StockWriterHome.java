package examples.ejb.extensions.readMostly;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.FinderException;

/**
 * create stores a new stock, its 52-week high and low at the opening price. findByPrimaryKey throws
 * ObjectNotFoundException when no row has the given symbol.
 */
public interface StockWriterHome extends javax.ejb.EJBHome {
  /**
   * The test reads back the row for ("ACME", 12.5, 100) as price 12.5, volume 100, yearHigh 12.5
   * and yearLow 12.5.
   */
  public StockWriter create(String symbol, double price, long volume)
  throws CreateException, RemoteException;

  public StockWriter findByPrimaryKey(String symbol)
  throws FinderException, RemoteException;
}
