// Stand-in del servizio remoto delle stazioni (StationSupplierNew)
package Experience.Corba.Services.StationServiceNew;

import java.util.ArrayList;
import java.util.List;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.IntHolder;

import Experience.Corba.StructuresDefinition.DataSource;
import Experience.Corba.StructuresDefinition.DataSourceHandle;
import Experience.Corba.StructuresDefinition.FloatArrayArrayHolder;
import Experience.Corba.StructuresDefinition.LongArrayHolder;
import Experience.Corba.StructuresDefinition.SensorAnag;
import Experience.Corba.StructuresDefinition.StationAnag;
import Experience.Corba.StructuresDefinition.StationAnagEx;
import Experience.Corba.StructuresDefinition.StationAnagHolder;
import Experience.Corba.StructuresDefinition.SupplierAnag;
import Experience.Stubs.CStationDataSet;
import Experience.Stubs.CStationDataSet.Sensore;
import Experience.Stubs.CStationDataSet.Stazione;

/**
 * Sostituto del servizio remoto delle stazioni (StationSupplierNew, un altro programma), sulle
 * sorgenti di CStationDataSet. Mappe: medie del periodo interpolate con l'inverso del quadrato della
 * distanza entro il raggio (gradi); _Filtered scarta i valori fuori da [min, max] del sensore; UNDEF
 * (o il valore delle forme Ex) dove nessuna stazione arriva.
 */
public class CStationServiceStandIn extends IStationServiceNewPOA {
	public static final float UNDEF = -8888f;

	public DataSource[] GetAvailableDataSource() {
		List<CStationDataSet> aoSets = CStationDataSet.All();
		DataSource[] ao = new DataSource[aoSets.size()];
		for (int i = 0; i < ao.length; i++)
			ao[i] = new DataSource(aoSets.get(i).m_sName);
		return ao;
	}

	// Il numero della sorgente e' la sua posizione (da 1) tra le disponibili
	public DataSourceHandle OpenDataSource(DataSource oSource) {
		List<CStationDataSet> aoSets = CStationDataSet.All();
		for (int i = 0; i < aoSets.size(); i++)
			if (aoSets.get(i).m_sName.equalsIgnoreCase(oSource.m_sNome))
				return new DataSourceHandle(i + 1);
		throw new BAD_PARAM("Sorgente dati sconosciuta: " + oSource.m_sNome);
	}

	private static CStationDataSet Set(DataSourceHandle oHandle) {
		List<CStationDataSet> aoSets = CStationDataSet.All();
		if (oHandle.m_iHandle < 1 || oHandle.m_iHandle > aoSets.size())
			throw new BAD_PARAM("Sorgente dati non aperta: " + oHandle.m_iHandle);
		return aoSets.get(oHandle.m_iHandle - 1);
	}

	private static int Fill(Stazione o, StationAnagHolder oStation) {
		if (o == null)
			return 1;
		StationAnagEx a = o.m_oAnag;
		oStation.value = new StationAnag(a.m_sName, a.m_sCode, a.m_sCity, a.m_sDistrict, a.m_sRegion, a.m_sNation, a.m_fLat, a.m_fLon, a.m_iAltitude, a.m_iStationId);
		return 0;
	}

	public int FillDataStationByName(DataSourceHandle oHandle, StationAnagHolder oStation) {
		for (Stazione o : Set(oHandle).m_aoStations)
			if (o.m_oAnag.m_sName.equalsIgnoreCase(oStation.value.m_sName))
				return Fill(o, oStation);
		return 1;
	}

	public int FillDataStation(DataSourceHandle oHandle, StationAnagHolder oStation) {
		return Fill(Set(oHandle).FindStation(oStation.value.m_iStationId), oStation);
	}

