/*
 * Acts as the client-side proxy for a stock entity bean. Each business method and each EJBObject
 * method becomes a remote call on the reference held by the superclass, instead of running
 * locally. Every call follows one pattern: obtain an outbound request keyed by a reflected Method
 * and its slot number, write any arguments, send and wait, read the typed return value, then close
 * the response. The Method objects and their numbered array are class-wide state, resolved once by
 * ensureInitialized. Both constructors and wl_getMethods call it before use. Failures are
 * funnelled into RemoteException subclasses, Errors, RuntimeExceptions or RemoveException, the one
 * other declared checked exception.
 */
package examples.ejb.extensions.readMostly;

import java.io.DataOutput;
import java.io.Externalizable;
import java.io.IOException;
import java.lang.reflect.Method;
import java.rmi.MarshalException;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.rmi.UnexpectedException;
import java.rmi.UnmarshalException;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.RemoveException;

import weblogic.ejb20.interfaces.BaseEJBObjectIntf;
import weblogic.ejb20.interfaces.EntityEJBObjectIntf;
import weblogic.rmi.extensions.server.RemoteReference;
import weblogic.rmi.extensions.server.Stub;
import weblogic.rmi.internal.AbstractStub;
import weblogic.rmi.spi.InboundResponse;
import weblogic.rmi.spi.OutboundRequest;

/**
 * Implements the bean's remote interfaces, so client code can hold it as a StockWriter or an
 * EJBObject. The class declares no instance fields of its own; every interface method forwards
 * over the wire through super.ror.
 */
public class StockWriterBeanEOImpl_WLStub extends AbstractStub implements BaseEJBObjectIntf, EntityEJBObjectIntf, StockWriter, Remote, Externalizable, Stub {
    /**
     * Volatile so that the unlocked check in ensureInitialized sees true only after the writes
     * made under the lock, including the Method fields and the array slots.
     */
    private static volatile boolean initialized = false;
    /**
     * Monitor for the one-time lookup; it is held only while methods are being resolved, never
     * during a remote call.
     */
    private static volatile Object lock = new Object();
    /**
     * Each Method below identifies one remote operation when passed to getOutboundRequest, always
     * together with its fixed index in methods. The two must stay paired, for example
     * getPriceMethod with 5.
     */
    private static Method isIdenticalMethod;
    private static Method getPrimaryKeyMethod;
    private static Method getSymbolMethod;
    private static Method get52weekHighMethod;
    private static Method get52weekLowMethod;
    private static Method getPriceMethod;
    private static Method getEJBHomeMethod;
    private static Method getHandleMethod;
    private static Method getVolumeMethod;
    private static Method removeMethod;
    private static Method setPrimaryKeyMethod;
    private static Method updateStockMethod;
    /**
     * Twelve slots, allocated by the static block and ordered so that slot i holds the Method sent
     * with index i; wl_getMethods hands out this same array.
     */
    private static Method[] methods;
    private static final boolean verbose_methods = false;
    private static final int WEBLOGIC_TEMPLATE_VERSION = 4;

    /**
     * Public no-argument form required by Externalizable, which builds the object before restoring
     * its state. It passes no reference to the superclass but still resolves the methods.
     */
    public StockWriterBeanEOImpl_WLStub() {
        ensureInitialized();
    }

    /**
     * Hands the given remote reference to the superclass, where the calls below reach it through
     * super.ror. It then makes sure the shared Method table is ready before any call can use it.
     */
    public StockWriterBeanEOImpl_WLStub(RemoteReference reference) throws RemoteException {
        super(reference);
        ensureInitialized();
    }

