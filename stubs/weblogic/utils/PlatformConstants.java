// Stand-in for the application server's class of the same name (see README: stubs/).
package weblogic.utils;

public interface PlatformConstants {
  String EOL = System.lineSeparator();
}
