/*
 * Marshals an array of CAttribute as an unbounded sequence: a long count, then each element
 * through CAttributeHelper.
 */
package Experience.Corba.StructuresDefinition;

import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Helper di CAttributeVector (sequence di CAttribute).
 */
public abstract class CAttributeVectorHelper {
	private static String _id = "IDL:Experience/Corba/StructuresDefinition/CAttributeVector:1.0";
	private static TypeCode __typeCode = null;

	synchronized public static TypeCode type() {
		if (__typeCode == null)
			__typeCode = ORB.init().create_alias_tc(_id, "CAttributeVector", ORB.init().create_sequence_tc(0, CAttributeHelper.type()));
		return __typeCode;
	}

	public static String id() {
		return _id;
	}

	public static CAttribute[] read(InputStream istream) {
		// The count read first sizes the array: zero gives an empty array, and a negative count
		// throws NegativeArraySizeException.
		CAttribute[] value = new CAttribute[istream.read_long()];
		for (int i = 0; i < value.length; i++)
			value[i] = CAttributeHelper.read(istream);
		return value;
	}

	public static void write(OutputStream ostream, CAttribute[] value) {
		// value.length is read directly, so a null array throws NullPointerException instead of
		// writing an empty sequence.
		ostream.write_long(value.length);
		for (int i = 0; i < value.length; i++)
			CAttributeHelper.write(ostream, value[i]);
	}
}
