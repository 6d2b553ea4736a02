package Experience.Corba.DataServer;

import Experience.Corba.StructuresDefinition.CAttribute;
import Experience.Corba.StructuresDefinition.CGUID;
import Experience.Corba.StructuresDefinition.CGuidVectorHolder;
import Experience.Corba.StructuresDefinition.CSorgenteHandle;
import Experience.Corba.StructuresDefinition.CSorgenteHandleHolder;

/**
 * Operazioni di un data server: ricerca per attributi, lettura di record e indice, inserimento.
 * Ogni operazione torna 0 se riuscita, negativo in caso di errore.
 */
public interface IDataServerOperations
{
	/** GUID dei record che soddisfano i filtri (nome/valore). */
	public int SelectGUID (CAttribute[] filters, CGuidVectorHolder result);

	/** Serializzazione del record guid. */
	public int GetRecord (CGUID guid, CSorgenteHandleHolder result);

	/** Serializzazione dell'indice del record guid. */
	public int GetIndex (CGUID guid, CSorgenteHandleHolder result);

	/** Inserisce l'elemento serializzato con il GUID dato. */
	public int Insert (CSorgenteHandle oCSorgenteHandle, CGUID guid);
} // interface IDataServerOperations
