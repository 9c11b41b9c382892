/*
 * Server-side remote object for a stock entity that routes each Stock getter through the container
 * instead of calling the bean directly. Each call takes its method descriptor from the home and
 * passes it to preInvoke, which returns an InvocationWrapper holding the bean instance. The call
 * then runs the matching StockBean getter and hands the result or the caught Throwable to
 * postInvoke. Exceptions from postInvoke reach the client as RemoteException, either unchanged or
 * wrapped in UnexpectedException. getEJBHome must return a StockBeanHomeImpl, since every method
 * casts to it to read the md_eo_ descriptor fields.
 */
package examples.ejb.extensions.readMostly;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

import javax.ejb.RemoveException;

import weblogic.ejb20.interfaces.InvocationWrapper;
import weblogic.ejb20.internal.EntityEJBObject;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

public class StockBeanEOImpl extends EntityEJBObject
	implements Stock, PlatformConstants {

	/**
	 * The other getters repeat this pattern exactly and differ only in descriptor, bean method and
	 * return type.
	 */
	public double get52weekHigh() throws RemoteException {
		// The wrapper returned here must reach postInvoke below, so the container can close what
		// preInvoke opened for this descriptor.
		InvocationWrapper _oracle_auto_wrapper = 
			super.preInvoke(((StockBeanHomeImpl)getEJBHome()).md_eo_get52weekHigh);
		StockBean _oracle_bean = (StockBean) _oracle_auto_wrapper.getBean();
		Throwable _oracle_e = null;
		double _oracle_return_value = 0;

		// Throwable is caught, not only Exception, so errors thrown by the bean still reach
		// postInvoke and do not skip it.
		try {
			_oracle_return_value = _oracle_bean.get52weekHigh();
		} catch (Throwable _oracle_t) { _oracle_e = _oracle_t; }

		try {
			// postInvoke runs whether or not the bean call failed and receives the failure, or
			// null, as its second argument; the value is returned only if postInvoke completes
			// normally.
			super.postInvoke(_oracle_auto_wrapper, _oracle_e);
		} catch (Exception _oracle_x) {
			// A RemoteException passes through unchanged; any other Exception becomes an
			// UnexpectedException whose message names the bean method and appends the stack trace
			// after the platform line separator EOL.
			if (_oracle_x instanceof RemoteException)
				throw (RemoteException) _oracle_x;
			else
				throw new UnexpectedException(
					"Unexpected exception in examples.ejb.extensions.readMostly.StockBean.get52weekHigh():"
					+ EOL + StackTraceUtils.throwable2StackTrace(_oracle_x),
					_oracle_x );
		}
		return _oracle_return_value;
	}
	public double get52weekLow() throws RemoteException {
		InvocationWrapper _oracle_auto_wrapper = 
			super.preInvoke(((StockBeanHomeImpl)getEJBHome()).md_eo_get52weekLow);
		StockBean _oracle_bean = (StockBean) _oracle_auto_wrapper.getBean();
		Throwable _oracle_e = null;
		double _oracle_return_value = 0;

		try {
			_oracle_return_value = _oracle_bean.get52weekLow();
		} catch (Throwable _oracle_t) { _oracle_e = _oracle_t; }

		try {
			super.postInvoke(_oracle_auto_wrapper, _oracle_e);
		} catch (Exception _oracle_x) {
			if (_oracle_x instanceof RemoteException)
				throw (RemoteException) _oracle_x;
			else
				throw new UnexpectedException(
					"Unexpected exception in examples.ejb.extensions.readMostly.StockBean.get52weekLow():"
					+ EOL + StackTraceUtils.throwable2StackTrace(_oracle_x),
					_oracle_x );
		}
		return _oracle_return_value;
	}
	public double getPrice() throws RemoteException {
		InvocationWrapper _oracle_auto_wrapper = 
			super.preInvoke(((StockBeanHomeImpl)getEJBHome()).md_eo_getPrice);
		StockBean _oracle_bean = (StockBean) _oracle_auto_wrapper.getBean();
		Throwable _oracle_e = null;
		double _oracle_return_value = 0;

		try {
			_oracle_return_value = _oracle_bean.getPrice();
		} catch (Throwable _oracle_t) { _oracle_e = _oracle_t; }

		try {
			super.postInvoke(_oracle_auto_wrapper, _oracle_e);
		} catch (Exception _oracle_x) {
			if (_oracle_x instanceof RemoteException)
				throw (RemoteException) _oracle_x;
			else
				throw new UnexpectedException(
					"Unexpected exception in examples.ejb.extensions.readMostly.StockBean.getPrice():"
					+ EOL + StackTraceUtils.throwable2StackTrace(_oracle_x),
					_oracle_x );
		}
		return _oracle_return_value;
	}
	public String getSymbol() throws RemoteException {
		InvocationWrapper _oracle_auto_wrapper = 
			super.preInvoke(((StockBeanHomeImpl)getEJBHome()).md_eo_getSymbol);
		StockBean _oracle_bean = (StockBean) _oracle_auto_wrapper.getBean();
		Throwable _oracle_e = null;
		String  _oracle_return_value = null;

		try {
			_oracle_return_value = _oracle_bean.getSymbol();
		} catch (Throwable _oracle_t) { _oracle_e = _oracle_t; }

		try {
			super.postInvoke(_oracle_auto_wrapper, _oracle_e);
		} catch (Exception _oracle_x) {
			if (_oracle_x instanceof RemoteException)
				throw (RemoteException) _oracle_x;
			else
				throw new UnexpectedException(
					"Unexpected exception in examples.ejb.extensions.readMostly.StockBean.getSymbol():"
					+ EOL + StackTraceUtils.throwable2StackTrace(_oracle_x),
					_oracle_x );
		}
		return _oracle_return_value;
	}
	public long getVolume() throws RemoteException {
		InvocationWrapper _oracle_auto_wrapper = 
			super.preInvoke(((StockBeanHomeImpl)getEJBHome()).md_eo_getVolume);
		StockBean _oracle_bean = (StockBean) _oracle_auto_wrapper.getBean();
		Throwable _oracle_e = null;
		long _oracle_return_value = 0;

		try {
			_oracle_return_value = _oracle_bean.getVolume();
		} catch (Throwable _oracle_t) { _oracle_e = _oracle_t; }

		try {
			super.postInvoke(_oracle_auto_wrapper, _oracle_e);
		} catch (Exception _oracle_x) {
			if (_oracle_x instanceof RemoteException)
				throw (RemoteException) _oracle_x;
			else
				throw new UnexpectedException(
					"Unexpected exception in examples.ejb.extensions.readMostly.StockBean.getVolume():"
					+ EOL + StackTraceUtils.throwable2StackTrace(_oracle_x),
					_oracle_x );
		}
		return _oracle_return_value;
	}
	/**
	 * remove does not follow the preInvoke/postInvoke pattern; it passes the home's md_eo_remove
	 * descriptor to the inherited remove.
	 */
	public void remove() throws RemoveException, RemoteException {
		super.remove(((StockBeanHomeImpl)getEJBHome()).md_eo_remove);
	}
}
