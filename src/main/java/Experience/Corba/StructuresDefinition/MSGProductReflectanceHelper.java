/*
 * Converts the MSGProductReflectance struct to and from CORBA streams and Any values, and builds
 * its TypeCode. read and write handle the eleven fields in one fixed order, which must match each
 * other and the member order declared in type(). insert and extract go through these two methods,
 * and MSGProductReflectanceHolder calls them when the struct is passed as a parameter. The
 * TypeCode is built once and cached in a static field shared by all callers.
 */
package Experience.Corba.StructuresDefinition;

import org.omg.CORBA.Any;
import org.omg.CORBA.ORB;
import org.omg.CORBA.StructMember;
import org.omg.CORBA.TCKind;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

public abstract class MSGProductReflectanceHelper {
  /**
   * Repository ID returned by id() and used as the struct TypeCode's ID. It is also the key of the
   * recursive TypeCode returned if type() is re-entered while building.
   */
  private static String  _id = "IDL:Experience/Corba/StructuresDefinition/MSGProductReflectance/MSGProductReflectance:1.0";

  /**
   * Marshals the struct into a fresh stream obtained from the Any and sets the Any's type. It then
   * loads the written bytes back into the Any as its value with that type.
   */
  public static void insert (Any a, MSGProductReflectance that) {
    OutputStream out = a.create_output_stream ();
    a.type (type ());
    write (out, that);
    a.read_value (out.create_input_stream (), type ());
  }

  /**
   * Decodes the Any's contents with read, so fields come out in the same order that write put them
   * in.
   */
  public static MSGProductReflectance extract (Any a) {
    return read (a.create_input_stream ());
  }

  private static TypeCode __typeCode = null;
  /**
   * Set while the TypeCode is being built. If type() is reached again during that build, it
   * returns a recursive TypeCode keyed by the repository ID instead of starting a second build.
   */
  private static boolean __active = false;
  synchronized public static TypeCode type () {
    if (__typeCode == null)
    {
      synchronized (TypeCode.class)
      {
        if (__typeCode == null)
        {
          if (__active)
          {
            return ORB.init().create_recursive_tc ( _id );
          }
          __active = true;
          // Eleven members, one per field, in the same order as read and write. IDL long members
          // map to Java int, and a bound of 0 on the strings and the sequence means unbounded.
          StructMember[] _members0 = new StructMember [11];
          TypeCode _tcOf_members0 = null;
          _tcOf_members0 = ORB.init ().create_string_tc (0);
          _members0[0] = new StructMember (
            "m_chanName",
            _tcOf_members0,
            null);
          _tcOf_members0 = ORB.init ().get_primitive_tc (TCKind.tk_float);
          _members0[1] = new StructMember (
            "m_calOffset",
            _tcOf_members0,
            null);
          _tcOf_members0 = ORB.init ().get_primitive_tc (TCKind.tk_float);
          _members0[2] = new StructMember (
            "m_calSlope",
            _tcOf_members0,
            null);
          _tcOf_members0 = ORB.init ().get_primitive_tc (TCKind.tk_long);
          _members0[3] = new StructMember (
            "m_cfac",
            _tcOf_members0,
            null);
          _tcOf_members0 = ORB.init ().get_primitive_tc (TCKind.tk_long);
          _members0[4] = new StructMember (
            "m_lfac",
            _tcOf_members0,
            null);
          _tcOf_members0 = ORB.init ().get_primitive_tc (TCKind.tk_long);
          _members0[5] = new StructMember (
            "m_coff",
            _tcOf_members0,
            null);
          _tcOf_members0 = ORB.init ().get_primitive_tc (TCKind.tk_long);
          _members0[6] = new StructMember (
            "m_loff",
            _tcOf_members0,
            null);
          _tcOf_members0 = ORB.init ().create_string_tc (0);
          _members0[7] = new StructMember (
            "m_projName",
            _tcOf_members0,
            null);
          _tcOf_members0 = ORB.init ().get_primitive_tc (TCKind.tk_long);
          _members0[8] = new StructMember (
            "m_width",
            _tcOf_members0,
            null);
          _tcOf_members0 = ORB.init ().get_primitive_tc (TCKind.tk_long);
          _members0[9] = new StructMember (
            "m_height",
            _tcOf_members0,
            null);
      // m_buffer is typed as the FloatArray alias of an unbounded float sequence, so its TypeCode
      // carries FloatArrayHelper's ID rather than a bare sequence.
      _tcOf_members0 = ORB.init ().get_primitive_tc (TCKind.tk_float);
          _tcOf_members0 = ORB.init ().create_sequence_tc (0,_tcOf_members0);
          _tcOf_members0 = ORB.init ().create_alias_tc (FloatArrayHelper.id (), "FloatArray", _tcOf_members0);
          _members0[10] = new StructMember (
            "m_buffer",
            _tcOf_members0,
            null);
          __typeCode = ORB.init ().create_struct_tc (MSGProductReflectanceHelper.id (), "MSGProductReflectance", _members0);
          __active = false;
        }
      }
    }
    return __typeCode;
  }

  public static String id () {
    return _id;
  }

  /**
   * Builds a new struct and fills each field from the stream in declaration order. Any exception
   * from a read call propagates, so no partly filled value is returned.
   */
  public static MSGProductReflectance read (InputStream istream) {
    MSGProductReflectance value = new MSGProductReflectance ();
    value.m_chanName = istream.read_string ();
    value.m_calOffset = istream.read_float ();
    value.m_calSlope = istream.read_float ();
    value.m_cfac = istream.read_long ();
    value.m_lfac = istream.read_long ();
    value.m_coff = istream.read_long ();
    value.m_loff = istream.read_long ();
    value.m_projName = istream.read_string ();
    value.m_width = istream.read_long ();
    value.m_height = istream.read_long ();
    value.m_buffer = FloatArrayHelper.read (istream);
    return value;
  }

  /**
   * Writes the fields in exactly the order read expects; changing one order without the other
   * shifts and corrupts every field that follows.
   */
  public static void write (OutputStream ostream, MSGProductReflectance value) {
    ostream.write_string (value.m_chanName);
    ostream.write_float (value.m_calOffset);
    ostream.write_float (value.m_calSlope);
    ostream.write_long (value.m_cfac);
    ostream.write_long (value.m_lfac);
    ostream.write_long (value.m_coff);
    ostream.write_long (value.m_loff);
    ostream.write_string (value.m_projName);
    ostream.write_long (value.m_width);
    ostream.write_long (value.m_height);
    FloatArrayHelper.write (ostream, value.m_buffer);
  }

}
