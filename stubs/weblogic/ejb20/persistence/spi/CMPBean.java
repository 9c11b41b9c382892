// Stand-in for the application server's type of the same name (see README: stubs/).
package weblogic.ejb20.persistence.spi;

import java.util.Map;

/** What the container calls on a generated persistence class, beside the EntityBean callbacks. */
public interface CMPBean {
  void __WL_setup(Map map, PersistenceManager manager);

  Object __WL_getPrimaryKey();
}
