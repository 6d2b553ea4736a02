/*
 * Marshals an int[] as an unbounded sequence of IDL long, which is 32 bits and so maps to Java
 * int: a count, then all values in one bulk call.
 */
package Experience.Corba.StructuresDefinition;

import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Helper di LongArray (sequence<long>, int[] in Java).
 */
public abstract class LongArrayHelper {
	private static String _id = "IDL:Experience/Corba/StructuresDefinition/LongArray:1.0";
	private static TypeCode __typeCode = null;

	synchronized public static TypeCode type() {
		if (__typeCode == null)
			__typeCode = ORB.init().create_alias_tc(_id, "LongArray",
					ORB.init().create_sequence_tc(0, ORB.init().get_primitive_tc(TCKind.tk_long)));
		return __typeCode;
	}

	public static String id() {
		return _id;
	}

	public static int[] read(InputStream istream) {
		// The array is sized from the count so read_long_array fills it exactly; e.g. count 3
		// reads 3 ints and leaves the stream at the next field.
		int[] value = new int[istream.read_long()];
		istream.read_long_array(value, 0, value.length);
		return value;
	}

	public static void write(OutputStream ostream, int[] value) {
		ostream.write_long(value.length);
		ostream.write_long_array(value, 0, value.length);
	}
}