    /**
     * Resolves the twelve remote methods once per class and stores each both in its own field and
     * in its numbered slot of methods. The lookups run inside the lock and the flag is set after
     * them, so a second caller waits for them and does not repeat them.
     */
    private static void ensureInitialized() {
        // Lock-free fast path: after the first success, each later construction costs only this
        // volatile read.
        if (initialized) return;

        try {
            synchronized (lock) {
                // Checked again under the lock, because another thread may have finished the
                // lookups while this one waited.
                if (initialized) return;

                // Each lookup names the interface that declares the method, and the parameter
                // types must match exactly. For instance, updateStock is found only with primitive
                // double and long, not with their wrapper classes.
                isIdenticalMethod = EJBObject.class.getMethod("isIdentical", EJBObject.class);
                methods[0] = isIdenticalMethod;
                getPrimaryKeyMethod = EJBObject.class.getMethod("getPrimaryKey");
                methods[1] = getPrimaryKeyMethod;
                getSymbolMethod = Stock.class.getMethod("getSymbol");
                methods[2] = getSymbolMethod;
                get52weekHighMethod = Stock.class.getMethod("get52weekHigh");
                methods[3] = get52weekHighMethod;
                get52weekLowMethod = Stock.class.getMethod("get52weekLow");
                methods[4] = get52weekLowMethod;
                getPriceMethod = Stock.class.getMethod("getPrice");
                methods[5] = getPriceMethod;
                getEJBHomeMethod = EJBObject.class.getMethod("getEJBHome");
                methods[6] = getEJBHomeMethod;
                getHandleMethod = EJBObject.class.getMethod("getHandle");
                methods[7] = getHandleMethod;
                getVolumeMethod = Stock.class.getMethod("getVolume");
                methods[8] = getVolumeMethod;
                removeMethod = EJBObject.class.getMethod("remove");
                methods[9] = removeMethod;
                // setPrimaryKey is resolved on EntityEJBObjectIntf with an Object parameter, not
                // on the stock interfaces like the business getters.
                setPrimaryKeyMethod = EntityEJBObjectIntf.class.getMethod("setPrimaryKey", Object.class);
                methods[10] = setPrimaryKeyMethod;
                updateStockMethod = StockWriter.class.getMethod("updateStock", Double.TYPE, Long.TYPE);
                methods[11] = updateStockMethod;
                // Set only after every lookup has succeeded, so a thread that sees it never reads an
                // unresolved Method, and a failed lookup is tried again by the next caller.
                initialized = true;
            }
        } catch (NoSuchMethodException methodException) {
            // A missing method becomes an unchecked NoSuchMethodError, so the constructors need
            // not declare a checked exception. It leaves the lock with initialized still false.
            throw new NoSuchMethodError(methodException.toString());
        }
    }

    public double get52weekHigh() throws RemoteException {
        InboundResponse response = null;
        OutboundRequest request = null;

        try {
            try {
                // Index 3 is the slot of get52weekHighMethod in methods, and a call with no
                // arguments writes nothing before sending. An I/O failure while opening the
                // request becomes a MarshalException, while a RemoteException passes through
                // unchanged.
                request = super.ror.getOutboundRequest(get52weekHighMethod, 3);
            } catch(RemoteException ex) {
                throw ex;
            } catch(IOException ex) {
                throw new MarshalException("error marshalling arguments",ex);
            }

            // Blocks until the reply arrives; if this throws, response stays null, which the
            // finally block relies on.
            response = request.sendReceive();
            try {
                // Read as a primitive double, the method's own return type, so no cast or class
                // loading is involved.
                return response.getMsgInput().readDouble();
            } catch(IOException ex) {
                throw new UnmarshalException("Unmarshalling return",ex);
            }

        } catch(Throwable th) {
            // Every failure lands here. MarshalException and UnmarshalException are
            // RemoteException subclasses and leave unchanged, as do Errors and RuntimeExceptions.
            // Any other checked exception is wrapped in UnexpectedException, because the method
            // may declare only RemoteException.
            if (th instanceof RemoteException) throw (RemoteException)th;

            if (th instanceof Error) throw (Error)th;
            if (th instanceof RuntimeException) throw (RuntimeException)th;
            throw new UnexpectedException("Undeclared checked exception",(Exception)th);

        } finally {
            try {
                // Closes only when sendReceive returned. A failure to close is swallowed, so it
                // cannot replace the value already returned or an exception already in flight.
                if (response != null) response.close();
            } catch (IOException ignore) {}
        }
    }

    public double get52weekLow() throws RemoteException {
        InboundResponse response = null;
        OutboundRequest request = null;

        try {
            try {
                // Same flow as get52weekHigh, using slot 4 for get52weekLowMethod.
                request = super.ror.getOutboundRequest(get52weekLowMethod, 4);
            } catch(RemoteException ex) {
                throw ex;
            } catch(IOException ex) {
                throw new MarshalException("error marshalling arguments",ex);
            }

            response = request.sendReceive();
            try {
                return response.getMsgInput().readDouble();
            } catch(IOException ex) {
                throw new UnmarshalException("Unmarshalling return",ex);
            }

        } catch(Throwable th) {
            if (th instanceof RemoteException) throw (RemoteException)th;

            if (th instanceof Error) throw (Error)th;
            if (th instanceof RuntimeException) throw (RuntimeException)th;
            throw new UnexpectedException("Undeclared checked exception",(Exception)th);

        } finally {
            try {
                if (response != null) response.close();
            } catch (IOException ignore) {}
        }
    }

