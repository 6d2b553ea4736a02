/*
 * Marshals CAttribute as two strings, name then value, and builds its struct TypeCode once, on
 * first request.
 */
package Experience.Corba.StructuresDefinition;

import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class CAttributeHelper {
	private static String _id = "IDL:Experience/Corba/StructuresDefinition/CAttribute:1.0";
	private static TypeCode __typeCode = null;

	synchronized public static TypeCode type() {
		if (__typeCode == null) {
			// One unbounded string TypeCode serves both members, since their IDL types are
			// identical.
			TypeCode tcString = ORB.init().create_string_tc(0);
			__typeCode = ORB.init().create_struct_tc(_id, "CAttribute", new StructMember[] {
					new StructMember("m_name", tcString, null), new StructMember("m_value", tcString, null) });
		}
		return __typeCode;
	}

	public static String id() {
		return _id;
	}

	/**
	 * Reads in the same order that write uses; swapping the two lines would exchange name and
	 * value without raising any error.
	 */
	public static CAttribute read(InputStream istream) {
		CAttribute value = new CAttribute();
		value.m_name = istream.read_string();
		value.m_value = istream.read_string();
		return value;
	}

	public static void write(OutputStream ostream, CAttribute value) {
		ostream.write_string(value.m_name);
		ostream.write_string(value.m_value);
	}
}
