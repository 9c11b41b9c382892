// Stand-in for the application server's type of the same name (see README: stubs/).
package weblogic.rmi.spi;

public interface OutboundResponse {
  MsgOutput getMsgOutput();
}
