/*
 * Builds a CSharedBuffer over a handle; the buffer is writable only in mode "rw".
 */
package Experience.Lib;

import Experience.Corba.StructuresDefinition.CSorgenteHandle;
import Experience.Lib.Exceptions.ExpException;

public class CSharedBufferManager {
	// mode: "r" sola lettura, "rw" lettura e scrittura
	public static CSharedBuffer Create(CSorgenteHandle handle, String mode) throws ExpException {
		// A null mode throws NullPointerException here rather than ExpException.
		if (handle == null || !(mode.equals("r") || mode.equals("rw")))
			throw new ExpException("CSharedBufferManager.Create: handle nullo o modo " + mode);
		return new CSharedBuffer(handle, mode.equals("rw"));
	}
}
