// Stand-in for the application server's type of the same name (see README: stubs/).
package weblogic.rmi.spi;

import java.io.IOException;

public interface InboundResponse {
  MsgInput getMsgInput();

  void close() throws IOException;
}
