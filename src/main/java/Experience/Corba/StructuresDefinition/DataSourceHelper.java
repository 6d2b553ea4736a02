/*
 * Marshals the DataSource struct over CORBA streams: type() builds its TypeCode, one unbounded
 * string member, on first call and caches it, while read() and write() move m_sNome as a single
 * string in the same position.
 */
package Experience.Corba.StructuresDefinition;

import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Helper della struttura DataSource: campi letti e scritti nell'ordine di dichiarazione.
 */
public abstract class DataSourceHelper {
	private static String _id = "IDL:Experience/Corba/StructuresDefinition/DataSource:1.0";
	private static TypeCode __typeCode = null;

	/**
	 * Synchronized so that threads racing on the first call all see one cached TypeCode.
	 */
	synchronized public static TypeCode type() {
		if (__typeCode == null)
			__typeCode = ORB.init().create_struct_tc(_id, "DataSource", new StructMember[] {
					new StructMember("m_sNome", ORB.init().create_string_tc(0), null)});
		return __typeCode;
	}

	public static String id() {
		return _id;
	}

	public static DataSource read(InputStream istream) {
		DataSource value = new DataSource();
		value.m_sNome = istream.read_string();
		return value;
	}

	public static void write(OutputStream ostream, DataSource value) {
		ostream.write_string(value.m_sNome);
	}
}
