package Experience.Corba.StructuresDefinition;

/**
 * Anagrafica di un sensore: la stazione che lo porta e la sua classe (SensorClass).
 */
public final class SensorAnag implements org.omg.CORBA.portable.IDLEntity {
	// id della stazione
	public int m_iStationId = 0;
	// classe del sensore
	public int m_iClass = 0;

	public SensorAnag() {
	}

	public SensorAnag(int _m_iStationId, int _m_iClass) {
		m_iStationId = _m_iStationId;
		m_iClass = _m_iClass;
	}
}
