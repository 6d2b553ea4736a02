/*
 * Carries an int[] through out and inout parameters; _read, _write and _type all defer to
 * LongArrayHelper, so the wire form matches LongArray exactly.
 */
package Experience.Corba.StructuresDefinition;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Holder di int[] per i parametri out/inout.
 */
public final class LongArrayHolder implements Streamable {
	public int[] value = null;

	public void _read(InputStream istream) {
		value = LongArrayHelper.read(istream);
	}

	public void _write(OutputStream ostream) {
		LongArrayHelper.write(ostream, value);
	}

	public TypeCode _type() {
		return LongArrayHelper.type();
	}
}
