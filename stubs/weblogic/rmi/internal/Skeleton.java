// Stand-in for the application server's class of the same name (see README: stubs/).
package weblogic.rmi.internal;

import weblogic.rmi.spi.InboundRequest;
import weblogic.rmi.spi.OutboundResponse;

/** Server side of a remote object: runs the call with the given method index. */
public abstract class Skeleton {
  public abstract OutboundResponse invoke(ServerReference ref, int index, InboundRequest req,
      OutboundResponse res) throws Throwable;

  /** A text naming the method index, for error messages. */
  protected String methodInfo(int index) {
    return "method index " + index;
  }
}
