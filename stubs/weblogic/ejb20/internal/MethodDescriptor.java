// Stand-in for the application server's class of the same name (see README: stubs/).
package weblogic.ejb20.internal;

/** One per public md_* field of a home, set when the home is deployed. */
public final class MethodDescriptor {
}