	public SensorAnag[][] GetSensorList(DataSourceHandle oHandle, int[] aiStationIds) {
		SensorAnag[][] aao = new SensorAnag[aiStationIds.length][];
		for (int i = 0; i < aiStationIds.length; i++) {
			Stazione o = Set(oHandle).FindStation(aiStationIds[i]);
			aao[i] = o == null ? new SensorAnag[0] : o.m_oAnag.m_arrSensorsAnag;
		}
		return aao;
	}

	public SupplierAnag[] GetSupplierList(DataSourceHandle oHandle) {
		return Set(oHandle).m_aoSuppliers.toArray(new SupplierAnag[0]);
	}

	public StationAnagEx[] GetStationsByGeoWinEx(DataSourceHandle oHandle, float fLonLeft, float fLatBottom, float fLonRight, float fLatTop, int[] aiSuppliers, int[] aiSensorClasses, String sRaggr) {
		List<StationAnagEx> ao = new ArrayList<>();
		for (Stazione o : Set(oHandle).Select(aiSuppliers, aiSensorClasses, sRaggr))
			if (o.m_oAnag.m_fLon >= fLonLeft && o.m_oAnag.m_fLon <= fLonRight && o.m_oAnag.m_fLat >= fLatBottom && o.m_oAnag.m_fLat <= fLatTop)
				ao.add(o.m_oAnag);
		return ao.toArray(new StationAnagEx[0]);
	}

	public StationAnagEx[] GetStationsEx(DataSourceHandle oHandle, int[] aiSuppliers, int[] aiSensorClasses, String sRaggr) {
		return Set(oHandle).Select(aiSuppliers, aiSensorClasses, sRaggr).stream().map(o -> o.m_oAnag).toArray(StationAnagEx[]::new);
	}

	// Righe: l'osservazione in vigore a ogni istante da sFrom a sTo al passo iStep; -1 se date o passo non validi
	public int GetSensorData_arr(DataSourceHandle oHandle, int iSensorClass, int[] aiIds, String sFrom, String sTo, int iStep, FloatArrayArrayHolder data, LongArrayHolder times) {
		CStationDataSet oSet = Set(oHandle);
		int iFrom = CStationDataSet.Time(sFrom), iTo = CStationDataSet.Time(sTo);
		// anche il rifiuto risponde: out vuoti (CORBA non trasporta array nulli)
		if (iStep <= 0 || iTo < iFrom) {
			data.value = new float[0][];
			times.value = new int[0];
			return -1;
		}
		int[] aiTimes = new int[(iTo - iFrom) / iStep + 1];
		for (int k = 0; k < aiTimes.length; k++)
			aiTimes[k] = iFrom + k * iStep;
		float[][] aaf = new float[aiIds.length][aiTimes.length];
		for (int i = 0; i < aiIds.length; i++) {
			Sensore oS = oSet.FindSensor(aiIds[i], iSensorClass);
			for (int k = 0; k < aiTimes.length; k++)
				aaf[i][k] = oS == null ? CStationDataSet.NODATA : oS.ValueAt(aiTimes[k]);
		}
		data.value = aaf;
		times.value = aiTimes;
		return 0;
	}

	public int GetSensoriData_Raw(DataSourceHandle oHandle, int iSensorClass, int[] aiIds, String sFrom, String sTo, FloatArrayArrayHolder values, LongArrayHolder startTime, LongArrayHolder timeStep, IntHolder mcmTimeStep) {
		return Raw(oHandle, iSensorClass, aiIds, sFrom, sTo, values, startTime, timeStep, mcmTimeStep, false);
	}

	// Simulazione del passo compatibile: ogni serie ridotta agli istanti multipli del mcm, con passo mcm
	public int GetSensoriData_Raw_Simulate(DataSourceHandle oHandle, int iSensorClass, int[] aiIds, String sFrom, String sTo, FloatArrayArrayHolder values, LongArrayHolder startTime, LongArrayHolder timeStep, IntHolder mcmTimeStep) {
		return Raw(oHandle, iSensorClass, aiIds, sFrom, sTo, values, startTime, timeStep, mcmTimeStep, true);
	}

