// Stand-in for the application server's class of the same name (see README: stubs/).
package weblogic.utils;

import java.io.PrintWriter;
import java.io.StringWriter;

public final class StackTraceUtils {
  private StackTraceUtils() {}

  /** The stack trace that printStackTrace would print, as text. */
  public static String throwable2StackTrace(Throwable t) {
    StringWriter text = new StringWriter();
    t.printStackTrace(new PrintWriter(text, true));
    return text.toString();
  }
}
