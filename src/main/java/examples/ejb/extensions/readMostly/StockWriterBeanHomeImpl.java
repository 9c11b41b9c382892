package examples.ejb.extensions.readMostly;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.FinderException;
import javax.ejb.Handle;
import javax.ejb.RemoveException;

import weblogic.ejb20.internal.EntityEJBHome;
import weblogic.ejb20.internal.MethodDescriptor;
import weblogic.utils.PlatformConstants;

/**
 * Home for the entity bean. create, find and remove go through the container base class, using the
 * descriptors and the reflected callback methods held here.
 */
public final class StockWriterBeanHomeImpl
    extends EntityEJBHome
    implements StockWriterHome, PlatformConstants {

    // instance vars
    public MethodDescriptor md_eo_getVolume;
    public MethodDescriptor md_eo_getPrice;
    public MethodDescriptor md_eo_updateStock_dl;
    public MethodDescriptor md_eo_get52weekHigh;
    public MethodDescriptor md_eo_getSymbol;
    public MethodDescriptor md_eo_get52weekLow;
    public MethodDescriptor md_ejbCreate_Sdl;
    public MethodDescriptor md_ejbFindByPrimaryKey_S;
    /**
     * These are resolved once in the static block. create passes them to the container so that
     * ejbCreate and ejbPostCreate get the same arguments.
     */
    private static java.lang.reflect.Method ejbCreateMethod;
    private static java.lang.reflect.Method postEjbCreateMethod;

    static {
        // Both lookups require exact (String, double, long) signatures on StockWriterBean. A
        // missing method fails class initialization with AssertionError. A missing class raises
        // NoClassDefFoundError, which this catch of Exception does not intercept.
        try {
            ejbCreateMethod = StockWriterBean.class.getMethod(
                    "ejbCreate",
                    new Class[]{String.class, Double.TYPE, Long.TYPE});

            postEjbCreateMethod = StockWriterBean.class.getMethod(
                    "ejbPostCreate",
                    new Class[]{String.class, Double.TYPE, Long.TYPE});
        } catch (java.lang.Exception e) {
            throw new weblogic.utils.AssertionError("Unable to find expected methods."
                  +"  Please check your classpath for stale versions of "
                  +"your ejb classes and re-run weblogic.ejbc");
        }
    }

    public MethodDescriptor md_eo_remove;
    public MethodDescriptor md_ejbRemove_Handle;
    public MethodDescriptor md_ejbRemove_O;

    /**
     * Creates new StockWriterBeanHomeImpl.
     */
    public StockWriterBeanHomeImpl() {

        // The superclass receives the bean class, the EJBObject implementation class and String,
        // in that order. String matches the findByPrimaryKey parameter type.
        super(StockWriterBean.class, StockWriterBeanEOImpl.class, String.class);
    }

    /**
     * Create an instance of StockBean.
     *
     * @exception RemoteException
     *        on failure of the container to do a system operation
     * @exception CreateException
     *        on application specific failure to create
     */

    public StockWriter create(String symbol, double price, long volume)
        throws CreateException, RemoteException {

        try {
            // Arguments are boxed in declared order to match the ejbCreate signature. For example,
            // create("X", 12.5, 100) passes {"X", Double 12.5, Long 100}.
            return (StockWriter) super.create(md_ejbCreate_Sdl,
              ejbCreateMethod, postEjbCreateMethod,
              new Object[]{
              symbol,
              new Double(price),
              new Long(volume)});
        } catch (java.lang.Exception e) {
            // RemoteException and CreateException pass through. Anything else becomes a
            // CreateException carrying only the original's toString text, without its cause or
            // stack trace.
            if (e instanceof RemoteException)
                throw (RemoteException) e;
            if (e instanceof CreateException)
                throw (CreateException) e;
            throw new CreateException("Error while creating bean: "
                    + e.toString());
        }
    }

    /**
     * Finds an instance of an StockBean bean by its primary key.
     *
     * @param primaryKey key by which to find
     * @return the <code>StockWriter</code> for the found bean
     * @exception RemoteException
     *        on failure of the container to do a system operation
     * @exception FinderException
     *        on application specific failure to find instance
     */

    public StockWriter findByPrimaryKey(String primaryKey)
        throws FinderException, RemoteException {

        try {
            return (StockWriter) super.findByPrimaryKey(
                md_ejbFindByPrimaryKey_S, primaryKey);
   

        } catch (java.lang.Exception e) {
            // This uses the same translation as create: declared exceptions pass through, and
            // others are flattened into a FinderException message.
            if (e instanceof RemoteException)
                throw (RemoteException) e;
            if (e instanceof FinderException)
                throw (FinderException) e;

            throw new FinderException("Error while finding bean: "
                    + e.toString());
        }
    }

    /**
     * Remove an entity bean on the EJBHome.  
     *
     * @param pk primary key of the entity bean
     *
     * @exception RemoveException
     *        on application specific failure to remove instance
     * @exception RemoteException
     *        on failure of the container to do a system operation
     */


    public void remove(Object pk)
        throws RemoteException, RemoveException {

        // Removal by key and removal by handle each use their own descriptor; the base class
        // performs the removal.
        super.remove(md_ejbRemove_O, pk);
    }

    /**
     * Invoke the remove() method on an EJBObject
     *
     * @param handle
     *        handle for the instance of the EJBObject
     *
     * @exception RemoteException
     *        on failure of the container to do a system operation
     * @exception RemoveException
     *        on application specific failure to remove instance
     */


    public void remove(Handle handle)
        throws RemoteException, RemoveException {

        super.remove(md_ejbRemove_Handle, handle);
    }

}