    public EJBHome getEJBHome() throws RemoteException {
        InboundResponse response = null;
        OutboundRequest request = null;

        try {
            try {
                // Slot 6. The result is an object rather than a primitive, so reading it may need
                // classes to be loaded.
                request = super.ror.getOutboundRequest(getEJBHomeMethod, 6);
            } catch(RemoteException ex) {
                throw ex;
            } catch(IOException ex) {
                throw new MarshalException("error marshalling arguments",ex);
            }

            response = request.sendReceive();
            try {
                // readObject is given the expected type. An I/O error and a class that cannot be
                // loaded both surface as UnmarshalException, with the cause attached.
                return (EJBHome)response.getMsgInput().readObject(EJBHome.class);
            } catch(IOException ex) {
                throw new UnmarshalException("Unmarshalling return",ex);
            } catch(ClassNotFoundException ex) {
                throw new UnmarshalException("Unmarshalling return",ex);
            }

        } catch(Throwable th) {
            if (th instanceof RemoteException) throw (RemoteException)th;

            if (th instanceof Error) throw (Error)th;
            if (th instanceof RuntimeException) throw (RuntimeException)th;
            throw new UnexpectedException("Undeclared checked exception",(Exception)th);

        } finally {
            try {
                if (response != null) response.close();
            } catch (IOException ignore) {}
        }
    }

    public Handle getHandle() throws RemoteException {
        InboundResponse response = null;
        OutboundRequest request = null;

        try {
            try {
                // Slot 7; like getEJBHome, the handle comes back as an object read with its
                // expected type.
                request = super.ror.getOutboundRequest(getHandleMethod, 7);
            } catch(RemoteException ex) {
                throw ex;
            } catch(IOException ex) {
                throw new MarshalException("error marshalling arguments",ex);
            }

            response = request.sendReceive();
            try {
                return (Handle)response.getMsgInput().readObject(Handle.class);
            } catch(IOException ex) {
                throw new UnmarshalException("Unmarshalling return",ex);
            } catch(ClassNotFoundException ex) {
                throw new UnmarshalException("Unmarshalling return",ex);
            }

        } catch(Throwable th) {
            if (th instanceof RemoteException) throw (RemoteException)th;

            if (th instanceof Error) throw (Error)th;
            if (th instanceof RuntimeException) throw (RuntimeException)th;
            throw new UnexpectedException("Undeclared checked exception",(Exception)th);

        } finally {
            try {
                if (response != null) response.close();
            } catch (IOException ignore) {}
        }
    }

    public double getPrice() throws RemoteException {
        InboundResponse response = null;
        OutboundRequest request = null;

        try {
            try {
                // Slot 5 pairs with getPriceMethod; the reply is read as a primitive double, as in
                // the 52-week calls.
                request = super.ror.getOutboundRequest(getPriceMethod, 5);
            } catch(RemoteException ex) {
                throw ex;
            } catch(IOException ex) {
                throw new MarshalException("error marshalling arguments",ex);
            }

            response = request.sendReceive();
            try {
                return response.getMsgInput().readDouble();
            } catch(IOException ex) {
                throw new UnmarshalException("Unmarshalling return",ex);
            }

        } catch(Throwable th) {
            if (th instanceof RemoteException) throw (RemoteException)th;

            if (th instanceof Error) throw (Error)th;
            if (th instanceof RuntimeException) throw (RuntimeException)th;
            throw new UnexpectedException("Undeclared checked exception",(Exception)th);

        } finally {
            try {
                if (response != null) response.close();
            } catch (IOException ignore) {}
        }
    }

    public Object getPrimaryKey() throws RemoteException {
        InboundResponse response = null;
        OutboundRequest request = null;

        try {
            try {
                // Slot 1, the primary-key getter inherited from EJBObject.
                request = super.ror.getOutboundRequest(getPrimaryKeyMethod, 1);
            } catch(RemoteException ex) {
                throw ex;
            } catch(IOException ex) {
                throw new MarshalException("error marshalling arguments",ex);
            }

            response = request.sendReceive();
            try {
                // Read with Object.class as the expected type, so a key of any class is returned
                // as-is without a cast.
                return response.getMsgInput().readObject(Object.class);
            } catch(IOException ex) {
                throw new UnmarshalException("Unmarshalling return",ex);
            } catch(ClassNotFoundException ex) {
                throw new UnmarshalException("Unmarshalling return",ex);
            }

        } catch(Throwable th) {
            if (th instanceof RemoteException) throw (RemoteException)th;

            if (th instanceof Error) throw (Error)th;
            if (th instanceof RuntimeException) throw (RuntimeException)th;
            throw new UnexpectedException("Undeclared checked exception",(Exception)th);

        } finally {
            try {
                if (response != null) response.close();
            } catch (IOException ignore) {}
        }
    }

