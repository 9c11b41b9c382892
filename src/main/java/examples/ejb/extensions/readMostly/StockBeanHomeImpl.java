/*
 * Home for Stock entities: it passes StockBean, StockBeanEOImpl and String to the EntityEJBHome
 * base, and turns finder and remove calls into base-class calls that each carry a MethodDescriptor
 * field. The public md_ fields are also read by StockBeanEOImpl, and nothing in this class assigns
 * them, so they must be set before any call uses them.
 */
package examples.ejb.extensions.readMostly;

import weblogic.ejb20.internal.EntityEJBHome;
import weblogic.ejb20.internal.MethodDescriptor;
import weblogic.utils.PlatformConstants;

public final class StockBeanHomeImpl extends EntityEJBHome implements StockHome, PlatformConstants  {

	public MethodDescriptor md_eo_getVolume;
	public MethodDescriptor md_eo_getPrice;
	public MethodDescriptor md_eo_get52weekHigh;
	public MethodDescriptor md_eo_getSymbol;
	public MethodDescriptor md_eo_get52weekLow;
	public MethodDescriptor md_ejbFindByPrimaryKey_S;
	public MethodDescriptor md_eo_remove;
	public MethodDescriptor md_ejbRemove_Handle;
	public MethodDescriptor md_ejbRemove_O;

	public StockBeanHomeImpl() {
		super(StockBean.class, StockBeanEOImpl.class, String.class);
	}

	/**
	 * Finds a stock by its symbol; RemoteException and FinderException pass through, and any other
	 * Exception becomes a FinderException that keeps only its toString text and drops the stack
	 * trace.
	 */
	public examples.ejb.extensions.readMostly.Stock findByPrimaryKey(String symbol)
		throws javax.ejb.FinderException, java.rmi.RemoteException {
		try {
			return (examples.ejb.extensions.readMostly.Stock)super.findByPrimaryKey(md_ejbFindByPrimaryKey_S, symbol);
		} catch (java.lang.Exception _oracle_x) {
			if (_oracle_x instanceof java.rmi.RemoteException)
				throw (java.rmi.RemoteException) _oracle_x;
			else if (_oracle_x instanceof javax.ejb.FinderException)
				throw (javax.ejb.FinderException) _oracle_x;
			else
				throw new javax.ejb.FinderException(
					"Error while finding bean: " +  _oracle_x.toString());
		}
	}
	public void remove(java.lang.Object primaryKey)
		throws java.rmi.RemoteException, javax.ejb.RemoveException {
		super.remove(md_ejbRemove_O, primaryKey);
	}
	public void remove(javax.ejb.Handle handle)
		throws java.rmi.RemoteException, javax.ejb.RemoveException {
		super.remove(md_ejbRemove_Handle, handle);
	}
}
