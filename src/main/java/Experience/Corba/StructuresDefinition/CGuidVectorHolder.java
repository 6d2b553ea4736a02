/*
 * Carries a CGUID array through out and inout parameters, handing marshalling and the TypeCode to
 * CGuidVectorHelper.
 */
package Experience.Corba.StructuresDefinition;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Holder di CGUID[] per i parametri out/inout.
 */
public final class CGuidVectorHolder implements Streamable {
	public CGUID[] value = null;

	public CGuidVectorHolder() {
	}

	public CGuidVectorHolder(CGUID[] initialValue) {
		value = initialValue;
	}

	public void _read(InputStream istream) {
		value = CGuidVectorHelper.read(istream);
	}

	/**
	 * value starts null, and the helper reads value.length, so writing before a value is set
	 * throws NullPointerException.
	 */
	public void _write(OutputStream ostream) {
		CGuidVectorHelper.write(ostream, value);
	}

	public TypeCode _type() {
		return CGuidVectorHelper.type();
	}
}
