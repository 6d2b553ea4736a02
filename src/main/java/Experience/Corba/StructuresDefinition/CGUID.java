package Experience.Corba.StructuresDefinition;

/**
 * GUID a 128 bit: parte alta e parte bassa (struct IDL, due long long).
 */
public final class CGUID implements org.omg.CORBA.portable.IDLEntity {
	public long m_lMostSig = 0;
	public long m_lLeastSig = 0;

	public CGUID() {
	}

	public CGUID(long _m_lMostSig, long _m_lLeastSig) {
		m_lMostSig = _m_lMostSig;
		m_lLeastSig = _m_lLeastSig;
	}
}
