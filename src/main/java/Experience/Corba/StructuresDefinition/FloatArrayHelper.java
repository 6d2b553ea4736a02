/*
 * Marshals a float[] as an unbounded sequence of float: a long element count followed by the
 * values, read and written in bulk rather than one by one.
 */
package Experience.Corba.StructuresDefinition;

import org.omg.CORBA.ORB;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Helper di FloatArray (sequence<float>).
 */
public abstract class FloatArrayHelper {
	private static String _id = "IDL:Experience/Corba/StructuresDefinition/FloatArray:1.0";
	private static TypeCode __typeCode = null;

	/**
	 * Bound 0 in create_sequence_tc makes the sequence unbounded; the aliased TypeCode is built
	 * once and cached under the class lock.
	 */
	synchronized public static TypeCode type() {
		if (__typeCode == null)
			__typeCode = ORB.init().create_alias_tc(_id, "FloatArray",
					ORB.init().create_sequence_tc(0, ORB.init().get_primitive_tc(TCKind.tk_float)));
		return __typeCode;
	}

	public static String id() {
		return _id;
	}

	public static float[] read(InputStream istream) {
		float[] value = new float[istream.read_long()];
		istream.read_float_array(value, 0, value.length);
		return value;
	}

	public static void write(OutputStream ostream, float[] value) {
		ostream.write_long(value.length);
		ostream.write_float_array(value, 0, value.length);
	}
}
