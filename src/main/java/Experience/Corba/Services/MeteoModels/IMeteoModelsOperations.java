package Experience.Corba.Services.MeteoModels;

import Experience.Corba.ExpService.IExpDataServantOperations;

import org.omg.CORBA.IntHolder;

/**
 * Servizio modelli meteo: corse (run) di un modello, variabili, livelli, istanti e campi.
 * GetReferenceDates (da IExpDataServantOperations) da' le corse del modello tra due date.
 * Date e istanti in secondi dal 1970 (UTC).
 */
public interface IMeteoModelsOperations extends IExpDataServantOperations
{
	/** Campo della variabile al livello iLevel e all'istante iDate della corsa iRun */
	MapData GetNativeData (String sModel, int iRun, String sVariable, int iLevel, int iDate);

	/** Livelli della variabile nella corsa */
	int[] GetLevels (String sModel, int iRun, String sVariable);

	/** Istanti della variabile al livello iLevel */
	int[] GetTimeLine (String sModel, int iRun, String sVariable, int iLevel);

	/** Dimensioni della griglia del campo */
	void GetGridDim (String sModel, int iRun, String sVariable, int iLevel, int iDate, IntHolder dimX, IntHolder dimY);

	/** Latitudine di ciascun punto della griglia */
	float[] GetGridLat (String sModel, int iRun, String sVariable, int iLevel, int iDate);

	/** Longitudine di ciascun punto della griglia */
	float[] GetGridLon (String sModel, int iRun, String sVariable, int iLevel, int iDate);

	/** Tipo di griglia (ordinale di ModelGridType) */
	int GetGridType (String sModel, int iRun, String sVariable, int iLevel, int iDate);

	/** Corse del modello tra iFrom e iTo */
	int[] GetRuns (String sModel, int iFrom, int iTo);

	/** Variabili della corsa */
	String[] GetVariables (String sModel, int iRun);
}
