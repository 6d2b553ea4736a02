// Dati degli stand-in delle stazioni e degli interpolatori
package Experience.Stubs;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.omg.CORBA.BAD_PARAM;

import Experience.Corba.StructuresDefinition.SensorAnag;
import Experience.Corba.StructuresDefinition.StationAnagEx;
import Experience.Corba.StructuresDefinition.SupplierAnag;
import Experience.Data.ExpDate;
import Experience.Lib.Exceptions.ExpException;

/**
 * Dati delle sorgenti degli stand-in del servizio stazioni e degli interpolatori (programmi remoti
 * che qui mancano): un file stubs/data/stations/NOME.txt per sorgente, letto dalla cartella di
 * lavoro (la radice del progetto); il formato e' descritto in testa al file. Un sensore e' la
 * coppia stazione-classe. Distanze e raggi in gradi (lon/lat).
 */
public class CStationDataSet {
	public static final String DATA_DIR = "stubs/data/stations";
	public static final float NODATA = -9999f;
	// operazioni sui dati di un periodo
	public static final int OP_MEDIA = 0, OP_MIN = 1, OP_MAX = 2, OP_SOMMA = 3;

	public static class Stazione {
		public StationAnagEx m_oAnag;
		public int m_iSupplier;
		public String m_sRaggr;
	}

	public static class Sensore {
		public int m_iStation, m_iClass, m_iStart, m_iStep;
		public float m_fMin, m_fMax;
		public float[] m_afValues = new float[0];

		// osservazione in vigore all'istante iTime (l'ultima non successiva), NODATA fuori serie
		public float ValueAt(int iTime) {
			if (m_iStep <= 0 || iTime < m_iStart)
				return NODATA;
			long lK = ((long) iTime - m_iStart) / m_iStep;
			return lK < m_afValues.length ? m_afValues[(int) lK] : NODATA;
		}

		// iOp sulle osservazioni tra iFrom e iTo; bFilter scarta quelle fuori da [min, max]
		public float Aggregate(int iFrom, int iTo, int iOp, boolean bFilter) {
			float fRes = NODATA;
			int iCount = 0;
			for (int k = 0; k < m_afValues.length; k++) {
				long lT = m_iStart + (long) k * m_iStep;
				float f = m_afValues[k];
				if (lT < iFrom || lT > iTo || f == NODATA || (bFilter && (f < m_fMin || f > m_fMax)))
					continue;
				if (iCount++ == 0)
					fRes = f;
				else if (iOp == OP_MIN)
					fRes = Math.min(fRes, f);
				else if (iOp == OP_MAX)
					fRes = Math.max(fRes, f);
				else
					fRes += f;
			}
			return (iOp == OP_MEDIA && iCount > 0) ? fRes / iCount : fRes;
		}
	}

	private static List<CStationDataSet> s_aoSets = null;

	public final String m_sName;
	public final List<SupplierAnag> m_aoSuppliers = new ArrayList<>();
	public final List<Stazione> m_aoStations = new ArrayList<>();
	public final List<Sensore> m_aoSensors = new ArrayList<>();
	// quote: origine, passo, dimensioni e valori riga per riga dalla latitudine minima
	private float m_fDemLon, m_fDemLat, m_fDemStep;
	private int m_iDemCols, m_iDemRows;
	private float[] m_afDem = new float[0];

	private CStationDataSet(File oFile) throws IOException, ExpException {
		m_sName = oFile.getName().replaceFirst("\\.txt$", "");
		for (String sLine : Files.readAllLines(oFile.toPath(), StandardCharsets.UTF_8)) {
			String[] as = sLine.split(";", -1);
			switch (as[0]) {
			case "F":
				m_aoSuppliers.add(new SupplierAnag(Integer.parseInt(as[1]), as[2]));
				break;
			case "S":
				Stazione oS = new Stazione();
				oS.m_oAnag = new StationAnagEx(as[3], as[2], as[4], as[5], as[6], as[7], Float.parseFloat(as[8]),
						Float.parseFloat(as[9]), Integer.parseInt(as[10]), Integer.parseInt(as[1]), new SensorAnag[0]);
				oS.m_iSupplier = Integer.parseInt(as[11]);
				oS.m_sRaggr = as[12];
				m_aoStations.add(oS);
				break;
			case "N":
				Sensore oN = new Sensore();
				oN.m_iStation = Integer.parseInt(as[1]);
				oN.m_iClass = Integer.parseInt(as[2]);
				oN.m_fMin = Float.parseFloat(as[3]);
				oN.m_fMax = Float.parseFloat(as[4]);
				m_aoSensors.add(oN);
				Stazione oOwner = FindStation(oN.m_iStation);
				oOwner.m_oAnag.m_arrSensorsAnag = Arrays.copyOf(oOwner.m_oAnag.m_arrSensorsAnag, oOwner.m_oAnag.m_arrSensorsAnag.length + 1);
				oOwner.m_oAnag.m_arrSensorsAnag[oOwner.m_oAnag.m_arrSensorsAnag.length - 1] = new SensorAnag(oN.m_iStation, oN.m_iClass);
				break;
			case "O":
				Sensore oO = FindSensor(Integer.parseInt(as[1]), Integer.parseInt(as[2]));
				oO.m_iStart = new ExpDate(as[3]).GetTime();
				oO.m_iStep = Integer.parseInt(as[4]);
				oO.m_afValues = Floats(as[5]);
				break;
			case "G":
				m_fDemLon = Float.parseFloat(as[1]);
				m_fDemLat = Float.parseFloat(as[2]);
				m_fDemStep = Float.parseFloat(as[3]);
				m_iDemCols = Integer.parseInt(as[4]);
				m_iDemRows = Integer.parseInt(as[5]);
				m_afDem = Floats(as[6]);
				break;
			}
		}
	}

