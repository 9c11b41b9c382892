// Stand-in for the application server's type of the same name (see README: stubs/).
package weblogic.ejb20.interfaces;

/** Marks a client stub of an EJB object. */
public interface BaseEJBObjectIntf {
}
