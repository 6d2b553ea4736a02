package Experience.Corba.Services.TimeSeries;

/**
 * Servizio serie temporali (idrogrammi): le serie viaggiano nel formato testo di TimeSeriesIrr.
 */
public interface ITimeSeriesOperations
{
	/** Ultima versione della serie di data di riferimento iDateRef (secondi dal 1970, UTC) */
	String Get (int iDateRef, String sName, String sProcedure, String sScenario);

	/** Memorizza la serie serializzata, prodotta dall'host sGateway; ne ritorna la chiave */
	TimeSeriesPrimaryKey Insert (String sSerialized, String sGateway);
}