	private static float[] Floats(String s) {
		String[] as = s.trim().split("\\s+");
		float[] af = new float[as.length];
		for (int i = 0; i < as.length; i++)
			af[i] = Float.parseFloat(as[i]);
		return af;
	}

	// Le sorgenti, lette una volta, in ordine di nome
	public static synchronized List<CStationDataSet> All() {
		if (s_aoSets == null) {
			File[] aoFiles = new File(DATA_DIR).listFiles((d, s) -> s.endsWith(".txt"));
			if (aoFiles == null)
				throw new BAD_PARAM("Cartella dei dati stazioni assente: " + new File(DATA_DIR).getAbsolutePath());
			Arrays.sort(aoFiles);
			List<CStationDataSet> aoSets = new ArrayList<>();
			for (File oFile : aoFiles) {
				try {
					aoSets.add(new CStationDataSet(oFile));
				} catch (IOException | ExpException | RuntimeException e) {
					throw new BAD_PARAM("File dati stazioni non leggibile: " + oFile + " (" + e + ")");
				}
			}
			s_aoSets = aoSets;
		}
		return s_aoSets;
	}

	// Sorgente di nome sName (maiuscole indifferenti), null se manca
	public static CStationDataSet Get(String sName) {
		for (CStationDataSet o : All())
			if (o.m_sName.equalsIgnoreCase(sName))
				return o;
		return null;
	}

	// Secondi dal 1970 della data nel formato di ExpDate; BAD_PARAM se non valida
	public static int Time(String sDate) {
		try {
			return new ExpDate(sDate).GetTime();
		} catch (ExpException e) {
			throw new BAD_PARAM("Data non valida: " + sDate);
		}
	}

	public Stazione FindStation(int iId) {
		for (Stazione o : m_aoStations)
			if (o.m_oAnag.m_iStationId == iId)
				return o;
		return null;
	}

	public Sensore FindSensor(int iStation, int iClass) {
		for (Sensore o : m_aoSensors)
			if (o.m_iStation == iStation && o.m_iClass == iClass)
				return o;
		return null;
	}

	// Stazioni dei fornitori, con un sensore delle classi (array vuoti: tutte) e del raggruppamento ("" tutti)
	public List<Stazione> Select(int[] aiSuppliers, int[] aiClasses, String sRaggr) {
		List<Stazione> aoRes = new ArrayList<>();
		for (Stazione o : m_aoStations) {
			boolean bClass = aiClasses.length == 0;
			for (int iClass : aiClasses)
				bClass |= FindSensor(o.m_oAnag.m_iStationId, iClass) != null;
			if (bClass && (aiSuppliers.length == 0 || Arrays.stream(aiSuppliers).anyMatch(i -> i == o.m_iSupplier))
					&& (sRaggr.isEmpty() || sRaggr.equalsIgnoreCase(o.m_sRaggr)))
				aoRes.add(o);
		}
		return aoRes;
	}

	// Quota della cella che contiene il punto, NODATA fuori dalle quote
	public float Altitude(float fLon, float fLat) {
		int iCol = (int) Math.floor((fLon - m_fDemLon) / m_fDemStep), iRow = (int) Math.floor((fLat - m_fDemLat) / m_fDemStep);
		if (iCol < 0 || iRow < 0 || iCol >= m_iDemCols || iRow >= m_iDemRows)
			return NODATA;
		return m_afDem[iRow * m_iDemCols + iCol];
	}

	/**
	 * Inverso del quadrato della distanza dai punti afPoints[i] = {lon, lat, valore} entro fRadius;
	 * fUndef se nessuno e' nel raggio
	 */
	public static float Idw(List<float[]> afPoints, float fLon, float fLat, float fRadius, float fUndef) {
		double dSum = 0, dWeights = 0;
		for (float[] af : afPoints) {
			double d2 = (af[0] - fLon) * (af[0] - fLon) + (af[1] - fLat) * (af[1] - fLat);
			if (d2 > (double) fRadius * fRadius)
				continue;
			if (d2 < 1e-12)
				return af[2];
			dSum += af[2] / d2;
			dWeights += 1 / d2;
		}
		return dWeights > 0 ? (float) (dSum / dWeights) : fUndef;
	}

	// Centri delle celle della finestra al passo dato: {lon[], lat[]} riga per riga dalla latitudine minima; dimX, dimY in aiDim
	public static float[][] GridCentres(float fLonLeft, float fLatBottom, float fLonRight, float fLatTop, float fLatStep, float fLonStep, int[] aiDim) {
		if (!(fLatStep > 0 && fLonStep > 0))
			throw new BAD_PARAM("Passi della griglia non positivi");
		int iDimX = Math.max(0, Math.round((fLonRight - fLonLeft) / fLonStep)), iDimY = Math.max(0, Math.round((fLatTop - fLatBottom) / fLatStep));
		float[][] af = new float[2][iDimX * iDimY];
		for (int y = 0; y < iDimY; y++)
			for (int x = 0; x < iDimX; x++) {
				af[0][y * iDimX + x] = fLonLeft + (x + 0.5f) * fLonStep;
				af[1][y * iDimX + x] = fLatBottom + (y + 0.5f) * fLatStep;
			}
		aiDim[0] = iDimX;
		aiDim[1] = iDimY;
		return af;
	}
}
