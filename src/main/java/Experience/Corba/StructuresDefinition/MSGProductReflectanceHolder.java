/*
 * Wraps a single MSGProductReflectance so it can be passed as a CORBA out or inout parameter, with
 * MSGProductReflectanceHelper doing the marshalling and supplying the TypeCode. value stays null
 * when the no-arg constructor is used, and _read replaces it with a newly built struct.
 */
package Experience.Corba.StructuresDefinition;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class MSGProductReflectanceHolder
    implements Streamable {
  public MSGProductReflectance value = null;

  public MSGProductReflectanceHolder () {
    // null constructor
  }

  public MSGProductReflectanceHolder (MSGProductReflectance initialValue) {
    value = initialValue;
  }

  public void _read (InputStream istream) {
    value = MSGProductReflectanceHelper.read (istream);
  }

  public void _write (OutputStream ostream) {
    MSGProductReflectanceHelper.write (ostream, value);
  }

  public TypeCode _type () { 
    return MSGProductReflectanceHelper.type ();
  }
}
