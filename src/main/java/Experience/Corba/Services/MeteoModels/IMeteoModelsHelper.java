/*
 * Maps generic object references to IMeteoModels proxies and writes or reads such references on
 * CORBA streams. narrow returns the reference itself when it already implements the interface;
 * otherwise it wraps the reference's delegate in a new _IMeteoModelsStub.
 */
package Experience.Corba.Services.MeteoModels;

import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

/**
 * Helper del servizio modelli meteo: narrow costruisce lo stub client.
 */
public abstract class IMeteoModelsHelper {
	private static String _id = "IDL:Experience/Corba/Services/MeteoModels/IMeteoModels:1.0";
	/**
	 * Cached TypeCode, created on the first type() call.
	 */
	private static TypeCode __typeCode = null;

	synchronized public static TypeCode type() {
		if (__typeCode == null)
			__typeCode = ORB.init().create_interface_tc(_id, "IMeteoModels");
		return __typeCode;
	}

	public static String id() {
		return _id;
	}

	public static IMeteoModels read(InputStream istream) {
		// The decoded reference passes through narrow, so a reference of another type fails with
		// BAD_PARAM.
		return narrow(istream.read_Object(_IMeteoModelsStub.class));
	}

	public static void write(OutputStream ostream, IMeteoModels value) {
		ostream.write_Object(value);
	}

	// null resta null; un riferimento di altro tipo da' BAD_PARAM
	public static IMeteoModels narrow(org.omg.CORBA.Object obj) {
		if (obj == null)
			return null;
		if (obj instanceof IMeteoModels)
			return (IMeteoModels) obj;
		if (!obj._is_a(_id))
			throw new org.omg.CORBA.BAD_PARAM();
		_IMeteoModelsStub stub = new _IMeteoModelsStub();
		stub._set_delegate(((ObjectImpl) obj)._get_delegate());
		return stub;
	}
}
