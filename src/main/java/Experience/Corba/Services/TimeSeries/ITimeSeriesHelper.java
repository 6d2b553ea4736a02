/*
 * Static helpers for ITimeSeries object references: a lazily built interface TypeCode, the
 * repository id, stream read and write of references, and narrow, which read also uses to wrap
 * incoming references.
 */
package Experience.Corba.Services.TimeSeries;

import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

/**
 * Helper del servizio serie temporali: narrow costruisce lo stub client.
 */
public abstract class ITimeSeriesHelper {
	private static String _id = "IDL:Experience/Corba/Services/TimeSeries/ITimeSeries:1.0";
	private static TypeCode __typeCode = null;

	/**
	 * Synchronized so that concurrent first calls still create the TypeCode only once.
	 */
	synchronized public static TypeCode type() {
		if (__typeCode == null)
			__typeCode = ORB.init().create_interface_tc(_id, "ITimeSeries");
		return __typeCode;
	}

	public static String id() {
		return _id;
	}

	public static ITimeSeries read(InputStream istream) {
		return narrow(istream.read_Object(_ITimeSeriesStub.class));
	}

	public static void write(OutputStream ostream, ITimeSeries value) {
		ostream.write_Object(value);
	}

	// null resta null; un riferimento di altro tipo da' BAD_PARAM
	public static ITimeSeries narrow(org.omg.CORBA.Object obj) {
		if (obj == null)
			return null;
		if (obj instanceof ITimeSeries)
			return (ITimeSeries) obj;
		// _is_a may query the remote object, so a foreign reference is accepted only when it
		// confirms this id.
		if (!obj._is_a(_id))
			throw new org.omg.CORBA.BAD_PARAM();
		_ITimeSeriesStub stub = new _ITimeSeriesStub();
		// The new stub shares obj's delegate, so both talk to the same remote object.
		stub._set_delegate(((ObjectImpl) obj)._get_delegate());
		return stub;
	}
}
