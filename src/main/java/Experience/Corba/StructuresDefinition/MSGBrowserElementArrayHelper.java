/*
 * Marshals MSGBrowserElement[] as a sequence: an element count followed by each struct in turn
 * through MSGBrowserElementHelper, which fixes the per-element layout.
 */
package Experience.Corba.StructuresDefinition;

import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

/**
 * Helper di MSGBrowserElementArray (sequence di MSGBrowserElement).
 */
public abstract class MSGBrowserElementArrayHelper {
	private static String _id = "IDL:Experience/Corba/StructuresDefinition/MSGBrowserElementArray:1.0";
	private static TypeCode __typeCode = null;

	/**
	 * The element TypeCode is fetched from MSGBrowserElementHelper, so that one is built and
	 * cached before this alias.
	 */
	synchronized public static TypeCode type() {
		if (__typeCode == null)
			__typeCode = ORB.init().create_alias_tc(_id, "MSGBrowserElementArray", ORB.init().create_sequence_tc(0, MSGBrowserElementHelper.type()));
		return __typeCode;
	}

	public static String id() {
		return _id;
	}

	public static MSGBrowserElement[] read(InputStream istream) {
		MSGBrowserElement[] value = new MSGBrowserElement[istream.read_long()];
		for (int i = 0; i < value.length; i++)
			value[i] = MSGBrowserElementHelper.read(istream);
		return value;
	}

	/**
	 * Each slot must hold an object, since MSGBrowserElementHelper.write reads its fields; the
	 * count sent is value.length.
	 */
	public static void write(OutputStream ostream, MSGBrowserElement[] value) {
		ostream.write_long(value.length);
		for (int i = 0; i < value.length; i++)
			MSGBrowserElementHelper.write(ostream, value[i]);
	}
}
