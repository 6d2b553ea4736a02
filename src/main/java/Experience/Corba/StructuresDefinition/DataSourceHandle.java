package Experience.Corba.StructuresDefinition;

/**
 * Riferimento a una sorgente dati aperta con OpenDataSource.
 */
public final class DataSourceHandle implements org.omg.CORBA.portable.IDLEntity {
	// numero assegnato dal servizio all'apertura
	public int m_iHandle = 0;

	public DataSourceHandle() {
	}

	public DataSourceHandle(int _m_iHandle) {
		m_iHandle = _m_iHandle;
	}
}
