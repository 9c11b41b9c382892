// Stand-in for the application server's type of the same name (see README: stubs/).
package weblogic.rmi.extensions.server;

import java.io.IOException;
import java.lang.reflect.Method;

import weblogic.rmi.spi.OutboundRequest;

/** What a stub holds to reach its remote object. */
public interface RemoteReference {
  /** Opens a call of method, which the server side knows by index. */
  OutboundRequest getOutboundRequest(Method method, int index) throws IOException;
}
