/*
 * Marshals a jagged float[][] as a sequence of FloatArray sequences: an outer element count, then
 * each row through FloatArrayHelper, so rows may differ in length.
 */
package Experience.Corba.StructuresDefinition;

import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Helper di FloatArrayArray (sequence di float[]).
 */
public abstract class FloatArrayArrayHelper {
	private static String _id = "IDL:Experience/Corba/StructuresDefinition/FloatArrayArray:1.0";
	private static TypeCode __typeCode = null;

	synchronized public static TypeCode type() {
		if (__typeCode == null)
			__typeCode = ORB.init().create_alias_tc(_id, "FloatArrayArray", ORB.init().create_sequence_tc(0, FloatArrayHelper.type()));
		return __typeCode;
	}

	public static String id() {
		return _id;
	}

	public static float[][] read(InputStream istream) {
		// The outer count arrives first; e.g. a 2 followed by rows of 3 and 0 floats yields
		// {{a,b,c},{}}. A negative count throws NegativeArraySizeException.
		float[][] value = new float[istream.read_long()][];
		for (int i = 0; i < value.length; i++)
			value[i] = FloatArrayHelper.read(istream);
		return value;
	}

	public static void write(OutputStream ostream, float[][] value) {
		ostream.write_long(value.length);
		for (int i = 0; i < value.length; i++)
			FloatArrayHelper.write(ostream, value[i]);
	}
}
