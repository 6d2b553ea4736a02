/*
 * Carries a CSorgenteHandle through out and inout parameters: _read replaces value with a freshly
 * decoded handle, and _write sends the current one.
 */
package Experience.Corba.StructuresDefinition;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Holder di CSorgenteHandle per i parametri out/inout.
 */
public final class CSorgenteHandleHolder implements Streamable {
	public CSorgenteHandle value = null;

	public CSorgenteHandleHolder() {
	}

	public CSorgenteHandleHolder(CSorgenteHandle initialValue) {
		value = initialValue;
	}

	public void _read(InputStream istream) {
		value = CSorgenteHandleHelper.read(istream);
	}

	/**
	 * value starts null, so writing an unset holder throws NullPointerException inside the helper.
	 */
	public void _write(OutputStream ostream) {
		CSorgenteHandleHelper.write(ostream, value);
	}

	public TypeCode _type() {
		return CSorgenteHandleHelper.type();
	}
}
