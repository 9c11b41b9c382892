// Stand-in for the application server's type of the same name (see README: stubs/).
package weblogic.rmi.extensions.server;

/** Marks a client stub. */
public interface Stub {
}