	// Serie del sensore tra le date (vuota, inizio e passo 0 se manca); mcm 0 se nessun sensore; -1 e out vuoti se le date sono invertite
	private static int Raw(DataSourceHandle oHandle, int iSensorClass, int[] aiIds, String sFrom, String sTo, FloatArrayArrayHolder values, LongArrayHolder startTime, LongArrayHolder timeStep, IntHolder mcmTimeStep, boolean bCompatible) {
		CStationDataSet oSet = Set(oHandle);
		int iFrom = CStationDataSet.Time(sFrom), iTo = CStationDataSet.Time(sTo);
		if (iTo < iFrom) {
			values.value = new float[0][];
			startTime.value = timeStep.value = new int[0];
			return -1;
		}
		Sensore[] aoS = new Sensore[aiIds.length];
		int iMcm = 0;
		for (int i = 0; i < aiIds.length; i++) {
			aoS[i] = oSet.FindSensor(aiIds[i], iSensorClass);
			if (aoS[i] != null)
				iMcm = iMcm == 0 ? aoS[i].m_iStep : iMcm / Gcd(iMcm, aoS[i].m_iStep) * aoS[i].m_iStep;
		}
		values.value = new float[aiIds.length][];
		startTime.value = new int[aiIds.length];
		timeStep.value = new int[aiIds.length];
		for (int i = 0; i < aiIds.length; i++) {
			List<Float> af = new ArrayList<>();
			int iStep = aoS[i] == null ? 0 : bCompatible ? iMcm : aoS[i].m_iStep;
			for (int k = 0; aoS[i] != null && k < aoS[i].m_afValues.length; k++) {
				int iT = aoS[i].m_iStart + k * aoS[i].m_iStep;
				if (iT < iFrom || iT > iTo || (bCompatible && iT % iMcm != 0))
					continue;
				if (af.isEmpty())
					startTime.value[i] = iT;
				af.add(aoS[i].m_afValues[k]);
			}
			values.value[i] = new float[af.size()];
			for (int k = 0; k < af.size(); k++)
				values.value[i][k] = af.get(k);
			timeStep.value[i] = iStep;
		}
		mcmTimeStep.value = iMcm;
		return 0;
	}

	private static int Gcd(int a, int b) {
		return b == 0 ? a : Gcd(b, a % b);
	}

	// Valori nei punti dalle medie del periodo delle stazioni con la classe e il raggruppamento
	private static float[] Map(DataSourceHandle oHandle, float[] afLon, float[] afLat, int iPoints, String sDtBegin, String sDtEnd, float fRadius, int iSensorClass, String sRaggr, float fUndef, boolean bFilter, IntHolder numValid, IntHolder numTotal) {
		CStationDataSet oSet = Set(oHandle);
		if (afLon.length != iPoints || afLat.length != iPoints)
			throw new BAD_PARAM("Punti in numero diverso da dimX * dimY");
		int iFrom = CStationDataSet.Time(sDtBegin), iTo = CStationDataSet.Time(sDtEnd);
		List<float[]> afPoints = new ArrayList<>();
		List<Stazione> aoStations = oSet.Select(new int[0], new int[] {iSensorClass}, sRaggr);
		for (Stazione o : aoStations) {
			float f = oSet.FindSensor(o.m_oAnag.m_iStationId, iSensorClass).Aggregate(iFrom, iTo, CStationDataSet.OP_MEDIA, bFilter);
			if (f != CStationDataSet.NODATA)
				afPoints.add(new float[] {o.m_oAnag.m_fLon, o.m_oAnag.m_fLat, f});
		}
		float[] afMap = new float[afLon.length];
		for (int i = 0; i < afMap.length; i++)
			afMap[i] = CStationDataSet.Idw(afPoints, afLon[i], afLat[i], fRadius, fUndef);
		if (numValid != null) {
			numValid.value = afPoints.size();
			numTotal.value = aoStations.size();
		}
		return afMap;
	}

