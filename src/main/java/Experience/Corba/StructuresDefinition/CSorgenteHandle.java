package Experience.Corba.StructuresDefinition;

/**
 * Handle di una sorgente: porta con se' i byte del buffer condiviso (sequence<octet>),
 * cosi' viaggia intero verso i data server.
 */
public final class CSorgenteHandle implements org.omg.CORBA.portable.IDLEntity {
	public byte[] m_abBuffer = new byte[0];

	public CSorgenteHandle() {
	}

	public CSorgenteHandle(byte[] _m_abBuffer) {
		m_abBuffer = _m_abBuffer;
	}
}
