/*
 * Marshals TimeSeriesPrimaryKey as three strings followed by two 32-bit ints. read, write and the
 * TypeCode built by type list the fields in the same order, and all three must change together if
 * a field is added or moved.
 */
package Experience.Corba.Services.TimeSeries;

import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Helper della struttura TimeSeriesPrimaryKey: campi letti e scritti nell'ordine di dichiarazione.
 */
public abstract class TimeSeriesPrimaryKeyHelper {
	private static String _id = "IDL:Experience/Corba/Services/TimeSeries/TimeSeriesPrimaryKey:1.0";
	private static TypeCode __typeCode = null;

	/**
	 * Built lazily under synchronization. A string TypeCode with bound 0 is unbounded, and tk_long
	 * is the 32-bit IDL long, which maps to Java int.
	 */
	synchronized public static TypeCode type() {
		if (__typeCode == null)
			__typeCode = ORB.init().create_struct_tc(_id, "TimeSeriesPrimaryKey", new StructMember[] {
					new StructMember("Nome", ORB.init().create_string_tc(0), null),
					new StructMember("NomeProcedura", ORB.init().create_string_tc(0), null),
					new StructMember("Scenario", ORB.init().create_string_tc(0), null),
					new StructMember("dateRef", ORB.init().get_primitive_tc(TCKind.tk_long), null),
					new StructMember("timestamp", ORB.init().get_primitive_tc(TCKind.tk_long), null)});
		return __typeCode;
	}

	public static String id() {
		return _id;
	}

	/**
	 * Fills a fresh key field by field and stops after exactly five fields, leaving the stream
	 * positioned at the next reply value.
	 */
	public static TimeSeriesPrimaryKey read(InputStream istream) {
		TimeSeriesPrimaryKey value = new TimeSeriesPrimaryKey();
		value.Nome = istream.read_string();
		value.NomeProcedura = istream.read_string();
		value.Scenario = istream.read_string();
		value.dateRef = istream.read_long();
		value.timestamp = istream.read_long();
		return value;
	}

	public static void write(OutputStream ostream, TimeSeriesPrimaryKey value) {
		ostream.write_string(value.Nome);
		ostream.write_string(value.NomeProcedura);
		ostream.write_string(value.Scenario);
		ostream.write_long(value.dateRef);
		ostream.write_long(value.timestamp);
	}
}
