/*
 * Marshals SupplierAnag[] as an unbounded sequence: the element count, then each supplier through
 * SupplierAnagHelper, whose layout defines every element's fields.
 */
package Experience.Corba.StructuresDefinition;

import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Helper di SupplierAnagArray (sequence<SupplierAnag>).
 */
public abstract class SupplierAnagArrayHelper {
	private static String _id = "IDL:Experience/Corba/StructuresDefinition/SupplierAnagArray:1.0";
	private static TypeCode __typeCode = null;

	/**
	 * The alias wraps SupplierAnagHelper's TypeCode, so that one is built first and the result is
	 * cached here under the class lock.
	 */
	synchronized public static TypeCode type() {
		if (__typeCode == null)
			__typeCode = ORB.init().create_alias_tc(_id, "SupplierAnagArray", ORB.init().create_sequence_tc(0, SupplierAnagHelper.type()));
		return __typeCode;
	}

	public static String id() {
		return _id;
	}

	public static SupplierAnag[] read(InputStream istream) {
		// A zero count yields an empty array without calling SupplierAnagHelper.
		SupplierAnag[] value = new SupplierAnag[istream.read_long()];
		for (int i = 0; i < value.length; i++)
			value[i] = SupplierAnagHelper.read(istream);
		return value;
	}

	public static void write(OutputStream ostream, SupplierAnag[] value) {
		ostream.write_long(value.length);
		for (int i = 0; i < value.length; i++)
			SupplierAnagHelper.write(ostream, value[i]);
	}
}
