/*
 * Marshals StationAnagEx[] as an unbounded sequence: the element count, then each station in full,
 * including its own nested sensor sequence, through StationAnagExHelper.
 */
package Experience.Corba.StructuresDefinition;

import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Helper di StationAnagExArray (sequence<StationAnagEx>).
 */
public abstract class StationAnagExArrayHelper {
	private static String _id = "IDL:Experience/Corba/StructuresDefinition/StationAnagExArray:1.0";
	private static TypeCode __typeCode = null;

	synchronized public static TypeCode type() {
		if (__typeCode == null)
			__typeCode = ORB.init().create_alias_tc(_id, "StationAnagExArray", ORB.init().create_sequence_tc(0, StationAnagExHelper.type()));
		return __typeCode;
	}

	public static String id() {
		return _id;
	}

	public static StationAnagEx[] read(InputStream istream) {
		// Nested counts follow each other; e.g. 2 stations with 1 and 0 sensors read the count 2,
		// then station one's ten fields and a sensor count 1 with its sensor, then station two
		// with count 0.
		StationAnagEx[] value = new StationAnagEx[istream.read_long()];
		for (int i = 0; i < value.length; i++)
			value[i] = StationAnagExHelper.read(istream);
		return value;
	}

	public static void write(OutputStream ostream, StationAnagEx[] value) {
		ostream.write_long(value.length);
		for (int i = 0; i < value.length; i++)
			StationAnagExHelper.write(ostream, value[i]);
	}
}
