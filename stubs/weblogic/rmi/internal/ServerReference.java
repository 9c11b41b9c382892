// Stand-in for the application server's class of the same name (see README: stubs/).
package weblogic.rmi.internal;

import weblogic.rmi.extensions.server.RemoteReference;
import weblogic.rmi.spi.InboundResponse;
import weblogic.rmi.spi.MsgOutput;
import weblogic.rmi.spi.OutboundRequest;

/** A remote object on the server side: the implementation and the skeleton that calls it. */
public final class ServerReference {
  private final Object implementation;
  private final Skeleton skeleton;

  public ServerReference(Object implementation, Skeleton skeleton) {
    this.implementation = implementation;
    this.skeleton = skeleton;
  }

  public Object getImplementation() {
    return implementation;
  }

  /** A reference for stubs: each call is a loopback in this JVM, run by the skeleton. */
  public RemoteReference getRemoteReference() {
    return (method, index) -> new OutboundRequest() {
      private final LoopbackMessage request = new LoopbackMessage();

      public MsgOutput getMsgOutput() {
        return request.getMsgOutput();
      }

      public InboundResponse sendReceive() throws Throwable {
        LoopbackMessage response = new LoopbackMessage();
        skeleton.invoke(ServerReference.this, index, request, response);
        return response;
      }
    };
  }
}
