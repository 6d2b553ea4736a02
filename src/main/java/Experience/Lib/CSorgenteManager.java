/*
 * Converts an IExpSerializable to and from a CSorgenteHandle byte buffer, through a
 * CExpSingleObjectSerializer reading or writing a CSorgente over a shared buffer. Serialize opens
 * that buffer read-write and Deserialize opens it read-only.
 */
package Experience.Lib;

import Experience.Corba.StructuresDefinition.CSorgenteHandle;
import Experience.Lib.Exceptions.ExpException;

public class CSorgenteManager {
	public static CSorgenteHandle Serialize(IExpSerializable obj) throws ExpException {
		// The handle returned at the end is the same object given to the shared buffer that the
		// serializer writes into.
		CSorgenteHandle oHandle = NewSorgenteHandle(0);
		CExpSingleObjectSerializer oSerializer = new CExpSingleObjectSerializer();
		oSerializer.SetSorgente(NewSorgente(CSharedBufferManager.Create(oHandle, "rw")));
		oSerializer.Write(obj);
		return oHandle;
	}

	public static void Deserialize(CSorgenteHandle handle, IExpSerializable obj)
			throws IllegalArgumentException, ExpException {
		CExpSingleObjectSerializer oSerializer = new CExpSingleObjectSerializer();
		oSerializer.SetSorgente(NewSorgente(CSharedBufferManager.Create(handle, "r")));
		oSerializer.Read(obj);
	}

	public static CSorgente NewSorgente(CSharedBuffer buffer) {
		return new CSorgente(buffer);
	}

	// iSize byte a 0, piu' il tappo
	public static CSorgenteHandle NewSorgenteHandle(int iSize) {
		return new CSorgenteHandle(new byte[iSize + 1]);
	}
}
