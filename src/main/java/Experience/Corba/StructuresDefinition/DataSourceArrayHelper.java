/*
 * Marshals DataSource arrays as a long count, then each element via DataSourceHelper; the TypeCode
 * aliases an unbounded sequence of the DataSource struct type.
 */
package Experience.Corba.StructuresDefinition;

import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Helper di DataSourceArray (sequence<DataSource>).
 */
public abstract class DataSourceArrayHelper {
	private static String _id = "IDL:Experience/Corba/StructuresDefinition/DataSourceArray:1.0";
	private static TypeCode __typeCode = null;

	synchronized public static TypeCode type() {
		if (__typeCode == null)
			__typeCode = ORB.init().create_alias_tc(_id, "DataSourceArray", ORB.init().create_sequence_tc(0, DataSourceHelper.type()));
		return __typeCode;
	}

	public static String id() {
		return _id;
	}

	public static DataSource[] read(InputStream istream) {
		// The count read first sizes the array, so an empty sequence yields a zero-length array
		// rather than null.
		DataSource[] value = new DataSource[istream.read_long()];
		for (int i = 0; i < value.length; i++)
			value[i] = DataSourceHelper.read(istream);
		return value;
	}

	public static void write(OutputStream ostream, DataSource[] value) {
		// Elements are written in index order, the same order in which read fills the array.
		ostream.write_long(value.length);
		for (int i = 0; i < value.length; i++)
			DataSourceHelper.write(ostream, value[i]);
	}
}
