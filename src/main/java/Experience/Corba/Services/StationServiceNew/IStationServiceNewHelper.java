/*
 * Narrows generic object references to IStationServiceNew proxies and reads or writes them on
 * CORBA streams. read lets the ORB decode the reference with the stub class and then checks it
 * through narrow.
 */
package Experience.Corba.Services.StationServiceNew;

import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

/**
 * Helper del servizio stazioni: narrow costruisce lo stub client.
 */
public abstract class IStationServiceNewHelper {
	private static String _id = "IDL:Experience/Corba/Services/StationServiceNew/IStationServiceNew:1.0";
	/**
	 * Built on the first type() call and reused; the method is synchronized so only one instance
	 * is cached.
	 */
	private static TypeCode __typeCode = null;

	synchronized public static TypeCode type() {
		if (__typeCode == null)
			__typeCode = ORB.init().create_interface_tc(_id, "IStationServiceNew");
		return __typeCode;
	}

	public static String id() {
		return _id;
	}

	public static IStationServiceNew read(InputStream istream) {
		return narrow(istream.read_Object(_IStationServiceNewStub.class));
	}

	public static void write(OutputStream ostream, IStationServiceNew value) {
		ostream.write_Object(value);
	}

	// null resta null; un riferimento di altro tipo da' BAD_PARAM
	public static IStationServiceNew narrow(org.omg.CORBA.Object obj) {
		if (obj == null)
			return null;
		if (obj instanceof IStationServiceNew)
			return (IStationServiceNew) obj;
		if (!obj._is_a(_id))
			throw new org.omg.CORBA.BAD_PARAM();
		_IStationServiceNewStub stub = new _IStationServiceNewStub();
		// The stub takes over the delegate of obj, so both reach the same remote object.
		stub._set_delegate(((ObjectImpl) obj)._get_delegate());
		return stub;
	}
}
