/*
 * Marshals the StationAnagEx struct: type() describes eleven members, the ten StationAnag fields
 * plus a SensorAnagArray, and read() and write() stream them in exactly that order, the strings
 * first, then floats and longs, then the nested sequence through SensorAnagArrayHelper. Its layout
 * repeats StationAnagHelper's member by member, so the first ten wire fields of the two structs
 * coincide.
 */
package Experience.Corba.StructuresDefinition;

import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Helper della struttura StationAnagEx: campi letti e scritti nell'ordine di dichiarazione.
 */
public abstract class StationAnagExHelper {
	private static String _id = "IDL:Experience/Corba/StructuresDefinition/StationAnagEx:1.0";
	private static TypeCode __typeCode = null;

	/**
	 * Each string member gets its own unbounded string TypeCode; the nested sequence TypeCode
	 * comes from SensorAnagArrayHelper, built and cached there on first use.
	 */
	synchronized public static TypeCode type() {
		if (__typeCode == null)
			__typeCode = ORB.init().create_struct_tc(_id, "StationAnagEx", new StructMember[] {
					new StructMember("m_sName", ORB.init().create_string_tc(0), null),
					new StructMember("m_sCode", ORB.init().create_string_tc(0), null),
					new StructMember("m_sCity", ORB.init().create_string_tc(0), null),
					new StructMember("m_sDistrict", ORB.init().create_string_tc(0), null),
					new StructMember("m_sRegion", ORB.init().create_string_tc(0), null),
					new StructMember("m_sNation", ORB.init().create_string_tc(0), null),
					new StructMember("m_fLat", ORB.init().get_primitive_tc(TCKind.tk_float), null),
					new StructMember("m_fLon", ORB.init().get_primitive_tc(TCKind.tk_float), null),
					new StructMember("m_iAltitude", ORB.init().get_primitive_tc(TCKind.tk_long), null),
					new StructMember("m_iStationId", ORB.init().get_primitive_tc(TCKind.tk_long), null),
					new StructMember("m_arrSensorsAnag", SensorAnagArrayHelper.type(), null)});
		return __typeCode;
	}

	public static String id() {
		return _id;
	}

	/**
	 * The order below is the wire contract: a field read out of turn misreads everything after it,
	 * since the stream carries no field names.
	 */
	public static StationAnagEx read(InputStream istream) {
		StationAnagEx value = new StationAnagEx();
		value.m_sName = istream.read_string();
		value.m_sCode = istream.read_string();
		value.m_sCity = istream.read_string();
		value.m_sDistrict = istream.read_string();
		value.m_sRegion = istream.read_string();
		value.m_sNation = istream.read_string();
		value.m_fLat = istream.read_float();
		value.m_fLon = istream.read_float();
		value.m_iAltitude = istream.read_long();
		value.m_iStationId = istream.read_long();
		// The sensor count and elements come last, so this read consumes a variable number of
		// bytes that depends on that count.
		value.m_arrSensorsAnag = SensorAnagArrayHelper.read(istream);
		return value;
	}

	public static void write(OutputStream ostream, StationAnagEx value) {
		ostream.write_string(value.m_sName);
		ostream.write_string(value.m_sCode);
		ostream.write_string(value.m_sCity);
		ostream.write_string(value.m_sDistrict);
		ostream.write_string(value.m_sRegion);
		ostream.write_string(value.m_sNation);
		ostream.write_float(value.m_fLat);
		ostream.write_float(value.m_fLon);
		ostream.write_long(value.m_iAltitude);
		ostream.write_long(value.m_iStationId);
		// m_arrSensorsAnag must be non-null because its length is written as the sequence count.
		SensorAnagArrayHelper.write(ostream, value.m_arrSensorsAnag);
	}
}
