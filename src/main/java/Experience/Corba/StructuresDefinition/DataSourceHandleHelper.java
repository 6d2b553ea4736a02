/*
 * Marshals DataSourceHandle as a single 32-bit IDL long. It is the value the station service
 * returns from OpenDataSource and takes back at the head of its data requests.
 */
package Experience.Corba.StructuresDefinition;

import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Helper della struttura DataSourceHandle: campi letti e scritti nell'ordine di dichiarazione.
 */
public abstract class DataSourceHandleHelper {
	private static String _id = "IDL:Experience/Corba/StructuresDefinition/DataSourceHandle:1.0";
	private static TypeCode __typeCode = null;

	synchronized public static TypeCode type() {
		// Lazy, synchronized TypeCode: a struct whose only member is m_iHandle, of type tk_long.
		if (__typeCode == null)
			__typeCode = ORB.init().create_struct_tc(_id, "DataSourceHandle", new StructMember[] {
					new StructMember("m_iHandle", ORB.init().get_primitive_tc(TCKind.tk_long), null)});
		return __typeCode;
	}

	public static String id() {
		return _id;
	}

	public static DataSourceHandle read(InputStream istream) {
		DataSourceHandle value = new DataSourceHandle();
		// The whole struct is just this one long on the wire, with no tag or length before it.
		value.m_iHandle = istream.read_long();
		return value;
	}

	public static void write(OutputStream ostream, DataSourceHandle value) {
		ostream.write_long(value.m_iHandle);
	}
}
