package Experience.Lib.Util;

import Experience.Corba.StructuresDefinition.CGUID;

import java.nio.ByteBuffer;

/**
 * GUID <-> 16 byte (parte alta poi parte bassa, big endian), per la colonna id BINARY(16).
 */
public class Converter {
	public static byte[] CGuidToBytes(CGUID guid) {
		return ByteBuffer.allocate(16).putLong(guid.m_lMostSig).putLong(guid.m_lLeastSig).array();
	}

	public static CGUID BytesToCGuid(byte[] abBytes) {
		ByteBuffer oBB = ByteBuffer.wrap(abBytes);
		return new CGUID(oBB.getLong(), oBB.getLong());
	}
}
