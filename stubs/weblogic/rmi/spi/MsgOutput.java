// Stand-in for the application server's type of the same name (see README: stubs/).
package weblogic.rmi.spi;

import java.io.DataOutput;
import java.io.IOException;

public interface MsgOutput extends DataOutput {
  void writeObject(Object value, Class type) throws IOException;
}
