package Experience.Corba.StructuresDefinition;

/**
 * Anagrafica di un fornitore di stazioni.
 */
public final class SupplierAnag implements org.omg.CORBA.portable.IDLEntity {
	// id del fornitore
	public int m_ID = 0;
	// nome del fornitore
	public String m_sNome = null;

	public SupplierAnag() {
	}

	public SupplierAnag(int _m_ID, String _m_sNome) {
		m_ID = _m_ID;
		m_sNome = _m_sNome;
	}
}
