// Stand-in del servizio remoto MeteoModels
package Experience.Corba.Services.MeteoModels;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Stream;

import org.omg.CORBA.IntHolder;

import Experience.Corba.StructuresDefinition.CSorgenteHandle;
import Experience.Data.ExpDate;

/**
 * Sostituto del servizio remoto dei modelli meteo (MeteoModels, un altro programma): risponde dai
 * campi delle corse che tiene, generati all'avvio. Modelli "LAMI" (griglia regolare 4x3, variabili
 * LocMod_T e LocMod_RH, livelli 0 e 850) e "LAMI_IRR" (irregolare 3x2, LocMod_T al livello 0);
 * ciascuno ha due corse a 24 ore di distanza, l'ultima tra 6 e 12 ore fa, con istanti a +3, +6 e +9 ore.
 * Date in secondi dal 1970 (UTC); per cio' che non tiene array vuoti, griglia 0x0, tipo -1.
 */
public class CMeteoModelsStandIn extends IMeteoModelsPOA {
	// Griglia di un modello: tipo (ordinale di ModelGridType), dimensioni, lat/lon per punto (riga per riga)
	private static class Griglia {
		String m_sModel;
		int m_iType, m_iNumCols, m_iNumRows;
		float[] m_afLat, m_afLon;
	}

	// Un campo: modello, corsa, variabile, livello, istante e valori
	private static class Campo {
		Griglia m_oGrid;
		int m_iRun, m_iLevel, m_iDate;
		String m_sVariable;
		float[] m_afImg;
	}

	private final List<Campo> m_aoCampi = new CopyOnWriteArrayList<Campo>();

	public CMeteoModelsStandIn() {
		int iRun = (ExpDate.Now().GetTime() / 21600 - 1) * 21600;
		AddModel("LAMI", 0, 4, 3, new String[] {"LocMod_T", "LocMod_RH"}, new int[] {0, 850}, iRun);
		AddModel("LAMI_IRR", 1, 3, 2, new String[] {"LocMod_T"}, new int[] {0}, iRun);
	}

	private void AddModel(String sModel, int iType, int iCols, int iRows, String[] asVars, int[] aiLevels, int iRun) {
		Griglia oGrid = new Griglia();
		oGrid.m_sModel = sModel;
		oGrid.m_iType = iType;
		oGrid.m_iNumCols = iCols;
		oGrid.m_iNumRows = iRows;
		oGrid.m_afLat = new float[iCols * iRows];
		oGrid.m_afLon = new float[iCols * iRows];
		for (int i = 0; i < iCols * iRows; i++) {
			// la irregolare e' ruotata: ogni punto sposta anche l'altra coordinata
			oGrid.m_afLon[i] = 8f + 0.5f * (i % iCols) + 0.1f * iType * (i / iCols);
			oGrid.m_afLat[i] = 44f + 0.5f * (i / iCols) + 0.05f * iType * (i % iCols);
		}
		for (int iR = iRun - 86400; iR <= iRun; iR += 86400)
			for (int iV = 0; iV < asVars.length; iV++)
				for (int iLevel : aiLevels)
					for (int iStep = 3; iStep <= 9; iStep += 3) {
						Campo oCampo = new Campo();
						oCampo.m_oGrid = oGrid;
						oCampo.m_iRun = iR;
						oCampo.m_sVariable = asVars[iV];
						oCampo.m_iLevel = iLevel;
						oCampo.m_iDate = iR + iStep * 3600;
						oCampo.m_afImg = new float[iCols * iRows];
						for (int i = 0; i < oCampo.m_afImg.length; i++)
							oCampo.m_afImg[i] = 20 * iV - iLevel / 100f + iStep + 0.1f * i;
						m_aoCampi.add(oCampo);
					}
	}

