/*
 * Converts MSGProductDerivedProduct values to and from CORBA streams and Any containers, and
 * builds the TypeCode that describes them. write and read walk the eleven fields in one fixed
 * order, ending with the float buffer handled by FloatArrayHelper. insert feeds write's output
 * back into an Any, and extract runs read on an Any's stream. type builds one TypeCode on first
 * use and caches it in the static typeCode field; its member list follows the same field order.
 */
package Experience.Corba.StructuresDefinition;

/**
 * The JAVA Helper class generated from IDL.
 * The JAVA Helper class has methods for marshalling/unMarshalling using the CORBA stream.
 */

abstract public class MSGProductDerivedProductHelper {


	/**
	 * Repository id used by type() both as the struct's id and for a recursive reference.
	 */
	private static String _id = "IDL:Experience/Corba/StructuresDefinition/MSGProductDerivedProduct/MSGProductDerivedProduct:1.0";

	/**
	 * Write an instance of this class to an Any object.
	 */
	public static void insert(org.omg.CORBA.Any any, MSGProductDerivedProduct that)
	{
		org.omg.CORBA.portable.OutputStream out = any.create_output_stream();
		any.type(type());
		write(out,that);
		// The Any is loaded from the bytes just written, paired with the struct TypeCode, rather
		// than from the object itself.
		any.read_value(out.create_input_stream(),type());
	}
	/**
	 * Extract an instance of this class from an Any object.
	 */
	public static MSGProductDerivedProduct extract (org.omg.CORBA.Any any)
	{
		// Decoding goes through read, so it follows the same positional field order that write
		// produced.
		return read(any.create_input_stream());
	}

	/**
	 * Null until the first type() call completes, then reused by every later call.
	 */
	private static org.omg.CORBA.TypeCode typeCode = null;
	/**
	 * True only while the member list below is being built.
	 */
	private static boolean active = false;
	/**
	 * Returns the TypeCode of this class.
	 */
	synchronized public static org.omg.CORBA.TypeCode type()
	{
		if (typeCode == null) {
			// The outer test skips locking once the cache is filled. The inner lock on
			// TypeCode.class is the same one the other helpers here take, so their builds run one
			// at a time.
			synchronized (org.omg.CORBA.TypeCode.class) {
				if (typeCode == null) {
					// Both locks are reentrant, so only the building thread itself can arrive
					// here. It gets a recursive TypeCode naming _id instead of starting a nested
					// build.
					if (active) {
						return org.omg.CORBA.ORB.init().create_recursive_tc(_id);
					}
					active = true;
					// The index of each member must match its position in read and write, because
					// the stream carries no field names.
					org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember[11];
					org.omg.CORBA.TypeCode _tcOf_members = null;
					// A bound of 0 makes the string unbounded.
					_tcOf_members = org.omg.CORBA.ORB.init().create_string_tc(0);
					_members[0] = new org.omg.CORBA.StructMember("m_chanName",_tcOf_members,null);
					_tcOf_members = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_float);
					_members[1] = new org.omg.CORBA.StructMember("m_calOffset",_tcOf_members,null);
					_tcOf_members = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_float);
					_members[2] = new org.omg.CORBA.StructMember("m_calSlope",_tcOf_members,null);
					// An IDL long is 32 bits, which is why every int field pairs tk_long with
					// read_long and write_long.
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
					_tcOf_members = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
					_members[8] = new org.omg.CORBA.StructMember("m_width",_tcOf_members,null);
					_tcOf_members = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
					_members[9] = new org.omg.CORBA.StructMember("m_height",_tcOf_members,null);
					_tcOf_members = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_float);
					// An unbounded float sequence, aliased under FloatArrayHelper's id and the
					// name FloatArray, describes m_buffer.
					_tcOf_members = org.omg.CORBA.ORB.init().create_sequence_tc(0,_tcOf_members);
					_tcOf_members = org.omg.CORBA.ORB.init().create_alias_tc(FloatArrayHelper.id(),"FloatArray",_tcOf_members);
					_members[10] = new org.omg.CORBA.StructMember("m_buffer",_tcOf_members,null);
					// The cache is set only here, so later calls return early at the outer null
					// test.
					typeCode = org.omg.CORBA.ORB.init().create_struct_tc(MSGProductDerivedProductHelper.id(),"MSGProductDerivedProduct",_members);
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
	public static MSGProductDerivedProduct read(org.omg.CORBA.portable.InputStream istream)
	{
		MSGProductDerivedProduct value = new MSGProductDerivedProduct();
		// Values are consumed by position alone. Reading m_cfac before m_calSlope, for example,
		// would put the slope's four bytes into m_cfac.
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
		// The buffer is read last, so the stream sits just past the struct when read returns.
		value.m_buffer = FloatArrayHelper.read(istream);
		return value;
	}

	/**
	 * Write an instance of this class to the CORBA output stream.
	 */
	public static void write(org.omg.CORBA.portable.OutputStream ostream, MSGProductDerivedProduct value)
	{
		// The order must mirror read field for field, or the receiving side misplaces every value
		// that follows.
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
		// The buffer is written last to match both read and member 10 of the TypeCode.
		FloatArrayHelper.write(ostream,value.m_buffer);
	}

}
