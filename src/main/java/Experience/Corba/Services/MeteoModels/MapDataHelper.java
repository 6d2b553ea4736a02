/*
 * Encodes and decodes MapData on CORBA streams as columns, rows and the float array, and describes
 * the same layout as a struct TypeCode.
 */
package Experience.Corba.Services.MeteoModels;

import Experience.Corba.StructuresDefinition.FloatArrayHelper;

import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Helper della struttura MapData: campi letti e scritti nell'ordine di dichiarazione.
 */
public abstract class MapDataHelper {
	private static String _id = "IDL:Experience/Corba/Services/MeteoModels/MapData:1.0";
	private static TypeCode __typeCode = null;

	synchronized public static TypeCode type() {
		// Members are listed in the order read and write use; changing one without the others
		// breaks decoding.
		if (__typeCode == null)
			__typeCode = ORB.init().create_struct_tc(_id, "MapData", new StructMember[] {
					new StructMember("m_iNumCols", ORB.init().get_primitive_tc(TCKind.tk_long), null),
					new StructMember("m_iNumRows", ORB.init().get_primitive_tc(TCKind.tk_long), null),
					new StructMember("m_afImg", FloatArrayHelper.type(), null)});
		return __typeCode;
	}

	public static String id() {
		return _id;
	}

	public static MapData read(InputStream istream) {
		MapData value = new MapData();
		value.m_iNumCols = istream.read_long();
		value.m_iNumRows = istream.read_long();
		// The array carries its own length on the wire, separate from the two counts written
		// before it.
		value.m_afImg = FloatArrayHelper.read(istream);
		return value;
	}

	public static void write(OutputStream ostream, MapData value) {
		// Example: a 3 by 2 field is written as 3, 2, then the array of its six values.
		ostream.write_long(value.m_iNumCols);
		ostream.write_long(value.m_iNumRows);
		FloatArrayHelper.write(ostream, value.m_afImg);
	}
}
