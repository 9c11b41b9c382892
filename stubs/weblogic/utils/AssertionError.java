// Stand-in for the application server's class of the same name (see README: stubs/).
package weblogic.utils;

public class AssertionError extends java.lang.AssertionError {
  public AssertionError(String message) {
    super(message);
  }
}
