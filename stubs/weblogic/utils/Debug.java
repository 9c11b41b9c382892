// Stand-in for the application server's class of the same name (see README: stubs/).
package weblogic.utils;

public final class Debug {
  private Debug() {}

  /** Verbose output of the persistence classes. */
  public static void say(String message) {
    System.out.println(message);
  }
}