    public String getSymbol() throws RemoteException {
        InboundResponse response = null;
        OutboundRequest request = null;

        try {
            try {
                // Slot 2; the symbol is read as an object and then cast to String.
                request = super.ror.getOutboundRequest(getSymbolMethod, 2);
            } catch(RemoteException ex) {
                throw ex;
            } catch(IOException ex) {
                throw new MarshalException("error marshalling arguments",ex);
            }

            response = request.sendReceive();
            try {
                return (String)response.getMsgInput().readObject(String.class);
            } catch(IOException ex) {
                throw new UnmarshalException("Unmarshalling return",ex);
            } catch(ClassNotFoundException ex) {
                throw new UnmarshalException("Unmarshalling return",ex);
            }

        } catch(Throwable th) {
            if (th instanceof RemoteException) throw (RemoteException)th;

            if (th instanceof Error) throw (Error)th;
            if (th instanceof RuntimeException) throw (RuntimeException)th;
            throw new UnexpectedException("Undeclared checked exception",(Exception)th);

        } finally {
            try {
                if (response != null) response.close();
            } catch (IOException ignore) {}
        }
    }

    public long getVolume() throws RemoteException {
        InboundResponse response = null;
        OutboundRequest request = null;

        try {
            try {
                // Slot 8; the reply is read with readLong, matching the primitive long return
                // type.
                request = super.ror.getOutboundRequest(getVolumeMethod, 8);
            } catch(RemoteException ex) {
                throw ex;
            } catch(IOException ex) {
                throw new MarshalException("error marshalling arguments",ex);
            }

            response = request.sendReceive();
            try {
                return response.getMsgInput().readLong();
            } catch(IOException ex) {
                throw new UnmarshalException("Unmarshalling return",ex);
            }

        } catch(Throwable th) {
            if (th instanceof RemoteException) throw (RemoteException)th;

            if (th instanceof Error) throw (Error)th;
            if (th instanceof RuntimeException) throw (RuntimeException)th;
            throw new UnexpectedException("Undeclared checked exception",(Exception)th);

        } finally {
            try {
                if (response != null) response.close();
            } catch (IOException ignore) {}
        }
    }

    protected final int get_weblogic_template_version() {
        return WEBLOGIC_TEMPLATE_VERSION;
    }

    public boolean isIdentical(EJBObject arg) throws RemoteException {
        InboundResponse response = null;
        OutboundRequest request = null;

        try {
            try {
                // Slot 0, and unlike the getters this call carries one argument, written before
                // sending.
                request = super.ror.getOutboundRequest(isIdenticalMethod, 0);
                try {
                    // The argument is written into the request body together with its declared
                    // type, EJBObject.
                    request.getMsgOutput().writeObject(arg, EJBObject.class);
                } catch(RemoteException ex) {
                    throw ex;
                } catch(IOException ex) {
                    throw new MarshalException("error marshalling arguments",ex);
                }
            } catch(RemoteException ex) {
                // The inner handlers cover writing the argument, and the outer ones cover opening
                // the request. Since MarshalException is itself a RemoteException, one raised
                // inside is rethrown by this clause rather than wrapped a second time.
                throw ex;
            } catch(IOException ex) {
                throw new MarshalException("error marshalling arguments",ex);
            }

            response = request.sendReceive();
            try {
                // The answer is read as a primitive boolean.
                return response.getMsgInput().readBoolean();
            } catch(IOException ex) {
                throw new UnmarshalException("Unmarshalling return",ex);
            }

        } catch(Throwable th) {
            if (th instanceof RemoteException) throw (RemoteException)th;

            if (th instanceof Error) throw (Error)th;
            if (th instanceof RuntimeException) throw (RuntimeException)th;
            throw new UnexpectedException("Undeclared checked exception",(Exception)th);

        } finally {
            try {
                if (response != null) response.close();
            } catch (IOException ignore) {}
        }
    }

