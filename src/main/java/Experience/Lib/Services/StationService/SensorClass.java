package Experience.Lib.Services.StationService;

import Experience.Lib.Suppliers.Drops.EObservationType;

/**
 * Classi dei sensori delle stazioni; TUTTI (-1) = nessuna restrizione di classe.
 */
public enum SensorClass {
	TUTTI(-1), TERMOMETRO(1), PLUVIOMETRO(2), IGROMETRO(3), ANEMOMETRO(4), BAROMETRO(5), RADIOMETRO(6), IDROMETRO(7);

	private final int m_iClass;

	SensorClass(int iClass) { m_iClass = iClass; }

	public int getSensorClass() { return m_iClass; }

	// null se il codice non e' noto
	public static SensorClass FromClass(int iClass) {
		for (SensorClass e : values())
			if (e.m_iClass == iClass)
				return e;
		return null;
	}

	// Stesso ordine in EObservationType
	public EObservationType ToEObservationType() {
		return EObservationType.values()[ordinal()];
	}
}
