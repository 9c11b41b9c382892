// Stand-in for the application server's class of the same name (see README: stubs/).
package weblogic.ejb20.interfaces;

/** Carries the bean instance of one business call from preInvoke to postInvoke. */
public final class InvocationWrapper {
  private final Object bean;

  public InvocationWrapper(Object bean) {
    this.bean = bean;
  }

  public Object getBean() {
    return bean;
  }
}
