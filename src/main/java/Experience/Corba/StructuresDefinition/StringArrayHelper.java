/*
 * Marshals String[] as an unbounded sequence of unbounded strings: the element count, then each
 * string read or written on its own.
 */
package Experience.Corba.StructuresDefinition;

import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Helper di StringArray (sequence<string>).
 */
public abstract class StringArrayHelper {
	private static String _id = "IDL:Experience/Corba/StructuresDefinition/StringArray:1.0";
	private static TypeCode __typeCode = null;

	synchronized public static TypeCode type() {
		if (__typeCode == null)
			__typeCode = ORB.init().create_alias_tc(_id, "StringArray", ORB.init().create_sequence_tc(0, ORB.init().create_string_tc(0)));
		return __typeCode;
	}

	public static String id() {
		return _id;
	}

	public static String[] read(InputStream istream) {
		// E.g. a count of 2 followed by two strings yields a two-element array; a count of 0
		// yields an empty one.
		String[] value = new String[istream.read_long()];
		for (int i = 0; i < value.length; i++)
			value[i] = istream.read_string();
		return value;
	}

	public static void write(OutputStream ostream, String[] value) {
		ostream.write_long(value.length);
		for (int i = 0; i < value.length; i++)
			ostream.write_string(value[i]);
	}
}
