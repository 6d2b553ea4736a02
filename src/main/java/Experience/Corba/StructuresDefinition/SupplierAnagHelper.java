/*
 * Converts the SupplierAnag struct to and from CORBA streams and describes it with a struct
 * TypeCode. read and write handle m_ID as a CORBA long and then m_sNome as a string. type() must
 * list the same fields in the same order, or one side misreads what the other wrote.
 */
package Experience.Corba.StructuresDefinition;

import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Helper della struttura SupplierAnag: campi letti e scritti nell'ordine di dichiarazione.
 */
public abstract class SupplierAnagHelper {
	private static String _id = "IDL:Experience/Corba/StructuresDefinition/SupplierAnag:1.0";
	private static TypeCode __typeCode = null;

	/**
	 * Synchronized so that concurrent first calls build the TypeCode only once;
	 * create_string_tc(0) declares an unbounded string.
	 */
	synchronized public static TypeCode type() {
		if (__typeCode == null)
			__typeCode = ORB.init().create_struct_tc(_id, "SupplierAnag", new StructMember[] {
					new StructMember("m_ID", ORB.init().get_primitive_tc(TCKind.tk_long), null),
					new StructMember("m_sNome", ORB.init().create_string_tc(0), null)});
		return __typeCode;
	}

	public static String id() {
		return _id;
	}

	public static SupplierAnag read(InputStream istream) {
		SupplierAnag value = new SupplierAnag();
		value.m_ID = istream.read_long();
		value.m_sNome = istream.read_string();
		return value;
	}

	public static void write(OutputStream ostream, SupplierAnag value) {
		ostream.write_long(value.m_ID);
		ostream.write_string(value.m_sNome);
	}
}
