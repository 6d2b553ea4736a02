/*
 * Marshals CGUID arrays as an unbounded sequence aliased as CGuidVector: a long element count,
 * then each CGUID in array order.
 */
package Experience.Corba.StructuresDefinition;

import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Helper di CGuidVector (sequence di CGUID).
 */
public abstract class CGuidVectorHelper {
	private static String _id = "IDL:Experience/Corba/StructuresDefinition/CGuidVector:1.0";
	private static TypeCode __typeCode = null;

	synchronized public static TypeCode type() {
		if (__typeCode == null)
			__typeCode = ORB.init().create_alias_tc(_id, "CGuidVector", ORB.init().create_sequence_tc(0, CGUIDHelper.type()));
		return __typeCode;
	}

	public static String id() {
		return _id;
	}

	public static CGUID[] read(InputStream istream) {
		// For example, a count of 2 gives a two-slot array and two CGUIDHelper.read calls, which
		// makes four read_longlong calls in all.
		CGUID[] value = new CGUID[istream.read_long()];
		for (int i = 0; i < value.length; i++)
			value[i] = CGUIDHelper.read(istream);
		return value;
	}

	public static void write(OutputStream ostream, CGUID[] value) {
		ostream.write_long(value.length);
		for (int i = 0; i < value.length; i++)
			CGUIDHelper.write(ostream, value[i]);
	}
}
