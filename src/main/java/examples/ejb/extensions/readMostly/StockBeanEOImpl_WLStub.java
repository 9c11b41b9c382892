/*
 * Client-side remote proxy for the Stock entity bean. Each call turns into an outbound request
 * that carries a reflective Method and its integer id, is sent synchronously, and has its reply
 * read back as the declared return type. The Methods are resolved lazily by ensureInitialized,
 * which both constructors and wl_getMethods call before use; the static block only sizes the table
 * and creates the lock. Every remote method follows one shape: get a request from the inherited
 * ror field, write any argument, call sendReceive, decode any return value, and close the response
 * in a finally block. Failures are split into marshalling errors before sending and unmarshalling
 * errors after it, and undeclared checked exceptions are wrapped in UnexpectedException.
 */
package examples.ejb.extensions.readMostly;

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
 * Both constructors call ensureInitialized, so any instance can rely on the static Method fields
 * being resolved before one of its remote methods runs.
 */
public class StockBeanEOImpl_WLStub extends AbstractStub implements BaseEJBObjectIntf, EntityEJBObjectIntf, Stock, Remote, Externalizable, Stub {
   /**
    * Each remote operation has one cached Method. Each is assigned under the lock in
    * ensureInitialized and is also stored in a fixed slot of methods.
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
   // Indexed by the method id passed to getOutboundRequest
   private static Method[] methods;
   /**
    * The lock is created in the static block and used only as the monitor in ensureInitialized, so
    * at most one thread performs the reflective lookups at a time.
    */
   private static volatile Object lock;
   /**
    * Because the flag is volatile, a thread that reads true in the unlocked check also sees every
    * Method assignment made before the flag was written inside the synchronized block.
    */
   private static volatile boolean initialized;
   private static final boolean verbose_methods = false;
   /**
    * get_weblogic_template_version returns this value unchanged.
    */
   private static final int WEBLOGIC_TEMPLATE_VERSION = 4;

   /**
    * Externalizable needs a public no-argument constructor. This one still resolves the method
    * table so that a stub built this way has its Method fields set.
    */
   public StockBeanEOImpl_WLStub() {
      ensureInitialized();
   }

   /**
    * Java requires super(reference) to run first; it hands the reference to AbstractStub before
    * the shared method table is resolved.
    */
   public StockBeanEOImpl_WLStub(RemoteReference reference) throws RemoteException {
      super(reference);
      ensureInitialized();
   }

   // Resolves the reflective Method objects once and fills the method table
   private static void ensureInitialized() {
      // This unlocked read skips the synchronized block once the lookups have finished.
      if (!initialized) {
         try {
            Object lockObject = lock;
            synchronized(lockObject) {
               // Second check: another thread may have completed the lookups while this one was
               // blocked waiting for the monitor.
               if (initialized) {
                  return;
               }

               // Each slot index must equal the id that the matching remote method passes to
               // getOutboundRequest; for example, isIdentical passes 0 and getVolume passes 8.
               // Reordering these lines without changing those ids would send calls under the
               // wrong id.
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
               // This lookup uses EntityEJBObjectIntf instead of EJBObject or Stock, and declares
               // a single Object parameter to match what setPrimaryKey writes.
               setPrimaryKeyMethod = EntityEJBObjectIntf.class.getMethod("setPrimaryKey", Object.class);
               methods[10] = setPrimaryKeyMethod;
               // Set only after every lookup has succeeded, so a thread that sees it never reads an
               // unresolved Method, and a failed lookup is tried again by the next caller.
               initialized = true;
            }
         } catch (NoSuchMethodException e) {
            // The checked exception is turned into an Error so that constructors and wl_getMethods
            // need not declare it. initialized stays false, so the next call retries every lookup.
            throw new NoSuchMethodError(e.toString());
         }
      }
   }

