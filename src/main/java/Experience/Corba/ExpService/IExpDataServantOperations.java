package Experience.Corba.ExpService;

import Experience.Corba.StructuresDefinition.CSorgenteHandle;

/**
 * Operazioni comuni dei servant di dati: date disponibili, serializzazione, archiviazione.
 * Le date sono secondi dal 1970 (UTC).
 */
public interface IExpDataServantOperations
{
	/** Date di riferimento del tipo sType tra iDtBegin e iDtEnd. */
	public int[] GetReferenceDates (String sType, int iDtBegin, int iDtEnd);

	/** Dimensione in byte della serializzazione del dato (sType, iDtRef). */
	public int GetSerializationSize (String sType, int iDtRef);

	/** Serializzazione del dato (sType, iDtRef). */
	public CSorgenteHandle GetSerialization (String sType, int iDtRef);

	/** Archivia un dato serializzato; 0 se riuscito. */
	public int Archive (CSorgenteHandle oSource);

	/** Cancella il dato (sType, iDtRef); 0 se riuscito. */
	public int Delete (String sType, int iDtRef);
} // interface IExpDataServantOperations
