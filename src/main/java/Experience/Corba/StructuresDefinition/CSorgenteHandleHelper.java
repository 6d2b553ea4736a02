/*
 * Marshals CSorgenteHandle as a struct holding one octet sequence: a long byte count, then the raw
 * bytes, moved in bulk by the octet-array calls.
 */
package Experience.Corba.StructuresDefinition;

import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class CSorgenteHandleHelper {
	private static String _id = "IDL:Experience/Corba/StructuresDefinition/CSorgenteHandle:1.0";
	private static TypeCode __typeCode = null;

	synchronized public static TypeCode type() {
		if (__typeCode == null) {
			TypeCode tcBytes = ORB.init().create_sequence_tc(0, ORB.init().get_primitive_tc(TCKind.tk_octet));
			__typeCode = ORB.init().create_struct_tc(_id, "CSorgenteHandle",
					new StructMember[] { new StructMember("m_abBuffer", tcBytes, null) });
		}
		return __typeCode;
	}

	public static String id() {
		return _id;
	}

	public static CSorgenteHandle read(InputStream istream) {
		// A count of 3 gives a three-byte array, filled by a single read_octet_array call; a
		// negative count throws NegativeArraySizeException.
		byte[] abBuffer = new byte[istream.read_long()];
		istream.read_octet_array(abBuffer, 0, abBuffer.length);
		return new CSorgenteHandle(abBuffer);
	}

	public static void write(OutputStream ostream, CSorgenteHandle value) {
		// The count is taken from the same array whose bytes follow, so the two cannot disagree.
		ostream.write_long(value.m_abBuffer.length);
		ostream.write_octet_array(value.m_abBuffer, 0, value.m_abBuffer.length);
	}
}
