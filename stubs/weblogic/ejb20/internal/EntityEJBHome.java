// Stand-in for the application server's class of the same name (see README: stubs/).
package weblogic.ejb20.internal;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.rmi.RemoteException;
import java.util.Collections;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.EJBMetaData;
import javax.ejb.EJBObject;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.FinderException;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
import javax.ejb.RemoveException;

import weblogic.ejb20.persistence.spi.CMPBean;
import weblogic.ejb20.persistence.spi.PersistenceManager;
import weblogic.rmi.extensions.server.RemoteReference;
import weblogic.rmi.internal.ServerReference;
import weblogic.rmi.internal.Skeleton;

/**
 * The container's part of an entity home. No transactions, pooling or caching: every call works on
 * a new instance of the persistence class.
 */
public abstract class EntityEJBHome implements EJBHome {
  private final Class<?> ejbObjectClass;
  private final Class<?> primaryKeyClass;
  private Class<?> persistenceClass;
  private PersistenceManager manager;
  boolean readOnly;

  protected EntityEJBHome(Class<?> beanClass, Class<?> ejbObjectClass, Class<?> primaryKeyClass) {
    this.ejbObjectClass = ejbObjectClass;
    this.primaryKeyClass = primaryKeyClass;
  }

  /**
   * Deploys this home: its beans persist through persistenceClass and manager, and a read-only home
   * never stores them. Sets every public MethodDescriptor field of the home.
   */
  public void deploy(Class<?> persistenceClass, PersistenceManager manager, boolean readOnly)
      throws IllegalAccessException {
    this.persistenceClass = persistenceClass;
    this.manager = manager;
    this.readOnly = readOnly;
    for (Field field : getClass().getFields())
      if (field.getType() == MethodDescriptor.class)
        field.set(this, new MethodDescriptor());
  }

  public EJBObject create(MethodDescriptor md, Method ejbCreate, Method ejbPostCreate, Object[] args)
      throws Exception {
    Object[] key = new Object[1];
    try {
      EntityBean bean = newBean(key);
      ejbCreate.invoke(bean, args);
      key[0] = ((CMPBean) bean).__WL_getPrimaryKey();
      ejbPostCreate.invoke(bean, args);
    } catch (Throwable t) {
      throw remote(t, CreateException.class);
    }
    return ejbObject(key[0]);
  }

  public EJBObject findByPrimaryKey(MethodDescriptor md, Object key) throws Exception {
    Object found;
    try {
      found = persistenceClass.getMethod("ejbFindByPrimaryKey", primaryKeyClass)
          .invoke(newBean(new Object[] {key}), key);
    } catch (Throwable t) {
      throw remote(t, FinderException.class);
    }
    return ejbObject(((CMPBean) found).__WL_getPrimaryKey());
  }

  public void remove(MethodDescriptor md, Object key) throws RemoteException, RemoveException {
    try {
      loadedBean(key).ejbRemove();
    } catch (Throwable t) {
      throw remote(t, RemoveException.class);
    }
  }

  public void remove(MethodDescriptor md, Handle handle) throws RemoteException, RemoveException {
    handle.getEJBObject().remove();
  }

  public EJBMetaData getEJBMetaData() {
    // A real EJB home returns its EJBMetaData; this stub throws instead.
    throw new UnsupportedOperationException("This container keeps no EJBMetaData");
  }

  public HomeHandle getHomeHandle() {
    return () -> this;
  }

  /**
   * The EJB object of this home for key, as its callers get it: the stub X_WLStub of the EJB object
   * class X, whose calls reach the object through the skeleton X_WLSkel.
   */
  EJBObject ejbObject(Object key) throws RemoteException {
    try {
      EntityEJBObject object = (EntityEJBObject) ejbObjectClass.getConstructor().newInstance();
      object.home = this;
      object.setPrimaryKey(key);
      String name = ejbObjectClass.getName();
      Skeleton skeleton = (Skeleton) Class.forName(name + "_WLSkel").getConstructor().newInstance();
      return (EJBObject) Class.forName(name + "_WLStub").getConstructor(RemoteReference.class)
          .newInstance(new ServerReference(object, skeleton).getRemoteReference());
    } catch (ReflectiveOperationException e) {
      throw new RemoteException("Cannot make the EJB object", e);
    }
  }

  /** A new, set-up instance of the persistence class, whose context gives key[0] as its key. */
  EntityBean newBean(Object[] key) throws Exception {
    EntityBean bean = (EntityBean) persistenceClass.getConstructor().newInstance();
    // A real EntityContext also answers getEJBObject, getEJBHome and the rest. This proxy gives
    // only the primary key.
    bean.setEntityContext((EntityContext) Proxy.newProxyInstance(EntityContext.class.getClassLoader(),
        new Class<?>[] {EntityContext.class}, (proxy, method, args) -> {
          if (method.getName().equals("getPrimaryKey"))
            return key[0];
          throw new IllegalStateException(method.getName() + " is not offered by this container");
        }));
    ((CMPBean) bean).__WL_setup(Collections.emptyMap(), manager);
    return bean;
  }

  /** The instance for key, loaded from its row. */
  EntityBean loadedBean(Object key) throws Exception {
    EntityBean bean = newBean(new Object[] {key});
    bean.ejbLoad();
    return bean;
  }

  /**
   * What a bean threw, as its remote caller gets it: an exception of the declared type is thrown
   * unchanged, anything else comes back inside a RemoteException.
   */
  static <E extends Exception> RemoteException remote(Throwable t, Class<E> declared) throws E {
    if (t instanceof InvocationTargetException)
      t = t.getCause();
    if (declared.isInstance(t))
      throw declared.cast(t);
    return new RemoteException("The bean failed", t);
  }
}
