/*
 * Remote home interface whose only lookup, findByPrimaryKey, returns the Stock with the given
 * symbol.
 */
package examples.ejb.extensions.readMostly;

import java.rmi.RemoteException;

import javax.ejb.EJBHome;
import javax.ejb.FinderException;

public interface StockHome extends javax.ejb.EJBHome {
  public Stock findByPrimaryKey(String symbol) 
  throws FinderException, RemoteException; 
}
