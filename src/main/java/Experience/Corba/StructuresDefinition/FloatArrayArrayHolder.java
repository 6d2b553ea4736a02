/*
 * Carries a float[][] through out and inout parameters, handing marshalling and its TypeCode to
 * FloatArrayArrayHelper; _read replaces value with a freshly read array.
 */
package Experience.Corba.StructuresDefinition;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Holder di float[][] per i parametri out/inout.
 */
public final class FloatArrayArrayHolder implements Streamable {
	public float[][] value = null;

	public void _read(InputStream istream) {
		value = FloatArrayArrayHelper.read(istream);
	}

	public void _write(OutputStream ostream) {
		FloatArrayArrayHelper.write(ostream, value);
	}

	public TypeCode _type() {
		return FloatArrayArrayHelper.type();
	}
}