   /**
    * The call takes no arguments, so nothing is written to the request. Id 3 matches the slot that
    * holds get52weekHighMethod, and the reply is read as a primitive double.
    */
   public double get52weekHigh() throws RemoteException {
      // The response starts as null so the finally block closes it only when sendReceive actually
      // returned one.
      InboundResponse response = null;

      try {
         OutboundRequest request;
         try {
            // RemoteException is a subclass of IOException, so its catch must come first;
            // otherwise a remote failure would be rewrapped as a MarshalException.
            request = super.ror.getOutboundRequest(get52weekHighMethod, 3);
         } catch (RemoteException e) {
            throw e;
         } catch (IOException e) {
            throw new MarshalException("error marshalling arguments", e);
         }

         // Anything sendReceive throws bypasses the marshal and unmarshal wrappers and goes
         // straight to the outer Throwable handler.
         response = request.sendReceive();

         try {
            // An IOException while decoding the double becomes an UnmarshalException. Since that
            // is a RemoteException, the outer handler rethrows it unchanged.
            return response.getMsgInput().readDouble();
         } catch (IOException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         }
      } catch (Throwable t) {
         if (t instanceof Error) {
            throw (Error)t;
         } else if (t instanceof RuntimeException) {
            throw (RuntimeException)t;
         } else if (t instanceof RemoteException) {
            throw (RemoteException)t;
         } else {
            throw new UnexpectedException("Undeclared checked exception", (Exception)t);
         }
      } finally {
         // A failure to close the response is ignored so that it cannot replace the value already
         // returned or the exception already in flight.
         try {
            if (response != null) {
               response.close();
            }
         } catch (IOException ignored) {
            ;
         }

      }
   }

   /**
    * This works the same way as get52weekHigh but uses id 4 and get52weekLowMethod; the reply is
    * also read as a double.
    */
   public double get52weekLow() throws RemoteException {
      InboundResponse response = null;

      try {
         OutboundRequest request;
         try {
            request = super.ror.getOutboundRequest(get52weekLowMethod, 4);
         } catch (RemoteException e) {
            throw e;
         } catch (IOException e) {
            throw new MarshalException("error marshalling arguments", e);
         }

         response = request.sendReceive();

         try {
            return response.getMsgInput().readDouble();
         } catch (IOException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         }
      } catch (Throwable t) {
         if (t instanceof Error) {
            throw (Error)t;
         } else if (t instanceof RuntimeException) {
            throw (RuntimeException)t;
         } else if (t instanceof RemoteException) {
            throw (RemoteException)t;
         } else {
            throw new UnexpectedException("Undeclared checked exception", (Exception)t);
         }
      } finally {
         try {
            if (response != null) {
               response.close();
            }
         } catch (IOException ignored) {
            ;
         }

      }
   }

   /**
    * Id 6. The return value is read as an object of the expected EJBHome class rather than as a
    * primitive, so class resolution can also fail.
    */
   public EJBHome getEJBHome() throws RemoteException {
      InboundResponse response = null;

      try {
         OutboundRequest request;
         try {
            request = super.ror.getOutboundRequest(getEJBHomeMethod, 6);
         } catch (RemoteException e) {
            throw e;
         } catch (IOException e) {
            throw new MarshalException("error marshalling arguments", e);
         }

         response = request.sendReceive();

         try {
            return (EJBHome)response.getMsgInput().readObject(EJBHome.class);
         } catch (IOException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         }
      } catch (Throwable t) {
         if (t instanceof Error) {
            throw (Error)t;
         } else if (t instanceof RuntimeException) {
            throw (RuntimeException)t;
         } else if (t instanceof RemoteException) {
            throw (RemoteException)t;
         } else {
            throw new UnexpectedException("Undeclared checked exception", (Exception)t);
         }
      } finally {
         try {
            if (response != null) {
               response.close();
            }
         } catch (IOException ignored) {
            ;
         }

      }
   }

   /**
    * Id 7. The reply is read as a Handle object, with the same two decode failures mapped to
    * UnmarshalException as in getEJBHome.
    */
   public Handle getHandle() throws RemoteException {
      InboundResponse response = null;

      try {
         OutboundRequest request;
         try {
            request = super.ror.getOutboundRequest(getHandleMethod, 7);
         } catch (RemoteException e) {
            throw e;
         } catch (IOException e) {
            throw new MarshalException("error marshalling arguments", e);
         }

         response = request.sendReceive();

         try {
            return (Handle)response.getMsgInput().readObject(Handle.class);
         } catch (IOException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         }
      } catch (Throwable t) {
         if (t instanceof Error) {
            throw (Error)t;
         } else if (t instanceof RuntimeException) {
            throw (RuntimeException)t;
         } else if (t instanceof RemoteException) {
            throw (RemoteException)t;
         } else {
            throw new UnexpectedException("Undeclared checked exception", (Exception)t);
         }
      } finally {
         try {
            if (response != null) {
               response.close();
            }
         } catch (IOException ignored) {
            ;
         }

      }
   }

