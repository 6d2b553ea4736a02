package Experience.Corba.Services.TimeSeries;

/**
 * Chiave di una serie temporale memorizzata: nome, procedura, scenario, data di riferimento e versione.
 */
public final class TimeSeriesPrimaryKey implements org.omg.CORBA.portable.IDLEntity {
	public String Nome = null;
	public String NomeProcedura = null;
	public String Scenario = null;
	// data di riferimento (secondi dal 1970, UTC)
	public int dateRef = 0;
	// versione: istante di inserimento
	public int timestamp = 0;

	public TimeSeriesPrimaryKey() {
	}

	public TimeSeriesPrimaryKey(String _Nome, String _NomeProcedura, String _Scenario, int _dateRef, int _timestamp) {
		Nome = _Nome;
		NomeProcedura = _NomeProcedura;
		Scenario = _Scenario;
		dateRef = _dateRef;
		timestamp = _timestamp;
	}
}
