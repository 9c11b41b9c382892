/*
 * Remote read-only view of one stock: clients call these five getters over RMI, so each call can
 * fail with RemoteException instead of returning a value.
 */
package examples.ejb.extensions.readMostly;

public abstract interface Stock extends javax.ejb.EJBObject {
	public abstract double get52weekHigh()	throws java.rmi.RemoteException;
	public abstract double get52weekLow()	throws java.rmi.RemoteException;
	public abstract double getPrice() throws java.rmi.RemoteException;
	public abstract String getSymbol() throws java.rmi.RemoteException;
	public abstract long getVolume() throws java.rmi.RemoteException;
}