   /**
    * Id 5. The reply is read as a primitive double, in the same shape as the other numeric
    * getters.
    */
   public double getPrice() throws RemoteException {
      InboundResponse response = null;

      try {
         OutboundRequest request;
         try {
            request = super.ror.getOutboundRequest(getPriceMethod, 5);
         } catch (RemoteException e) {
            throw e;
         } catch (IOException e) {
            throw new MarshalException("error marshalling arguments", e);
         }

         response = request.sendReceive();

         try {
            return response.getMsgInput().readDouble();
         } catch (IOException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         }
      } catch (Throwable t) {
         if (t instanceof Error) {
            throw (Error)t;
         } else if (t instanceof RuntimeException) {
            throw (RuntimeException)t;
         } else if (t instanceof RemoteException) {
            throw (RemoteException)t;
         } else {
            throw new UnexpectedException("Undeclared checked exception", (Exception)t);
         }
      } finally {
         try {
            if (response != null) {
               response.close();
            }
         } catch (IOException ignored) {
            ;
         }

      }
   }

   /**
    * Id 1. Object.class is passed as the expected type, so a key of any class is returned without
    * a narrowing cast.
    */
   public Object getPrimaryKey() throws RemoteException {
      InboundResponse response = null;

      try {
         OutboundRequest request;
         try {
            request = super.ror.getOutboundRequest(getPrimaryKeyMethod, 1);
         } catch (RemoteException e) {
            throw e;
         } catch (IOException e) {
            throw new MarshalException("error marshalling arguments", e);
         }

         response = request.sendReceive();

         try {
            return response.getMsgInput().readObject(Object.class);
         } catch (IOException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         }
      } catch (Throwable t) {
         if (t instanceof Error) {
            throw (Error)t;
         } else if (t instanceof RuntimeException) {
            throw (RuntimeException)t;
         } else if (t instanceof RemoteException) {
            throw (RemoteException)t;
         } else {
            throw new UnexpectedException("Undeclared checked exception", (Exception)t);
         }
      } finally {
         try {
            if (response != null) {
               response.close();
            }
         } catch (IOException ignored) {
            ;
         }

      }
   }

   /**
    * Id 2. The decoded object is cast to String; a reply of another type would raise a
    * ClassCastException, which the outer handler passes through as a RuntimeException.
    */
   public String getSymbol() throws RemoteException {
      InboundResponse response = null;

      try {
         OutboundRequest request;
         try {
            request = super.ror.getOutboundRequest(getSymbolMethod, 2);
         } catch (RemoteException e) {
            throw e;
         } catch (IOException e) {
            throw new MarshalException("error marshalling arguments", e);
         }

         response = request.sendReceive();

         try {
            return (String)response.getMsgInput().readObject(String.class);
         } catch (IOException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         } catch (ClassNotFoundException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         }
      } catch (Throwable t) {
         if (t instanceof Error) {
            throw (Error)t;
         } else if (t instanceof RuntimeException) {
            throw (RuntimeException)t;
         } else if (t instanceof RemoteException) {
            throw (RemoteException)t;
         } else {
            throw new UnexpectedException("Undeclared checked exception", (Exception)t);
         }
      } finally {
         try {
            if (response != null) {
               response.close();
            }
         } catch (IOException ignored) {
            ;
         }

      }
   }

   /**
    * Id 8. Unlike the price getters, volume is read as a primitive long.
    */
   public long getVolume() throws RemoteException {
      InboundResponse response = null;

      try {
         OutboundRequest request;
         try {
            request = super.ror.getOutboundRequest(getVolumeMethod, 8);
         } catch (RemoteException e) {
            throw e;
         } catch (IOException e) {
            throw new MarshalException("error marshalling arguments", e);
         }

         response = request.sendReceive();

         try {
            return response.getMsgInput().readLong();
         } catch (IOException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         }
      } catch (Throwable t) {
         if (t instanceof Error) {
            throw (Error)t;
         } else if (t instanceof RuntimeException) {
            throw (RuntimeException)t;
         } else if (t instanceof RemoteException) {
            throw (RemoteException)t;
         } else {
            throw new UnexpectedException("Undeclared checked exception", (Exception)t);
         }
      } finally {
         try {
            if (response != null) {
               response.close();
            }
         } catch (IOException ignored) {
            ;
         }

      }
   }

   /**
    * This supplies AbstractStub with the constant WEBLOGIC_TEMPLATE_VERSION.
    */
   protected final int get_weblogic_template_version() {
      return WEBLOGIC_TEMPLATE_VERSION;
   }

