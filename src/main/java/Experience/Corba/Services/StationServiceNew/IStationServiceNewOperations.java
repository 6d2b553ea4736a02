package Experience.Corba.Services.StationServiceNew;

import Experience.Corba.StructuresDefinition.DataSource;
import Experience.Corba.StructuresDefinition.DataSourceHandle;
import Experience.Corba.StructuresDefinition.FloatArrayArrayHolder;
import Experience.Corba.StructuresDefinition.LongArrayHolder;
import Experience.Corba.StructuresDefinition.SensorAnag;
import Experience.Corba.StructuresDefinition.StationAnagEx;
import Experience.Corba.StructuresDefinition.StationAnagHolder;
import Experience.Corba.StructuresDefinition.SupplierAnag;

import org.omg.CORBA.IntHolder;

/**
 * Servizio stazioni: anagrafiche di stazioni e sensori, osservazioni e mappe interpolate.
 * Le date sono stringhe nel formato di ExpDate.GetString, i tempi secondi dal 1970 (UTC).
 * Le griglie sono dimX * dimY valori riga per riga (y * dimX + x), y dalla latitudine minima.
 */
public interface IStationServiceNewOperations
{
	/** Sorgenti dati disponibili */
	DataSource[] GetAvailableDataSource ();

	/** Apre una sorgente dati */
	DataSourceHandle OpenDataSource (DataSource oSource);

	/** Completa l'anagrafica della stazione di nome m_sName; 0 se trovata */
	int FillDataStationByName (DataSourceHandle oHandle, StationAnagHolder oStation);

	/** Completa l'anagrafica della stazione di id m_iStationId; 0 se trovata */
	int FillDataStation (DataSourceHandle oHandle, StationAnagHolder oStation);

	/** I sensori di ogni stazione, nell'ordine degli id */
	SensorAnag[][] GetSensorList (DataSourceHandle oHandle, int[] aiStationIds);

	/** Fornitori di stazioni */
	SupplierAnag[] GetSupplierList (DataSourceHandle oHandle);

	/**
	 * Stazioni nella finestra, dei fornitori dati e con un sensore delle classi date (array vuoti:
	 * nessuna restrizione), del raggruppamento sRaggr ("" nessuno), con i loro sensori
	 */
	StationAnagEx[] GetStationsByGeoWinEx (DataSourceHandle oHandle, float fLonLeft, float fLatBottom, float fLonRight, float fLatTop, int[] aiSuppliers, int[] aiSensorClasses, String sRaggr);

	/** Come GetStationsByGeoWinEx, senza finestra */
	StationAnagEx[] GetStationsEx (DataSourceHandle oHandle, int[] aiSuppliers, int[] aiSensorClasses, String sRaggr);

	/**
	 * Osservazioni delle stazioni aiIds (sensore di classe iSensorClass) da sFrom a sTo al passo
	 * iStep (secondi): data[stazione][tempo], times[tempo]; 0 se riuscita
	 */
	int GetSensorData_arr (DataSourceHandle oHandle, int iSensorClass, int[] aiIds, String sFrom, String sTo, int iStep, FloatArrayArrayHolder data, LongArrayHolder times);

	/**
	 * Serie originali dei sensori: values[sensore][i], con inizio startTime[sensore] e passo
	 * timeStep[sensore] (secondi); mcmTimeStep il minimo comune multiplo dei passi; 0 se riuscita
	 */
	int GetSensoriData_Raw (DataSourceHandle oHandle, int iSensorClass, int[] aiIds, String sFrom, String sTo, FloatArrayArrayHolder values, LongArrayHolder startTime, LongArrayHolder timeStep, IntHolder mcmTimeStep);

	/** Come GetSensoriData_Raw, in simulazione */
	int GetSensoriData_Raw_Simulate (DataSourceHandle oHandle, int iSensorClass, int[] aiIds, String sFrom, String sTo, FloatArrayArrayHolder values, LongArrayHolder startTime, LongArrayHolder timeStep, IntHolder mcmTimeStep);

	/** Mappa sulla griglia regolare della finestra dalle osservazioni entro fRadius */
	float[] GetMap (DataSourceHandle oHandle, float fLonLeft, float fLatBottom, float fLonRight, float fLatTop, float fLatStep, float fLonStep, String sDtBegin, String sDtEnd, float fRadius, IntHolder dimX, IntHolder dimY, int iSensorClass, String sRaggr);

	/** Come GetMap, con fUndef dove nessuna stazione arriva e il numero di stazioni valide e totali */
	float[] GetMapEx (DataSourceHandle oHandle, float fLonLeft, float fLatBottom, float fLonRight, float fLatTop, float fLatStep, float fLonStep, String sDtBegin, String sDtEnd, float fRadius, IntHolder dimX, IntHolder dimY, IntHolder numValid, IntHolder numTotal, float fUndef, int iSensorClass, String sRaggr);

	/** Come GetMapEx, con le osservazioni filtrate */
	float[] GetMapEx_Filtered (DataSourceHandle oHandle, float fLonLeft, float fLatBottom, float fLonRight, float fLatTop, float fLatStep, float fLonStep, String sDtBegin, String sDtEnd, float fRadius, IntHolder dimX, IntHolder dimY, IntHolder numValid, IntHolder numTotal, float fUndef, int iSensorClass, String sRaggr);

	/** Valori negli iDimX * iDimY punti (afLon[i], afLat[i]) di una griglia irregolare, riga per riga */
	float[] GetMapIrr (DataSourceHandle oHandle, float[] afLon, float[] afLat, int iDimX, int iDimY, String sDtBegin, String sDtEnd, float fRadius, int iSensorClass, String sRaggr);

	/** Come GetMapIrr, con fUndef e il numero di stazioni valide e totali */
	float[] GetMapIrrEx (DataSourceHandle oHandle, float[] afLon, float[] afLat, int iDimX, int iDimY, String sDtBegin, String sDtEnd, float fRadius, int iSensorClass, String sRaggr, float fUndef, IntHolder numValid, IntHolder numTotal);

	/** Valore di dato assente */
	float GetNoDataValue ();

	/** Valore indefinito */
	float GetUndefValue ();
}
