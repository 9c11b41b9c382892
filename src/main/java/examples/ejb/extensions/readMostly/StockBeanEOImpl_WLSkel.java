/*
 * Server-side dispatcher for remote calls on a Stock object: invoke receives a method index, reads
 * any argument from the request, calls the matching method on the server reference's
 * implementation and writes the result into the response. Indexes 0 to 10 map to isIdentical,
 * getPrimaryKey, getSymbol, get52weekHigh, get52weekLow, getPrice, getEJBHome, getHandle,
 * getVolume, remove and setPrimaryKey, and callers must number methods the same way. Each case
 * calls associateTxContext after the call and before writing any result. An IOException while
 * reading becomes UnmarshalException, and one while writing becomes MarshalException.
 */
package examples.ejb.extensions.readMostly;

import java.io.DataOutput;
import java.io.IOException;
import java.rmi.MarshalException;
import java.rmi.UnmarshalException;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;

import weblogic.ejb20.interfaces.EntityEJBObjectIntf;
import weblogic.rmi.internal.BasicServerAdapter;
import weblogic.rmi.internal.ServerReference;
import weblogic.rmi.internal.Skeleton;
import weblogic.rmi.spi.InboundRequest;
import weblogic.rmi.spi.MsgInput;
import weblogic.rmi.spi.MsgOutput;
import weblogic.rmi.spi.OutboundResponse;