   /**
    * This is the only getter-style call that sends an argument: the other EJBObject is written
    * into the request before sending, and the reply is read as a boolean.
    */
   public boolean isIdentical(EJBObject object) throws RemoteException {
      InboundResponse response = null;

      try {
         OutboundRequest request;
         try {
            request = super.ror.getOutboundRequest(isIdenticalMethod, 0);

            try {
               // The argument is written with EJBObject as its declared type, matching the
               // parameter type used when isIdenticalMethod was looked up.
               request.getMsgOutput().writeObject(object, EJBObject.class);
            } catch (RemoteException e) {
               throw e;
            } catch (IOException e) {
               throw new MarshalException("error marshalling arguments", e);
            }
         } catch (RemoteException e) {
            throw e;
         } catch (IOException e) {
            throw new MarshalException("error marshalling arguments", e);
         }

         response = request.sendReceive();

         try {
            return response.getMsgInput().readBoolean();
         } catch (IOException e) {
            throw new UnmarshalException("Unmarshalling return", e);
         }
      } catch (Throwable t) {
         if (t instanceof Error) {
            throw (Error)t;
         } else if (t instanceof RuntimeException) {
            throw (RuntimeException)t;
         } else if (t instanceof RemoteException) {
            throw (RemoteException)t;
         } else {
            throw new UnexpectedException("Undeclared checked exception", (Exception)t);
         }
      } finally {
         try {
            if (response != null) {
               response.close();
            }
         } catch (IOException ignored) {
            ;
         }

      }
   }

   /**
    * Id 9. No value is returned, but the response is still stored so that the finally block closes
    * it.
    */
   public void remove() throws RemoteException, RemoveException {
      InboundResponse response = null;

      try {
         OutboundRequest request;
         try {
            request = super.ror.getOutboundRequest(removeMethod, 9);
         } catch (RemoteException e) {
            throw e;
         } catch (IOException e) {
            throw new MarshalException("error marshalling arguments", e);
         }

         response = request.sendReceive();
      } catch (Throwable t) {
         if (t instanceof Error) {
            throw (Error)t;
         } else if (t instanceof RuntimeException) {
            throw (RuntimeException)t;
         } else if (t instanceof RemoteException) {
            throw (RemoteException)t;
         } else if (t instanceof RemoveException) {
            throw (RemoveException)t;
         } else {
            throw new UnexpectedException("Undeclared checked exception", (Exception)t);
         }
      } finally {
         try {
            if (response != null) {
               response.close();
            }
         } catch (IOException ignored) {
            ;
         }

      }

   }

   /**
    * Id 10. The key is written with Object as its declared type, and the reply carries no value to
    * decode. Unlike remove, this method declares no checked exception beyond RemoteException.
    */
   public void setPrimaryKey(Object key) throws RemoteException {
      InboundResponse response = null;

      try {
         OutboundRequest request;
         try {
            request = super.ror.getOutboundRequest(setPrimaryKeyMethod, 10);

            try {
               request.getMsgOutput().writeObject(key, Object.class);
            } catch (RemoteException e) {
               throw e;
            } catch (IOException e) {
               throw new MarshalException("error marshalling arguments", e);
            }
         } catch (RemoteException e) {
            throw e;
         } catch (IOException e) {
            throw new MarshalException("error marshalling arguments", e);
         }

         response = request.sendReceive();
      } catch (Throwable t) {
         if (t instanceof Error) {
            throw (Error)t;
         } else if (t instanceof RuntimeException) {
            throw (RuntimeException)t;
         } else if (t instanceof RemoteException) {
            throw (RemoteException)t;
         } else {
            throw new UnexpectedException("Undeclared checked exception", (Exception)t);
         }
      } finally {
         try {
            if (response != null) {
               response.close();
            }
         } catch (IOException ignored) {
            ;
         }

      }

   }

   /**
    * ensureInitialized runs first so that callers never see the null slots that the static block
    * starts with. The static array itself is returned.
    */
   public Method[] wl_getMethods() {
      ensureInitialized();
      return methods;
   }

   static {
      // At class initialization every Method field is still null, so this literal only fixes the
      // table at eleven slots, in the order of ids 0 to 10; ensureInitialized fills each slot
      // later.
      methods = new Method[]{isIdenticalMethod, getPrimaryKeyMethod, getSymbolMethod, get52weekHighMethod, get52weekLowMethod, getPriceMethod, getEJBHomeMethod, getHandleMethod, getVolumeMethod, removeMethod, setPrimaryKeyMethod};
      // The lock must exist before any constructor runs ensureInitialized, because that method
      // synchronizes on it.
      lock = new Object();
      initialized = false;
   }
}
