/*
 * Turns a generic object reference into an IInterpolators_Thiessen_IQD proxy and moves such
 * references over CORBA streams. read decodes a reference and passes it through narrow, and write
 * sends it as an object reference.
 */
package Experience.Corba.Services.Interpolators;

import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

/**
 * Helper del servizio di interpolazione: narrow costruisce lo stub client.
 */
public abstract class IInterpolators_Thiessen_IQDHelper {
	private static String _id = "IDL:Experience/Corba/Services/Interpolators/IInterpolators_Thiessen_IQD:1.0";
	/**
	 * Built lazily by type(); synchronized so concurrent first calls end up with one instance.
	 */
	private static TypeCode __typeCode = null;

	synchronized public static TypeCode type() {
		if (__typeCode == null)
			__typeCode = ORB.init().create_interface_tc(_id, "IInterpolators_Thiessen_IQD");
		return __typeCode;
	}

	public static String id() {
		return _id;
	}

	public static IInterpolators_Thiessen_IQD read(InputStream istream) {
		// Passing the stub class lets the ORB create a stub for the decoded reference.
		return narrow(istream.read_Object(_IInterpolators_Thiessen_IQDStub.class));
	}

	public static void write(OutputStream ostream, IInterpolators_Thiessen_IQD value) {
		ostream.write_Object(value);
	}

	// null resta null; un riferimento di altro tipo da' BAD_PARAM
	public static IInterpolators_Thiessen_IQD narrow(org.omg.CORBA.Object obj) {
		if (obj == null)
			return null;
		if (obj instanceof IInterpolators_Thiessen_IQD)
			return (IInterpolators_Thiessen_IQD) obj;
		if (!obj._is_a(_id))
			throw new org.omg.CORBA.BAD_PARAM();
		// A new stub sharing the delegate of obj, so its calls go to the same remote object.
		_IInterpolators_Thiessen_IQDStub stub = new _IInterpolators_Thiessen_IQDStub();
		stub._set_delegate(((ObjectImpl) obj)._get_delegate());
		return stub;
	}
}
