// Stand-in for the application server's type of the same name (see README: stubs/).
package weblogic.rmi.spi;

import java.io.DataInput;
import java.io.IOException;

public interface MsgInput extends DataInput {
  Object readObject(Class type) throws IOException, ClassNotFoundException;
}
