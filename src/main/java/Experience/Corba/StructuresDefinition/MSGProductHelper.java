/*
 * Converts MSGProduct values to and from CORBA streams and Any containers, and builds their
 * TypeCode. read and write handle ten scalar and string fields in one fixed order; unlike the
 * derived product, there is no data buffer. insert marshals through write and reloads the Any from
 * that output, and extract decodes with read. type lazily creates and caches the struct TypeCode,
 * whose members follow the same order.
 */
package Experience.Corba.StructuresDefinition;

/**
 * The JAVA Helper class generated from IDL.
 * The JAVA Helper class has methods for marshalling/unMarshalling using the CORBA stream.
 */

abstract public class MSGProductHelper {


	/**
	 * Repository id that names this struct in its TypeCode and in any recursive reference.
	 */
	private static String _id = "IDL:Experience/Corba/StructuresDefinition/MSGProduct/MSGProduct:1.0";

	/**
	 * Write an instance of this class to an Any object.
	 */
	public static void insert(org.omg.CORBA.Any any, MSGProduct that)
	{
		org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
		any.type(type());
		write(out,that);
		// The Any takes its contents from the freshly written stream together with the struct
		// TypeCode set just above.
		any.read_value(out.create_input_stream(),type());
	}
	/**
	 * Extract an instance of this class from an Any object.
	 */
	public static MSGProduct extract (org.omg.CORBA.Any any)
	{
		// Fields come back in the order write used.
		return read(any.create_input_stream());
	}

	/**
	 * Cached struct TypeCode, filled once by type().
	 */
	private static org.omg.CORBA.TypeCode typeCode = null;
	/**
	 * Marks a build in progress so that a re-entry from the same thread does not start a second
	 * build.
	 */
	private static boolean active = false;
	/**
	 * Returns the TypeCode of this class.
	 */
	synchronized public static org.omg.CORBA.TypeCode type()
	{
		if (typeCode == null) {
			// The shared lock on TypeCode.class serialises this build with the other helpers, and
			// the second null test catches a cache filled while waiting.
			synchronized (org.omg.CORBA.TypeCode.class) {
				if (typeCode == null) {
					if (active) {
						// A re-entry during the build gets a recursive TypeCode referring to _id.
						return org.omg.CORBA.ORB.init().create_recursive_tc(_id);
					}
					active = true;
					// Ten members, in the exact order read and write use.
					org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember[10];
					org.omg.CORBA.TypeCode _tcOf_members = null;
					// An unbounded string, since the bound is 0.
					_tcOf_members = org.omg.CORBA.ORB.init().create_string_tc(0);
					_members[0] = new org.omg.CORBA.StructMember("m_chanName",_tcOf_members,null);
					_tcOf_members = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_float);
					_members[1] = new org.omg.CORBA.StructMember("m_calOffset",_tcOf_members,null);
					_tcOf_members = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_float);
					_members[2] = new org.omg.CORBA.StructMember("m_calSlope",_tcOf_members,null);
					_tcOf_members = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
					_members[3] = new org.omg.CORBA.StructMember("m_cfac",_tcOf_members,null);
					_tcOf_members = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
					_members[4] = new org.omg.CORBA.StructMember("m_lfac",_tcOf_members,null);
					_tcOf_members = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
					_members[5] = new org.omg.CORBA.StructMember("m_coff",_tcOf_members,null);
					_tcOf_members = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
					_members[6] = new org.omg.CORBA.StructMember("m_loff",_tcOf_members,null);
					_tcOf_members = org.omg.CORBA.ORB.init().create_string_tc(0);
					_members[7] = new org.omg.CORBA.StructMember("m_projName",_tcOf_members,null);
					// The width and height are 32-bit IDL longs mapped to Java int.
					_tcOf_members = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
					_members[8] = new org.omg.CORBA.StructMember("m_width",_tcOf_members,null);
					_tcOf_members = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
					_members[9] = new org.omg.CORBA.StructMember("m_height",_tcOf_members,null);
					// Setting the cache here ends the lazy build.
					typeCode = org.omg.CORBA.ORB.init().create_struct_tc(MSGProductHelper.id(),"MSGProduct",_members);
					active = false;
				}
			}
		}
		return typeCode;
	}

	/**
	 * Returns the Repository ID
	 */
	public static String id()
	{
		return _id;
	}

	/**
	 * Read an instance of this class from the CORBA input stream.
	 */
	public static MSGProduct read(org.omg.CORBA.portable.InputStream istream)
	{
		// Fields start at their defaults and are overwritten one by one from the stream.
		MSGProduct value = new MSGProduct();
		// No tags are on the wire, so the read order must match the writer's, or the values shift
		// into the wrong fields.
		value.m_chanName = istream.read_string();
		value.m_calOffset = istream.read_float();
		value.m_calSlope = istream.read_float();
		value.m_cfac = istream.read_long();
		value.m_lfac = istream.read_long();
		value.m_coff = istream.read_long();
		value.m_loff = istream.read_long();
		value.m_projName = istream.read_string();
		value.m_width = istream.read_long();
		// m_height is the last field, so the stream is left right after the struct.
		value.m_height = istream.read_long();
		return value;
	}

	/**
	 * Write an instance of this class to the CORBA output stream.
	 */
	public static void write(org.omg.CORBA.portable.OutputStream ostream, MSGProduct value)
	{
		// This sequence must stay identical to read and to the member list in type().
		ostream.write_string(value.m_chanName);
		ostream.write_float(value.m_calOffset);
		ostream.write_float(value.m_calSlope);
		ostream.write_long(value.m_cfac);
		ostream.write_long(value.m_lfac);
		ostream.write_long(value.m_coff);
		ostream.write_long(value.m_loff);
		ostream.write_string(value.m_projName);
		ostream.write_long(value.m_width);
		// Nothing follows m_height, which is how this struct differs from the variants that carry
		// a buffer.
		ostream.write_long(value.m_height);
	}

}
