/*
 * Implements IArchivist for sensor data; Save returns false for any record.
 */
package Experience.Data.Sensors;

import Experience.Data.CDataAttributes;
import Experience.Data.IArchivist;

public class CSensorDataArchivist implements IArchivist {

	public boolean Save(CDataAttributes record) {
		return false;
	}

}
