// Stand-in for the application server's type of the same name (see README: stubs/).
package weblogic.ejb20.persistence.spi;

/** What the container hands to each persistence instance in __WL_setup. */
public interface PersistenceManager {
}
