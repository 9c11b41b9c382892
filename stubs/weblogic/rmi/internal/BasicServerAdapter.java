// Stand-in for the application server's class of the same name (see README: stubs/).
package weblogic.rmi.internal;

import weblogic.rmi.spi.InboundRequest;
import weblogic.rmi.spi.OutboundResponse;

public final class BasicServerAdapter {
  private BasicServerAdapter() {}

  /** This container has no transactions, so there is no transaction context to carry. */
  public static void associateTxContext(InboundRequest req, OutboundResponse res) {
  }
}
