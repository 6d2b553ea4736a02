/*
 * Marshals CGUID as two 64-bit integers, most significant half first, and builds the matching
 * struct TypeCode lazily.
 */
package Experience.Corba.StructuresDefinition;

import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class CGUIDHelper {
	private static String _id = "IDL:Experience/Corba/StructuresDefinition/CGUID:1.0";
	private static TypeCode __typeCode = null;

	synchronized public static TypeCode type() {
		if (__typeCode == null) {
			// tk_longlong is the 64-bit IDL type, matching the Java long fields and the
			// read_longlong and write_longlong calls below.
			TypeCode tcLong = ORB.init().get_primitive_tc(TCKind.tk_longlong);
			__typeCode = ORB.init().create_struct_tc(_id, "CGUID", new StructMember[] {
					new StructMember("m_lMostSig", tcLong, null), new StructMember("m_lLeastSig", tcLong, null) });
		}
		return __typeCode;
	}

	public static String id() {
		return _id;
	}

	public static CGUID read(InputStream istream) {
		CGUID value = new CGUID();
		// The first value read is m_lMostSig; swapping these two lines would reverse the halves of
		// every GUID.
		value.m_lMostSig = istream.read_longlong();
		value.m_lLeastSig = istream.read_longlong();
		return value;
	}

	public static void write(OutputStream ostream, CGUID value) {
		ostream.write_longlong(value.m_lMostSig);
		ostream.write_longlong(value.m_lLeastSig);
	}
}