public final class StockBeanEOImpl_WLSkel
	extends Skeleton 
{

	private static final boolean verbose_methods = false;

	static final int WEBLOGIC_TEMPLATE_VERSION = 4;

	/**
	 * Returns the constant WEBLOGIC_TEMPLATE_VERSION, 4; the method is final, so no subclass can
	 * report another value.
	 */
	protected final int get_weblogic_template_version()
	{
		return WEBLOGIC_TEMPLATE_VERSION;
	}

	public StockBeanEOImpl_WLSkel()
	{
	}

	/**
	 * Handles one request chosen by methodIdx and returns the same res it received, now holding
	 * any marshalled return value; exceptions from the implementation propagate unchanged because
	 * invoke declares Throwable.
	 */
	public OutboundResponse invoke(
		ServerReference serverRef,
		int methodIdx,
		InboundRequest req,
		OutboundResponse res) throws Throwable {
		switch (methodIdx) {
			case 0 :
				{
					// Case 0 is isIdentical: it reads the other EJBObject from the request, the
					// implementation compares it, and the boolean result is written back.
					DataOutput out_stream = res.getMsgOutput();
					MsgInput in_stream = req.getMsgInput();
					EJBObject arg0;
					//unmarshal args
					try {
						arg0 = (EJBObject) in_stream.readObject(EJBObject.class);
					} catch (IOException e) {
						throw new UnmarshalException("error unmarshalling arguments", e);
					} catch (ClassNotFoundException e) {
						throw new UnmarshalException("error unmarshalling arguments", e);
					}
					// For every case except 10, getImplementation must return an object that
					// implements Stock, or the cast throws ClassCastException before the method
					// runs.
					boolean ret_obj = ((Stock) serverRef.getImplementation()).isIdentical(arg0);
					BasicServerAdapter.associateTxContext(req, res);
					try {
						out_stream.writeBoolean(ret_obj);
					} catch (IOException e) {
						throw new MarshalException("error marshalling return", e);
					}
					break;
				}
			case 1 :
				{
					MsgOutput out_stream = res.getMsgOutput();
					// The primary key is written with declared type Object, so the concrete key
					// class travels with the value.
					Object ret_obj = ((Stock) serverRef.getImplementation()).getPrimaryKey();
					BasicServerAdapter.associateTxContext(req, res);
					try {
						out_stream.writeObject(ret_obj, Object.class);
					} catch (IOException e) {
						throw new MarshalException("error marshalling return", e);
					}
					break;
				}
			case 2 :
				{
					MsgOutput out_stream = res.getMsgOutput();
					String ret_obj = ((Stock) serverRef.getImplementation()).getSymbol();
					BasicServerAdapter.associateTxContext(req, res);
					try {
						out_stream.writeObject(ret_obj, String.class);
					} catch (IOException e) {
						throw new MarshalException("error marshalling return", e);
					}
					break;
				}
			case 3 :
				{
					// Primitive results such as this double are written with DataOutput methods,
					// while object results use MsgOutput.writeObject with their declared type.
					DataOutput out_stream = res.getMsgOutput();
					double ret_obj = ((Stock) serverRef.getImplementation()).get52weekHigh();
					BasicServerAdapter.associateTxContext(req, res);
					try {
						out_stream.writeDouble(ret_obj);
					} catch (IOException e) {
						throw new MarshalException("error marshalling return", e);
					}
					break;
				}
			case 4 :
				{
					DataOutput out_stream = res.getMsgOutput();
					double ret_obj = ((Stock) serverRef.getImplementation()).get52weekLow();
					BasicServerAdapter.associateTxContext(req, res);
					try {
						out_stream.writeDouble(ret_obj);
					} catch (IOException e) {
						throw new MarshalException("error marshalling return", e);
					}
					break;
				}
			case 5 :
				{
					DataOutput out_stream = res.getMsgOutput();
					double ret_obj = ((Stock) serverRef.getImplementation()).getPrice();
					BasicServerAdapter.associateTxContext(req, res);
					try {
						out_stream.writeDouble(ret_obj);
					} catch (IOException e) {
						throw new MarshalException("error marshalling return", e);
					}
					break;
				}
			case 6 :
				{
					MsgOutput out_stream = res.getMsgOutput();
					//No args to unmarshal
					EJBHome ret_obj = ((Stock) serverRef.getImplementation()).getEJBHome();
					BasicServerAdapter.associateTxContext(req, res);
					try {
						out_stream.writeObject(ret_obj, EJBHome.class);
					} catch (IOException e) {
						throw new MarshalException("error marshalling return", e);
					}
					break;
				}
			case 7 :
				{
					MsgOutput out_stream = res.getMsgOutput();
					Handle ret_obj = ((Stock) serverRef.getImplementation()).getHandle();
					BasicServerAdapter.associateTxContext(req, res);
					try {
						out_stream.writeObject(ret_obj, Handle.class);
					} catch (IOException e) {
						throw new MarshalException("error marshalling return", e);
					}
					break;
				}
			case 8 :
				{
					DataOutput out_stream = res.getMsgOutput();
					long ret_obj = ((Stock) serverRef.getImplementation()).getVolume();
					BasicServerAdapter.associateTxContext(req, res);
					try {
						out_stream.writeLong(ret_obj);
					} catch (IOException e) {
						throw new MarshalException("error marshalling return", e);
					}
					break;
				}
			case 9 :
				{
					//No args to unmarshal
					((Stock) serverRef.getImplementation()).remove();
					BasicServerAdapter.associateTxContext(req, res);
					break;
				}
			case 10 :
				{
					// Case 10 casts to EntityEJBObjectIntf instead of Stock, because setPrimaryKey
					// is not part of the Stock or EJBObject interface.
					MsgInput in_stream = req.getMsgInput();
					Object arg0;
					//unmarshal args
					try {
						arg0 = in_stream.readObject(Object.class);
					} catch (IOException e) {
						throw new UnmarshalException("error unmarshalling arguments", e);
					} catch (ClassNotFoundException e) {
						throw new UnmarshalException("error unmarshalling arguments", e);
					}
					((EntityEJBObjectIntf) serverRef.getImplementation()).setPrimaryKey(arg0);
					BasicServerAdapter.associateTxContext(req, res);
					break;
				}
			default :
				// Any index outside 0 to 10 fails with UnmarshalException, and the message
				// describes the index using methodInfo.
				throw new weblogic.rmi.UnmarshalException("Method identifier [" + methodInfo(methodIdx) + "] out of range");
		}
		return res;
	}
}
