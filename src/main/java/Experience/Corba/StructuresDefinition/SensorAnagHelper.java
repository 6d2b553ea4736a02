/*
 * Marshals the SensorAnag struct as two longs, station id then class, and describes it with a
 * struct TypeCode whose two members share that order and kind.
 */
package Experience.Corba.StructuresDefinition;

import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Helper della struttura SensorAnag: campi letti e scritti nell'ordine di dichiarazione.
 */
public abstract class SensorAnagHelper {
	private static String _id = "IDL:Experience/Corba/StructuresDefinition/SensorAnag:1.0";
	private static TypeCode __typeCode = null;

	/**
	 * The TypeCode is built once under the class lock; its member names and order must stay
	 * aligned with read() and write().
	 */
	synchronized public static TypeCode type() {
		if (__typeCode == null)
			__typeCode = ORB.init().create_struct_tc(_id, "SensorAnag", new StructMember[] {
					new StructMember("m_iStationId", ORB.init().get_primitive_tc(TCKind.tk_long), null),
					new StructMember("m_iClass", ORB.init().get_primitive_tc(TCKind.tk_long), null)});
		return __typeCode;
	}

	public static String id() {
		return _id;
	}

	public static SensorAnag read(InputStream istream) {
		SensorAnag value = new SensorAnag();
		// Reading mirrors write(): swapping these two would give each sensor its class as station
		// id.
		value.m_iStationId = istream.read_long();
		value.m_iClass = istream.read_long();
		return value;
	}

	public static void write(OutputStream ostream, SensorAnag value) {
		ostream.write_long(value.m_iStationId);
		ostream.write_long(value.m_iClass);
	}
}
