/*
 * Wraps a short[] so it can be passed as a CORBA out or inout parameter, with ShortArrayHelper
 * doing the marshalling and supplying the TypeCode. _read replaces the array reference rather than
 * filling the existing array.
 */
package Experience.Corba.StructuresDefinition;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class ShortArrayHolder
    implements Streamable {
  public short[] value = null;

  public ShortArrayHolder () {
    // null constructor
  }

  public ShortArrayHolder (short[] initialValue) {
    value = initialValue;
  }

  public void _read (InputStream istream) {
    value = ShortArrayHelper.read (istream);
  }

  public void _write (OutputStream ostream) {
    ShortArrayHelper.write (ostream, value);
  }

  public TypeCode _type () { 
    return ShortArrayHelper.type ();
  }
}
