/*
 * Marshals the MSGBrowserElement struct as two consecutive strings, channel name then date, and
 * describes it with a struct TypeCode whose members follow that same order.
 */
package Experience.Corba.StructuresDefinition;

import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class MSGBrowserElementHelper {
	private static String _id = "IDL:Experience/Corba/StructuresDefinition/MSGBrowserElement:1.0";
	private static TypeCode __typeCode = null;

	synchronized public static TypeCode type() {
		if (__typeCode == null) {
			// One unbounded string TypeCode is shared by both members, as they have the same type.
			TypeCode tcString = ORB.init().create_string_tc(0);
			__typeCode = ORB.init().create_struct_tc(_id, "MSGBrowserElement", new StructMember[] {
					new StructMember("m_chanName", tcString, null), new StructMember("m_date", tcString, null) });
		}
		return __typeCode;
	}

	public static String id() {
		return _id;
	}

	/**
	 * Fields must be read in the order write() emits them; swapping the two would silently
	 * exchange channel and date.
	 */
	public static MSGBrowserElement read(InputStream istream) {
		MSGBrowserElement value = new MSGBrowserElement();
		value.m_chanName = istream.read_string();
		value.m_date = istream.read_string();
		return value;
	}

	public static void write(OutputStream ostream, MSGBrowserElement value) {
		ostream.write_string(value.m_chanName);
		ostream.write_string(value.m_date);
	}
}
