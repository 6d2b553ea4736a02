// Stand-in del servizio remoto TimeSeries
package Experience.Corba.Services.TimeSeries;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.CompletionStatus;

import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.TimeSeries.TimeSeriesIrr;
import Experience.Lib.Util.O;
import Experience.NativeInterfaces.TimeSeriesSupplier.TimeSeriesSupplier;
import Experience.NativeInterfaces.TimeSeriesSupplier.TimeSeriesSupplier.TimeSeries_PrimaryKey;

/**
 * Sostituto del servizio remoto delle serie temporali (TimeSeries, un altro programma): passa le
 * chiamate all'archivio locale TimeSeriesSupplier (libreria nativa su SQLite, file TimeSeries.db
 * nella cartella di lavoro dell'host).
 */
public class CTimeSeriesStandIn extends ITimeSeriesPOA {
	private final TimeSeriesSupplier m_oSupplier = new TimeSeriesSupplier();

	// Ultima versione nel formato testo di TimeSeriesIrr; se manca BAD_PARAM (una stringa CORBA non puo' essere null)
	public String Get(int iDateRef, String sName, String sProcedure, String sScenario) {
		TimeSeriesIrr oTS = m_oSupplier.Get(iDateRef, sName, sProcedure, sScenario);
		String sTS = oTS == null ? null : oTS.toString();
		if (sTS == null)
			throw new BAD_PARAM("Serie non trovata: " + iDateRef + ";" + sName + ";" + sProcedure + ";" + sScenario,
					0, CompletionStatus.COMPLETED_NO);
		return sTS;
	}

	// Chiave della serie memorizzata, o la chiave non valida ("#", "#", motivo)
	public TimeSeriesPrimaryKey Insert(String sSerialized, String sGateway) {
		TimeSeries_PrimaryKey oKey;
		try {
			oKey = m_oSupplier.Insert(new TimeSeriesIrr(sSerialized), sGateway);
		}
		catch (ExpException e) {
			O.log(e);
			oKey = TimeSeries_PrimaryKey.GetInvalidObj("Serie non leggibile: " + e.getMessage());
		}
		return new TimeSeriesPrimaryKey(oKey.Nome, oKey.NomeProcedura, oKey.Scenario, oKey.dateRef, oKey.GetTimestamp());
	}
}
