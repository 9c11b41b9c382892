/*
 * Dispatches incoming remote calls for the StockWriter entity object by a numeric method index.
 * invoke reads any arguments from the request, calls the matching method on
 * ref.getImplementation(), ties the request's transaction context to the response, and writes any
 * return value to the response. Primitive values move through the DataInput and DataOutput views
 * of the message, while objects use readObject and writeObject with a declared class. Indices 0 to
 * 11 are fixed by the switch, so the calling side must number the methods the same way. Exceptions
 * thrown by the implementation are not caught here and leave invoke unchanged; only marshalling
 * failures are converted.
 */
package examples.ejb.extensions.readMostly;

import java.io.IOException;

/**
 * Holds no per-call fields; all state for one call lives in locals of invoke.
 */
public final class StockWriterBeanEOImpl_WLSkel
    extends weblogic.rmi.internal.Skeleton {
    private static final boolean verbose_methods = false;

    /**
     * Reported through get_weblogic_template_version below.
     */
    static final int WEBLOGIC_TEMPLATE_VERSION = 4;

    public StockWriterBeanEOImpl_WLSkel() {
        super();
    }

    protected final int get_weblogic_template_version() {
        return WEBLOGIC_TEMPLATE_VERSION;
    }

    /**
     * method_index selects the case, and the response passed in is filled and returned; an index
     * outside 0 to 11 falls to the default branch.
     */
    public weblogic.rmi.spi.OutboundResponse invoke(
        weblogic.rmi.internal.ServerReference ref, int method_index,
        weblogic.rmi.spi.InboundRequest req,
        weblogic.rmi.spi.OutboundResponse res) throws Throwable {
        // Only the variables a case needs are assigned. Both views on each side come from the same
        // getMsgInput or getMsgOutput call, so those return types must satisfy the DataInput and
        // MsgInput, and the DataOutput and MsgOutput, interfaces alike.
        java.io.DataInput idi;
        weblogic.rmi.spi.MsgInput imi;
        java.io.DataOutput obi;
        weblogic.rmi.spi.MsgOutput omi;
        double result$double;
        boolean result$boolean;
        long result$long;

        // The following variables may or may not be used depending on the method signature
        double arg$double;

        long arg$long;

        switch (method_index) {
            // isIdentical takes an EJBObject argument read as an object; IOException and
            // ClassNotFoundException both become UnmarshalException, so the caller sees one
            // failure type.
            case 0: {
                obi = res.getMsgOutput();
                imi = req.getMsgInput();
                javax.ejb.EJBObject arg$EJBObject0;

                try {
                    arg$EJBObject0 = (javax.ejb.EJBObject) imi.readObject(javax.ejb.EJBObject.class);
                } catch (IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                }

                result$boolean = ((StockWriter) ref.getImplementation()).isIdentical(arg$EJBObject0);

                // Transaction context is associated after the implementation returns and before
                // the result is written; every case that completes does this at the same point.
                weblogic.rmi.internal.BasicServerAdapter.associateTxContext(req, res);

                try {
                    obi.writeBoolean(result$boolean);
                } catch (IOException e) {
                    throw new java.rmi.MarshalException("error marshalling return", e);
                }

                break;
            }

            // getPrimaryKey is written with declared class Object, so any key type can be sent.
            case 1: {
                omi = res.getMsgOutput();

                Object result$Object;

                result$Object = ((StockWriter) ref.getImplementation()).getPrimaryKey();

                weblogic.rmi.internal.BasicServerAdapter.associateTxContext(req, res);

                try {
                    omi.writeObject(result$Object, Object.class);
                } catch (IOException e) {
                    throw new java.rmi.MarshalException("error marshalling return", e);
                }

                break;
            }

            // getSymbol, with the String written as an object so a null symbol can also be sent.
            case 2: {
                omi = res.getMsgOutput();

                String result$String;

                result$String = ((StockWriter) ref.getImplementation()).getSymbol();

                weblogic.rmi.internal.BasicServerAdapter.associateTxContext(req, res);

                try {
                    omi.writeObject(result$String, String.class);
                } catch (IOException e) {
                    throw new java.rmi.MarshalException("error marshalling return", e);
                }

                break;
            }

            // Cases 3 to 5 return doubles written with writeDouble; case 8 below returns a long
            // written with writeLong.
            case 3: {
                obi = res.getMsgOutput();

                result$double = ((StockWriter) ref.getImplementation()).get52weekHigh();

                weblogic.rmi.internal.BasicServerAdapter.associateTxContext(req, res);

                try {
                    obi.writeDouble(result$double);
                } catch (IOException e) {
                    throw new java.rmi.MarshalException("error marshalling return", e);
                }

                break;
            }

            case 4: {
                obi = res.getMsgOutput();

                result$double = ((StockWriter) ref.getImplementation()).get52weekLow();

                weblogic.rmi.internal.BasicServerAdapter.associateTxContext(req, res);

                try {
                    obi.writeDouble(result$double);
                } catch (IOException e) {
                    throw new java.rmi.MarshalException("error marshalling return", e);
                }

                break;
            }

            case 5: {
                obi = res.getMsgOutput();

                result$double = ((StockWriter) ref.getImplementation()).getPrice();

                weblogic.rmi.internal.BasicServerAdapter.associateTxContext(req, res);

                try {
                    obi.writeDouble(result$double);
                } catch (IOException e) {
                    throw new java.rmi.MarshalException("error marshalling return", e);
                }

                break;
            }

            // Cases 6 and 7 return the home and the handle as objects, each with its interface as
            // the declared class.
            case 6: {
                omi = res.getMsgOutput();

                javax.ejb.EJBHome result$EJBHome;

                result$EJBHome = ((StockWriter) ref.getImplementation()).getEJBHome();

                weblogic.rmi.internal.BasicServerAdapter.associateTxContext(req, res);

                try {
                    omi.writeObject(result$EJBHome, javax.ejb.EJBHome.class);
                } catch (IOException e) {
                    throw new java.rmi.MarshalException("error marshalling return", e);
                }

                break;
            }

            case 7: {
                omi = res.getMsgOutput();

                javax.ejb.Handle result$Handle;

                result$Handle = ((StockWriter) ref.getImplementation()).getHandle();

                weblogic.rmi.internal.BasicServerAdapter.associateTxContext(req, res);

                try {
                    omi.writeObject(result$Handle, javax.ejb.Handle.class);
                } catch (IOException e) {
                    throw new java.rmi.MarshalException("error marshalling return", e);
                }

                break;
            }

            case 8: {
                obi = res.getMsgOutput();

                result$long = ((StockWriter) ref.getImplementation()).getVolume();

                weblogic.rmi.internal.BasicServerAdapter.associateTxContext(req, res);

                try {
                    obi.writeLong(result$long);
                } catch (IOException e) {
                    throw new java.rmi.MarshalException("error marshalling return", e);
                }

                break;
            }

            // remove reads no arguments and writes nothing to the response; only the transaction
            // context is associated.
            case 9: {
                ((StockWriter) ref.getImplementation()).remove();

                weblogic.rmi.internal.BasicServerAdapter.associateTxContext(req, res);

                break;
            }

            // setPrimaryKey is not part of StockWriter, so the implementation is cast to
            // EntityEJBObjectIntf instead.
            case 10: {
                imi = req.getMsgInput();
                Object arg$Object0;

                try {
                    arg$Object0 = imi.readObject(Object.class);
                } catch (IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                } catch (ClassNotFoundException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                }

                ((weblogic.ejb20.interfaces.EntityEJBObjectIntf) ref.getImplementation()).setPrimaryKey(arg$Object0);

                weblogic.rmi.internal.BasicServerAdapter.associateTxContext(req, res);

                break;
            }

            // updateStock reads the price as a double and then the volume as a long. The sender
            // must write them in this order, because both fields are eight bytes and a swapped
            // order would be misread without any error.
            case 11: {
                idi = req.getMsgInput();

                try {
                    arg$double = idi.readDouble();

                    arg$long = idi.readLong();
                } catch (IOException e) {
                    throw new java.rmi.UnmarshalException("error unmarshalling arguments", e);
                }

                ((StockWriter) ref.getImplementation()).updateStock(arg$double,
                    arg$long);

                weblogic.rmi.internal.BasicServerAdapter.associateTxContext(req, res);

                break;
            }

            // Unknown indices are reported using methodInfo's description of the index rather than
            // being ignored.
            default:
                throw new weblogic.rmi.UnmarshalException(
                    "Method identifier ["
                        + super.methodInfo(method_index)
                        + "] out of range");
        }

        // Returns the same response object that was passed in, now holding any marshalled result.
        return res;
    }
}
