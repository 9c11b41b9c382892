// Stand-in for the application server's class of the same name (see README: stubs/).
package weblogic.rmi;

public class UnmarshalException extends java.rmi.UnmarshalException {
  public UnmarshalException(String message) {
    super(message);
  }
}
