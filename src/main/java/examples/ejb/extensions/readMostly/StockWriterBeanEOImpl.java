/*
 * Serves as the remote entity object for StockWriterBean, wrapping each business call on the bean
 * instance between the container's preInvoke and postInvoke. Every method reads its own
 * MethodDescriptor field from the home, reached by casting getEJBHome() to
 * StockWriterBeanHomeImpl, so those descriptors must be set before any call arrives. The bean
 * comes from the InvocationWrapper that preInvoke returns. Any Throwable from the bean is captured
 * rather than thrown, so postInvoke runs whether or not the bean call succeeded. Failures out of
 * postInvoke reach the caller as RemoteException, and other exception types are wrapped in
 * java.rmi.UnexpectedException.
 */
package examples.ejb.extensions.readMostly;

import java.rmi.RemoteException;

import javax.ejb.RemoveException;

import weblogic.ejb20.interfaces.InvocationWrapper;
import weblogic.ejb20.internal.EntityEJBObject;
import weblogic.utils.PlatformConstants;
import weblogic.utils.StackTraceUtils;

/**
 * Data access methods.  <P>
 *
 */
public class StockWriterBeanEOImpl
    extends EntityEJBObject
    implements StockWriter, PlatformConstants
{


    /**
     * Construct a EJBObject
     */
    public StockWriterBeanEOImpl() {}

    /**
     * Returns the bean's 52-week high through the preInvoke and postInvoke pair; the getters below
     * repeat this exact sequence, each with its own descriptor and bean method.
     */
    public double get52weekHigh()
        throws RemoteException {

        InvocationWrapper wrapper = null;
        StockBean bean = null;
        double result = 0;
        Throwable x = null;

        // preInvoke sits outside both try blocks, so if it throws, no bean method runs, postInvoke
        // is skipped and that exception propagates unchanged.
        wrapper =
            super.preInvoke(
                ((StockWriterBeanHomeImpl) getEJBHome()).md_eo_get52weekHigh);
        // The local is typed StockBean while the cast is to StockWriterBean, so StockWriterBean
        // must be assignable to StockBean for this to compile.
        bean = (StockWriterBean) wrapper.getBean();

        // Catching Throwable, Errors included, lets postInvoke always see the bean's outcome; x
        // stays null when the call succeeds.
        try {
            result = bean.get52weekHigh();
        } catch (Throwable t) {
            x = t;
        }

        // postInvoke receives the captured throwable; a RemoteException it throws passes through
        // as is, and any other Exception is wrapped with the method name and its full stack trace
        // appended after EOL.
        try {
            super.postInvoke(wrapper, x);
        } catch (Exception e) {
            if (e instanceof RemoteException)
                throw (RemoteException) e;
            else
                throw new java.rmi.UnexpectedException(
                    "Unexpected exception in " +
                    "examples.ejb.extensions.readMostly.StockWriterBean.get52weekHigh():"
                        + EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }
        // If the bean threw but postInvoke returned normally, this still returns the default 0 set
        // above.
        return result;
    }

    public double get52weekLow()
        throws RemoteException {

        InvocationWrapper wrapper = null;
        StockBean bean = null;
        double result = 0;
        Throwable x = null;

        wrapper =
            super.preInvoke(
                ((StockWriterBeanHomeImpl) getEJBHome()).md_eo_get52weekLow);
        bean = (StockWriterBean) wrapper.getBean();

        try {
            result = bean.get52weekLow();
        } catch (Throwable t) {
            x = t;
        }

        try {
            super.postInvoke(wrapper, x);
        } catch (Exception e) {
            if (e instanceof RemoteException)
                throw (RemoteException) e;
            else
                throw new java.rmi.UnexpectedException(
                    "Unexpected exception in " +
                    "examples.ejb.extensions.readMostly.StockWriterBean.get52weekLow():"
                        + EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }
        return result;
    }

    public double getPrice()
        throws RemoteException {

        InvocationWrapper wrapper = null;
        StockBean bean = null;
        double result = 0;
        Throwable x = null;

        wrapper =
            super.preInvoke(
                ((StockWriterBeanHomeImpl) getEJBHome()).md_eo_getPrice);
        bean = (StockWriterBean) wrapper.getBean();

        try {
            result = bean.getPrice();
        } catch (Throwable t) {
            x = t;
        }

        try {
            super.postInvoke(wrapper, x);
        } catch (Exception e) {
            if (e instanceof RemoteException)
                throw (RemoteException) e;
            else
                throw new java.rmi.UnexpectedException(
                    "Unexpected exception in " +
                    "examples.ejb.extensions.readMostly.StockWriterBean.getPrice():"
                        + EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }
        return result;
    }

    /**
     * Same sequence as the numeric getters, but the default result is null rather than 0.
     */
    public String getSymbol()
        throws RemoteException {

        InvocationWrapper wrapper = null;
        StockBean bean = null;
        String result = null;
        Throwable x = null;

        wrapper =
            super.preInvoke(
                ((StockWriterBeanHomeImpl) getEJBHome()).md_eo_getSymbol);
        bean = (StockWriterBean) wrapper.getBean();

        try {
            result = bean.getSymbol();
        } catch (Throwable t) {
            x = t;
        }

        try {
            super.postInvoke(wrapper, x);
        } catch (Exception e) {
            if (e instanceof RemoteException)
                throw (RemoteException) e;
            else
                throw new java.rmi.UnexpectedException(
                    "Unexpected exception in " +
                    "examples.ejb.extensions.readMostly.StockWriterBean.getSymbol():"
                        + EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }
        return result;
    }

    /**
     * Same sequence, with a long result defaulting to 0.
     */
    public long getVolume()
        throws RemoteException {

        InvocationWrapper wrapper = null;
        StockBean bean = null;
        long result = 0;
        Throwable x = null;

        wrapper =
            super.preInvoke(
                ((StockWriterBeanHomeImpl) getEJBHome()).md_eo_getVolume);
        bean = (StockWriterBean) wrapper.getBean();

        try {
            result = bean.getVolume();
        } catch (Throwable t) {
            x = t;
        }

        try {
            super.postInvoke(wrapper, x);
        } catch (Exception e) {
            if (e instanceof RemoteException)
                throw (RemoteException) e;
            else
                throw new java.rmi.UnexpectedException(
                    "Unexpected exception in " +
                    "examples.ejb.extensions.readMostly.StockWriterBean.getVolume():"
                        + EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }
        return result;
    }

    /**
     * Removes instance of StockBean.
     *
     * @exception RemoteException
     *        on failure of the container to do a system operation
     * @exception RemoveException
     *        on application specific failure to remove instance
     */
    public void remove()
        throws RemoveException, RemoteException {
        // Removal is handed entirely to the base class with md_eo_remove; no InvocationWrapper is
        // taken and no bean method is called here.
        super.remove(
            ((StockWriterBeanHomeImpl) getEJBHome()).md_eo_remove);
    }


    /**
     * Passes both new values to the bean in one call under md_eo_updateStock_dl; nothing is
     * returned, so the caller learns of failure only through exceptions.
     */
    public void updateStock(double price, long volume)
        throws RemoteException {

        InvocationWrapper wrapper = null;
        StockWriterBean bean = null;
        Throwable x = null;

        wrapper = super.preInvoke(
                      ((StockWriterBeanHomeImpl) getEJBHome()).md_eo_updateStock_dl);
        bean = (StockWriterBean) wrapper.getBean();

        try {

            bean.updateStock(price, volume);
        } catch (Throwable t) {
            x = t;
        }

        try {
            super.postInvoke(wrapper, x);
        } catch (Exception e) {
            if (e instanceof RemoteException)
                throw (RemoteException) e;
            else
                throw new java.rmi.UnexpectedException(
                    "Unexpected exception in " +
                    "examples.ejb.extensions.readMostly.StockWriterBean.updateStock():"
                        + EOL + StackTraceUtils.throwable2StackTrace(e), e);
        }
    }
}
