// Part of the stand-in for the application server (see README: stubs/).
package weblogic.rmi.internal;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.List;

import weblogic.rmi.spi.InboundRequest;
import weblogic.rmi.spi.InboundResponse;
import weblogic.rmi.spi.MsgInput;
import weblogic.rmi.spi.MsgOutput;
import weblogic.rmi.spi.OutboundResponse;

/**
 * One message of an in-process call, a request or a response: primitives go through a byte stream
 * in the order written, objects by reference. It is read after all of it is written.
 */
final class LoopbackMessage implements InboundRequest, OutboundResponse, InboundResponse {
  private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
  private final List<Object> objects = new ArrayList<>();
  private final MsgOutput output = new Output();
  private MsgInput input;

  public MsgOutput getMsgOutput() {
    return output;
  }

  public MsgInput getMsgInput() {
    if (input == null)
      input = new Input();
    return input;
  }

  public void close() {
  }

  private final class Output extends DataOutputStream implements MsgOutput {
    Output() {
      super(bytes);
    }

    public void writeObject(Object value, Class type) {
      objects.add(value);
    }
  }

  private final class Input extends DataInputStream implements MsgInput {
    private int next;

    Input() {
      super(new ByteArrayInputStream(bytes.toByteArray()));
    }

    public Object readObject(Class type) {
      return objects.get(next++);
    }
  }
}