	private static float[] GridMap(DataSourceHandle oHandle, float fLonLeft, float fLatBottom, float fLonRight, float fLatTop, float fLatStep, float fLonStep, String sDtBegin, String sDtEnd, float fRadius, IntHolder dimX, IntHolder dimY, IntHolder numValid, IntHolder numTotal, float fUndef, int iSensorClass, String sRaggr, boolean bFilter) {
		int[] aiDim = new int[2];
		float[][] aafCentres = CStationDataSet.GridCentres(fLonLeft, fLatBottom, fLonRight, fLatTop, fLatStep, fLonStep, aiDim);
		dimX.value = aiDim[0];
		dimY.value = aiDim[1];
		return Map(oHandle, aafCentres[0], aafCentres[1], aafCentres[0].length, sDtBegin, sDtEnd, fRadius, iSensorClass, sRaggr, fUndef, bFilter, numValid, numTotal);
	}

	public float[] GetMap(DataSourceHandle oHandle, float fLonLeft, float fLatBottom, float fLonRight, float fLatTop, float fLatStep, float fLonStep, String sDtBegin, String sDtEnd, float fRadius, IntHolder dimX, IntHolder dimY, int iSensorClass, String sRaggr) {
		return GridMap(oHandle, fLonLeft, fLatBottom, fLonRight, fLatTop, fLatStep, fLonStep, sDtBegin, sDtEnd, fRadius, dimX, dimY, null, null, UNDEF, iSensorClass, sRaggr, false);
	}

	public float[] GetMapEx(DataSourceHandle oHandle, float fLonLeft, float fLatBottom, float fLonRight, float fLatTop, float fLatStep, float fLonStep, String sDtBegin, String sDtEnd, float fRadius, IntHolder dimX, IntHolder dimY, IntHolder numValid, IntHolder numTotal, float fUndef, int iSensorClass, String sRaggr) {
		return GridMap(oHandle, fLonLeft, fLatBottom, fLonRight, fLatTop, fLatStep, fLonStep, sDtBegin, sDtEnd, fRadius, dimX, dimY, numValid, numTotal, fUndef, iSensorClass, sRaggr, false);
	}

	public float[] GetMapEx_Filtered(DataSourceHandle oHandle, float fLonLeft, float fLatBottom, float fLonRight, float fLatTop, float fLatStep, float fLonStep, String sDtBegin, String sDtEnd, float fRadius, IntHolder dimX, IntHolder dimY, IntHolder numValid, IntHolder numTotal, float fUndef, int iSensorClass, String sRaggr) {
		return GridMap(oHandle, fLonLeft, fLatBottom, fLonRight, fLatTop, fLatStep, fLonStep, sDtBegin, sDtEnd, fRadius, dimX, dimY, numValid, numTotal, fUndef, iSensorClass, sRaggr, true);
	}

	public float[] GetMapIrr(DataSourceHandle oHandle, float[] afLon, float[] afLat, int iDimX, int iDimY, String sDtBegin, String sDtEnd, float fRadius, int iSensorClass, String sRaggr) {
		return Map(oHandle, afLon, afLat, iDimX * iDimY, sDtBegin, sDtEnd, fRadius, iSensorClass, sRaggr, UNDEF, false, null, null);
	}

	public float[] GetMapIrrEx(DataSourceHandle oHandle, float[] afLon, float[] afLat, int iDimX, int iDimY, String sDtBegin, String sDtEnd, float fRadius, int iSensorClass, String sRaggr, float fUndef, IntHolder numValid, IntHolder numTotal) {
		return Map(oHandle, afLon, afLat, iDimX * iDimY, sDtBegin, sDtEnd, fRadius, iSensorClass, sRaggr, fUndef, false, numValid, numTotal);
	}

	public float GetNoDataValue() {
		return CStationDataSet.NODATA;
	}

	public float GetUndefValue() {
		return UNDEF;
	}
}
