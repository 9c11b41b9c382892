/*
 * Extends the Stock remote view with updateStock, taking a new price and volume.
 */
package examples.ejb.extensions.readMostly;

import java.rmi.RemoteException;

public interface StockWriter extends Stock
{
  void updateStock(double price, long volume) throws RemoteException;
}
