/*
 * Carries a StationAnag through inout parameters: a caller supplies an initial value, _write sends
 * it, and _read replaces value with the station read back, all through StationAnagHelper.
 */
package Experience.Corba.StructuresDefinition;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Holder di StationAnag per i parametri inout (FillDataStation, FillDataStationByName).
 */
public final class StationAnagHolder implements Streamable {
	public StationAnag value = null;

	public StationAnagHolder() {
	}

	/**
	 * Stores the given reference as is.
	 */
	public StationAnagHolder(StationAnag initialValue) {
		value = initialValue;
	}

	public void _read(InputStream istream) {
		value = StationAnagHelper.read(istream);
	}

	public void _write(OutputStream ostream) {
		StationAnagHelper.write(ostream, value);
	}

	public TypeCode _type() {
		return StationAnagHelper.type();
	}
}