	// Campi del modello con la corsa tra iFrom e iTo
	private Stream<Campo> Campi(String sModel, int iFrom, int iTo) {
		return m_aoCampi.stream().filter(c -> c.m_oGrid.m_sModel.equals(sModel) && c.m_iRun >= iFrom && c.m_iRun <= iTo);
	}

	private Stream<Campo> Campi(String sModel, int iRun, String sVariable) {
		return Campi(sModel, iRun, iRun).filter(c -> c.m_sVariable.equals(sVariable));
	}

	// Il campo richiesto, o null
	private Campo Trova(String sModel, int iRun, String sVariable, int iLevel, int iDate) {
		return Campi(sModel, iRun, sVariable).filter(c -> c.m_iLevel == iLevel && c.m_iDate == iDate).findFirst().orElse(null);
	}

	public int[] GetRuns(String sModel, int iFrom, int iTo) {
		return Campi(sModel, iFrom, iTo).mapToInt(c -> c.m_iRun).distinct().sorted().toArray();
	}

	public int[] GetReferenceDates(String sModel, int iFrom, int iTo) {
		return GetRuns(sModel, iFrom, iTo);
	}

	public String[] GetVariables(String sModel, int iRun) {
		return Campi(sModel, iRun, iRun).map(c -> c.m_sVariable).distinct().toArray(String[]::new);
	}

	public int[] GetLevels(String sModel, int iRun, String sVariable) {
		return Campi(sModel, iRun, sVariable).mapToInt(c -> c.m_iLevel).distinct().sorted().toArray();
	}

	public int[] GetTimeLine(String sModel, int iRun, String sVariable, int iLevel) {
		return Campi(sModel, iRun, sVariable).filter(c -> c.m_iLevel == iLevel).mapToInt(c -> c.m_iDate).sorted().toArray();
	}

	public MapData GetNativeData(String sModel, int iRun, String sVariable, int iLevel, int iDate) {
		Campo c = Trova(sModel, iRun, sVariable, iLevel, iDate);
		return c == null ? new MapData(0, 0, new float[0]) : new MapData(c.m_oGrid.m_iNumCols, c.m_oGrid.m_iNumRows, c.m_afImg);
	}

	public void GetGridDim(String sModel, int iRun, String sVariable, int iLevel, int iDate, IntHolder dimX, IntHolder dimY) {
		Campo c = Trova(sModel, iRun, sVariable, iLevel, iDate);
		dimX.value = c == null ? 0 : c.m_oGrid.m_iNumCols;
		dimY.value = c == null ? 0 : c.m_oGrid.m_iNumRows;
	}

	public float[] GetGridLat(String sModel, int iRun, String sVariable, int iLevel, int iDate) {
		Campo c = Trova(sModel, iRun, sVariable, iLevel, iDate);
		return c == null ? new float[0] : c.m_oGrid.m_afLat;
	}

	public float[] GetGridLon(String sModel, int iRun, String sVariable, int iLevel, int iDate) {
		Campo c = Trova(sModel, iRun, sVariable, iLevel, iDate);
		return c == null ? new float[0] : c.m_oGrid.m_afLon;
	}

	public int GetGridType(String sModel, int iRun, String sVariable, int iLevel, int iDate) {
		Campo c = Trova(sModel, iRun, sVariable, iLevel, iDate);
		return c == null ? -1 : c.m_oGrid.m_iType;
	}

	// Toglie la corsa iDtRef del modello sType: 0 se c'era, -1 altrimenti
	public int Delete(String sType, int iDtRef) {
		return m_aoCampi.removeIf(c -> c.m_oGrid.m_sModel.equals(sType) && c.m_iRun == iDtRef) ? 0 : -1;
	}

	// Le corse qui non si serializzano ne' si archiviano: valori d'errore
	public int GetSerializationSize(String sType, int iDtRef) {
		return -1;
	}

	public CSorgenteHandle GetSerialization(String sType, int iDtRef) {
		return new CSorgenteHandle();
	}

	public int Archive(CSorgenteHandle oSource) {
		return -1;
	}
}
