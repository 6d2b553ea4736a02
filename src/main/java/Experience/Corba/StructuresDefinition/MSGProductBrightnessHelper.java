/*
 * Marshals MSGProductBrightness with the same header layout as MSGPixelCount, differing only in a
 * float buffer: its TypeCode comes from MSGPixelCountHelper.ProductType with FloatArrayHelper's
 * type, and read() and write() stream header fields in member order before the FloatArray.
 */
package Experience.Corba.StructuresDefinition;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class MSGProductBrightnessHelper {
	private static String _id = "IDL:Experience/Corba/StructuresDefinition/MSGProductBrightness:1.0";
	private static TypeCode __typeCode = null;

	synchronized public static TypeCode type() {
		if (__typeCode == null)
			__typeCode = MSGPixelCountHelper.ProductType(_id, "MSGProductBrightness", FloatArrayHelper.type());
		return __typeCode;
	}

	public static String id() {
		return _id;
	}

	public static MSGProductBrightness read(InputStream istream) {
		MSGProductBrightness value = new MSGProductBrightness();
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
		// The buffer is read last; a header field added to read() must also appear in write() and
		// among MSGProductHelper's members, or the stream and the TypeCode disagree.
		value.m_buffer = FloatArrayHelper.read(istream);
		return value;
	}

	public static void write(OutputStream ostream, MSGProductBrightness value) {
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
		FloatArrayHelper.write(ostream, value.m_buffer);
	}
}
