/*
 * Marshals SensorAnag[][] as a sequence of SensorAnagArray sequences: an outer count, then each
 * inner array through SensorAnagArrayHelper with its own count.
 */
package Experience.Corba.StructuresDefinition;

import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Helper di SensorAnagArrayArray (sequence<SensorAnagArray>: i sensori di ogni stazione).
 */
public abstract class SensorAnagArrayArrayHelper {
	private static String _id = "IDL:Experience/Corba/StructuresDefinition/SensorAnagArrayArray:1.0";
	private static TypeCode __typeCode = null;

	synchronized public static TypeCode type() {
		if (__typeCode == null)
			__typeCode = ORB.init().create_alias_tc(_id, "SensorAnagArrayArray", ORB.init().create_sequence_tc(0, SensorAnagArrayHelper.type()));
		return __typeCode;
	}

	public static String id() {
		return _id;
	}

	public static SensorAnag[][] read(InputStream istream) {
		// Inner arrays may differ in length; e.g. counts 2, then 1 and 3, produce rows of one and
		// three SensorAnag, each two longs on the wire.
		SensorAnag[][] value = new SensorAnag[istream.read_long()][];
		for (int i = 0; i < value.length; i++)
			value[i] = SensorAnagArrayHelper.read(istream);
		return value;
	}

	public static void write(OutputStream ostream, SensorAnag[][] value) {
		ostream.write_long(value.length);
		for (int i = 0; i < value.length; i++)
			SensorAnagArrayHelper.write(ostream, value[i]);
	}
}