    /**
     * Void calls read nothing from the response, but the finally block still closes it.
     */
    public void remove() throws RemoteException, RemoveException {
        InboundResponse response = null;
        OutboundRequest request = null;

        try {
            try {
                request = super.ror.getOutboundRequest(removeMethod, 9);
            } catch(RemoteException ex) {
                throw ex;
            } catch(IOException ex) {
                throw new MarshalException("error marshalling arguments",ex);
            }

            // Returning from sendReceive without an exception is the only sign of success here,
            // since nothing is read back.
            response = request.sendReceive();
        } catch(Throwable th) {
            if (th instanceof RemoteException) throw (RemoteException)th;

            if (th instanceof Error) throw (Error)th;
            if (th instanceof RuntimeException) throw (RuntimeException)th;
            // RemoveException is not a RemoteException, so it needs its own branch. Without it, a
            // RemoveException reaching this handler would be wrapped in UnexpectedException
            // instead of reaching the caller as declared.
            if (th instanceof RemoveException) throw (RemoveException)th;
            throw new UnexpectedException("Undeclared checked exception",(Exception)th);

        } finally {
            try {
                if (response != null) response.close();
            } catch (IOException ignore) {}
        }
    }

    public void setPrimaryKey(Object arg) throws RemoteException {
        InboundResponse response = null;
        OutboundRequest request = null;

        try {
            try {
                // Slot 10; this call writes one argument, in the same nested-handler layout as
                // isIdentical.
                request = super.ror.getOutboundRequest(setPrimaryKeyMethod, 10);
                try {
                    // Written with Object as the declared type, so a key of any class can be sent.
                    request.getMsgOutput().writeObject(arg, Object.class);
                } catch(RemoteException ex) {
                    throw ex;
                } catch(IOException ex) {
                    throw new MarshalException("error marshalling arguments",ex);
                }
            } catch(RemoteException ex) {
                throw ex;
            } catch(IOException ex) {
                throw new MarshalException("error marshalling arguments",ex);
            }

            response = request.sendReceive();
        } catch(Throwable th) {
            if (th instanceof RemoteException) throw (RemoteException)th;

            if (th instanceof Error) throw (Error)th;
            if (th instanceof RuntimeException) throw (RuntimeException)th;
            throw new UnexpectedException("Undeclared checked exception",(Exception)th);

        } finally {
            try {
                if (response != null) response.close();
            } catch (IOException ignore) {}
        }
    }

    public void updateStock(double price, long volume) throws RemoteException {
        InboundResponse response = null;
        OutboundRequest request = null;

        try {
            try {
                // Slot 11, the only call here with two arguments.
                request = super.ror.getOutboundRequest(updateStockMethod, 11);
                try {
                    // Arguments are written in parameter order, price then volume. Per the
                    // DataOutput contract that is 8 bytes for the double followed by 8 for the
                    // long, so updateStock(12.5, 1000) sends 12.5 and then 1000.
                    DataOutput output = request.getMsgOutput();
                    output.writeDouble(price);
                    output.writeLong(volume);
                } catch(RemoteException ex) {
                    throw ex;
                } catch(IOException ex) {
                    throw new MarshalException("error marshalling arguments",ex);
                }
            } catch(RemoteException ex) {
                throw ex;
            } catch(IOException ex) {
                throw new MarshalException("error marshalling arguments",ex);
            }

            response = request.sendReceive();
        } catch(Throwable th) {
            if (th instanceof RemoteException) throw (RemoteException)th;

            if (th instanceof Error) throw (Error)th;
            if (th instanceof RuntimeException) throw (RuntimeException)th;
            throw new UnexpectedException("Undeclared checked exception",(Exception)th);

        } finally {
            try {
                if (response != null) response.close();
            } catch (IOException ignore) {}
        }
    }

    /**
     * Returns the shared table itself, after making sure it is filled. Position i is the Method
     * sent with index i by the calls above.
     */
    public Method[] wl_getMethods() {
        ensureInitialized();
        return methods;
    }

    // Slots are filled with the resolved methods in ensureInitialized()
    static {
        // Runs when the class initializes, before any constructor, so ensureInitialized can index
        // into methods. Every Method field is still null at this point, so the array starts as
        // twelve nulls.
        StockWriterBeanEOImpl_WLStub.methods = new Method[] { StockWriterBeanEOImpl_WLStub.isIdenticalMethod, StockWriterBeanEOImpl_WLStub.getPrimaryKeyMethod, StockWriterBeanEOImpl_WLStub.getSymbolMethod, StockWriterBeanEOImpl_WLStub.get52weekHighMethod, StockWriterBeanEOImpl_WLStub.get52weekLowMethod, StockWriterBeanEOImpl_WLStub.getPriceMethod, StockWriterBeanEOImpl_WLStub.getEJBHomeMethod, StockWriterBeanEOImpl_WLStub.getHandleMethod, StockWriterBeanEOImpl_WLStub.getVolumeMethod, StockWriterBeanEOImpl_WLStub.removeMethod, StockWriterBeanEOImpl_WLStub.setPrimaryKeyMethod, StockWriterBeanEOImpl_WLStub.updateStockMethod };
    }
}
