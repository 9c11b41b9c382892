// Stand-in for the application server's type of the same name (see README: stubs/).
package weblogic.rmi.spi;

/** A call on its way out: the stub writes the arguments, then sends it. */
public interface OutboundRequest {
  MsgOutput getMsgOutput();

  /** Runs the call; whatever the server side throws comes out of here unchanged. */
  InboundResponse sendReceive() throws Throwable;
}
