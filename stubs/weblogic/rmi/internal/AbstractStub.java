// Stand-in for the application server's class of the same name (see README: stubs/).
package weblogic.rmi.internal;

import java.io.NotSerializableException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

import weblogic.rmi.extensions.server.RemoteReference;

/** Base of the client stubs: ror is the reference through which every call goes. */
public abstract class AbstractStub {
  protected RemoteReference ror;

  public AbstractStub() {
  }

  public AbstractStub(RemoteReference ror) {
    this.ror = ror;
  }

  /** Calls are in-process only and pass stubs by reference, so a stub is never serialized. */
  public void writeExternal(ObjectOutput out) throws NotSerializableException {
    throw new NotSerializableException(getClass().getName());
  }

  public void readExternal(ObjectInput in) throws NotSerializableException {
    throw new NotSerializableException(getClass().getName());
  }
}
