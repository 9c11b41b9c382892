// Stand-in for the application server's type of the same name (see README: stubs/).
package weblogic.ejb20.interfaces;

import java.rmi.RemoteException;

public interface EntityEJBObjectIntf {
  void setPrimaryKey(Object key) throws RemoteException;
}
