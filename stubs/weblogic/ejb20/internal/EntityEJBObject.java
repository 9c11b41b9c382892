// Stand-in for the application server's class of the same name (see README: stubs/).
package weblogic.ejb20.internal;

import java.rmi.RemoteException;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.EntityBean;
import javax.ejb.Handle;
import javax.ejb.RemoveException;

import weblogic.ejb20.interfaces.EntityEJBObjectIntf;
import weblogic.ejb20.interfaces.InvocationWrapper;

/** The container's part of an EJB object: one entity of one home, named by its primary key. */
public abstract class EntityEJBObject implements EntityEJBObjectIntf {
  EntityEJBHome home;
  private Object primaryKey;

  public EJBHome getEJBHome() {
    return home;
  }

  public Object getPrimaryKey() {
    return primaryKey;
  }

  public void setPrimaryKey(Object key) {
    primaryKey = key;
  }

  public boolean isIdentical(EJBObject other) throws RemoteException {
    return other.getEJBHome() == home && primaryKey.equals(other.getPrimaryKey());
  }

  public Handle getHandle() {
    EntityEJBHome madeBy = home;
    Object key = primaryKey;
    return () -> madeBy.ejbObject(key);
  }

  /** Before a business call: a set-up instance for this object's key, loaded from its row. */
  protected InvocationWrapper preInvoke(MethodDescriptor md) throws RemoteException {
    try {
      return new InvocationWrapper(home.loadedBean(primaryKey));
    } catch (Throwable t) {
      throw EntityEJBHome.remote(t, RemoteException.class);
    }
  }

  /** After a business call: its failure, if any, for the caller; else the instance is stored. */
  protected void postInvoke(InvocationWrapper wrapper, Throwable failure) throws RemoteException {
    try {
      if (failure != null)
        throw failure;
      if (!home.readOnly)
        ((EntityBean) wrapper.getBean()).ejbStore();
    } catch (Throwable t) {
      throw EntityEJBHome.remote(t, RemoteException.class);
    }
  }

  protected void remove(MethodDescriptor md) throws RemoteException, RemoveException {
    home.remove(md, primaryKey);
  }
}
