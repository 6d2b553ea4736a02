/*
 * Marshals MSGPixelCount and also supplies ProductType, which builds the struct TypeCode for an
 * MSG product by copying the first ten members of MSGProductHelper.type() and appending a typed
 * m_buffer. MSGProductBrightnessHelper reuses it with a float buffer, so both product TypeCodes
 * share one header. read() and write() stream the header fields in member order, then the buffer
 * as a ShortArray.
 */
package Experience.Corba.StructuresDefinition;

import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.TypeCodePackage.BadKind;
import org.omg.CORBA.TypeCodePackage.Bounds;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class MSGPixelCountHelper {
	private static String _id = "IDL:Experience/Corba/StructuresDefinition/MSGPixelCount:1.0";
	private static TypeCode __typeCode = null;

	synchronized public static TypeCode type() {
		if (__typeCode == null)
			__typeCode = ProductType(_id, "MSGPixelCount", ShortArrayHelper.type());
		return __typeCode;
	}

	/**
	 * TypeCode di un prodotto: i 10 membri di MSGProduct seguiti da m_buffer del tipo dato.
	 */
	static TypeCode ProductType(String sId, String sName, TypeCode tcBuffer) {
		TypeCode tcHeader = MSGProductHelper.type();
		StructMember[] aoMembers = new StructMember[11];
		try {
			for (int i = 0; i < 10; i++)
				aoMembers[i] = new StructMember(tcHeader.member_name(i), tcHeader.member_type(i), null);
		} catch (BadKind | Bounds e) {
			throw new IllegalStateException("MSGProductHelper.type() non e' la struct attesa", e);
		}
		aoMembers[10] = new StructMember("m_buffer", tcBuffer, null);
		return ORB.init().create_struct_tc(sId, sName, aoMembers);
	}

	public static String id() {
		return _id;
	}

	/**
	 * The order here must match ProductType's member order: chanName, the two calibration floats,
	 * four longs, projName, width and height, then the buffer.
	 */
	public static MSGPixelCount read(InputStream istream) {
		MSGPixelCount value = new MSGPixelCount();
		value.m_chanName = istream.read_string();
		value.m_calOffset = istream.read_float();
		value.m_calSlope = istream.read_float();
		value.m_cfac = istream.read_long();
		value.m_lfac = istream.read_long();
		value.m_coff = istream.read_long();
		value.m_loff = istream.read_long();
		value.m_projName = istream.read_string();
		value.m_width = istream.read_long();
		value.m_height = istream.read_long();
		value.m_buffer = ShortArrayHelper.read(istream);
		return value;
	}

	public static void write(OutputStream ostream, MSGPixelCount value) {
		ostream.write_string(value.m_chanName);
		ostream.write_float(value.m_calOffset);
		ostream.write_float(value.m_calSlope);
		ostream.write_long(value.m_cfac);
		ostream.write_long(value.m_lfac);
		ostream.write_long(value.m_coff);
		ostream.write_long(value.m_loff);
		ostream.write_string(value.m_projName);
		ostream.write_long(value.m_width);
		ostream.write_long(value.m_height);
		ShortArrayHelper.write(ostream, value.m_buffer);
	}
}
