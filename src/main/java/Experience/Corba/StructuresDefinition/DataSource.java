package Experience.Corba.StructuresDefinition;

/**
 * Sorgente dati offerta dal servizio stazioni (es. DROPS4).
 */
public final class DataSource implements org.omg.CORBA.portable.IDLEntity {
	// nome della sorgente
	public String m_sNome = null;

	public DataSource() {
	}

	public DataSource(String _m_sNome) {
		m_sNome = _m_sNome;
	}
}
