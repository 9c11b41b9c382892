// Stand-in for the application server's class of the same name (see README: stubs/).
package weblogic.ejb20.cmp11.rdbms;

import weblogic.utils.StackTraceUtils;

public final class RDBMSUtils {
  private RDBMSUtils() {}

  public static String throwable2StackTrace(Throwable t) {
    return StackTraceUtils.throwable2StackTrace(t);
  }
}
