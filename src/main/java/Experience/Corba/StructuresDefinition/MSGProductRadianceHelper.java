/*
 * Converts MSGProductRadiance values to and from CORBA streams and Any containers, and supplies
 * their TypeCode. write emits ten scalar and string fields followed by the float buffer through
 * FloatArrayHelper, and read consumes them in the same order. insert marshals into an Any's output
 * stream and reloads the Any from it, and extract decodes with read. type builds the struct
 * TypeCode once, with members in that same order, and caches it for reuse.
 */
package Experience.Corba.StructuresDefinition;

/**
 * The JAVA Helper class generated from IDL.
 * The JAVA Helper class has methods for marshalling/unMarshalling using the CORBA stream.
 */

abstract public class MSGProductRadianceHelper {


    /**
     * Repository id used as this struct's TypeCode id and in a recursive reference.
     */
    private static String  _id = "IDL:Experience/Corba/StructuresDefinition/MSGProductRadiance/MSGProductRadiance:1.0";

    /**
     * Write an instance of this class to an Any object.
     */
    public static void insert (org.omg.CORBA.Any any, MSGProductRadiance that)
    {
        org.omg.CORBA.portable.OutputStream out = any.create_output_stream ();
        // The TypeCode is set before marshalling, and the same TypeCode is passed again when the
        // bytes are loaded back.
        any.type (type ());
        write (out, that);
        // The Any is refilled from the bytes just produced by write, not from the object.
        any.read_value (out.create_input_stream (), type ());
    }
    /**
     * Extract an instance of this class from an Any object.
     */
    public static MSGProductRadiance extract (org.omg.CORBA.Any any)
    {
        // Decoding relies on read's field order matching what was written into the Any.
        return read (any.create_input_stream ());
    }

    /**
     * Holds the struct TypeCode after the first successful build.
     */
    private static org.omg.CORBA.TypeCode typeCode = null;
    /**
     * Flags a build in progress so that a same-thread re-entry is detected.
     */
    private static boolean active = false;
    /**
     * Returns the TypeCode of this class.
     */
    synchronized public static org.omg.CORBA.TypeCode type ()
    {
        if (typeCode == null) {
            // After the cache fills, calls return at the outer test without taking this lock. The
            // lock on TypeCode.class is the one the other helpers here also use.
            synchronized (org.omg.CORBA.TypeCode.class) {
                if (typeCode == null) {
                    if (active) {
                        // Re-entry during the build returns a recursive TypeCode keyed by _id
                        // instead of recursing into another build.
                        return org.omg.CORBA.ORB.init().create_recursive_tc(_id);
                    }
                    active = true;
                    // Eleven members: the ten shared with MSGProduct plus m_buffer at index 10.
                    org.omg.CORBA.StructMember[] _members = new org.omg.CORBA.StructMember[11];
                    org.omg.CORBA.TypeCode _tcOf_members = null;
                    // A bound of 0 means the string is unbounded.
                    _tcOf_members = org.omg.CORBA.ORB.init().create_string_tc(0);
                    _members[0] = new org.omg.CORBA.StructMember("m_chanName", _tcOf_members, null);
                    _tcOf_members = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_float);
                    _members[1] = new org.omg.CORBA.StructMember("m_calOffset", _tcOf_members, null);
                    _tcOf_members = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_float);
                    _members[2] = new org.omg.CORBA.StructMember("m_calSlope", _tcOf_members, null);
                    // IDL long (32 bits) matches the Java int fields and read_long/write_long.
                    _tcOf_members = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
                    _members[3] = new org.omg.CORBA.StructMember("m_cfac", _tcOf_members, null);
                    _tcOf_members = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
                    _members[4] = new org.omg.CORBA.StructMember("m_lfac", _tcOf_members, null);
                    _tcOf_members = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
                    _members[5] = new org.omg.CORBA.StructMember("m_coff", _tcOf_members, null);
                    _tcOf_members = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
                    _members[6] = new org.omg.CORBA.StructMember("m_loff", _tcOf_members, null);
                    _tcOf_members = org.omg.CORBA.ORB.init().create_string_tc(0);
                    _members[7] = new org.omg.CORBA.StructMember("m_projName", _tcOf_members, null);
                    _tcOf_members = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
                    _members[8] = new org.omg.CORBA.StructMember("m_width", _tcOf_members, null);
                    _tcOf_members = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_long);
                    _members[9] = new org.omg.CORBA.StructMember("m_height", _tcOf_members, null);
                    _tcOf_members = org.omg.CORBA.ORB.init().get_primitive_tc(org.omg.CORBA.TCKind.tk_float);
                    // Bound 0 gives an unbounded float sequence, which is then aliased to the
                    // FloatArray typedef by its helper's id.
                    _tcOf_members = org.omg.CORBA.ORB.init().create_sequence_tc(0,_tcOf_members);
                    _tcOf_members = org.omg.CORBA.ORB.init().create_alias_tc(FloatArrayHelper.id(), "FloatArray", _tcOf_members);
                    _members[10] = new org.omg.CORBA.StructMember("m_buffer", _tcOf_members, null);
                    // Once assigned, the cache makes every later call skip the build.
                    typeCode = org.omg.CORBA.ORB.init().create_struct_tc(MSGProductRadianceHelper.id(), "MSGProductRadiance", _members);
                    active = false;
                }
            }
        }
        return typeCode;
    }

    /**
     * Returns the Repository ID
     */
    public static String id ()
    {
        return _id;
    }

    /**
     * Read an instance of this class from the CORBA input stream.
     */
    public static MSGProductRadiance read (org.omg.CORBA.portable.InputStream istream)
    {
        // Each field is filled in sequence on a default-constructed object.
        MSGProductRadiance value = new MSGProductRadiance ();
        // Fields are positional on the wire, so swapping any two reads would decode the bytes into
        // the wrong fields.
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
	// FloatArrayHelper takes the buffer's length and elements from the stream, and it comes last,
	// just as in write.
	value.m_buffer = FloatArrayHelper.read(istream);
        return value;
    }

    /**
     * Write an instance of this class to the CORBA output stream.
     */
    public static void write (org.omg.CORBA.portable.OutputStream ostream, MSGProductRadiance value)
    {
        // Must stay in lockstep with read and with the member order built in type().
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
	// The buffer goes last to match member 10 and the final step of read.
	FloatArrayHelper.write(ostream, value.m_buffer);
    }

}
