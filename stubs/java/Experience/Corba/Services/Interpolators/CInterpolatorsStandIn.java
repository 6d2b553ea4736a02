// Stand-in del servizio remoto Interpolators
package Experience.Corba.Services.Interpolators;

import java.util.ArrayList;
import java.util.List;

import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.IntHolder;

import Experience.Stubs.CStationDataSet;
import Experience.Stubs.CStationDataSet.Sensore;
import Experience.Stubs.CStationDataSet.Stazione;

/**
 * Sostituto del servizio remoto di interpolazione (Interpolators, un altro programma), sulle
 * sorgenti di CStationDataSet. Per ogni stazione della classe nella finestra allargata del raggio
 * (gradi) un valore del periodo (iOperation: 0 media, 1 minimo, 2 massimo, 3 somma); retta di
 * regressione valore-quota ai minimi quadrati, valutata sulla quota di ogni cella, piu' i residui
 * delle stazioni interpolati con l'inverso del quadrato della distanza entro il raggio (0 dove
 * nessuna arriva). NODATA nelle celle senza quota o se le stazioni non bastano alla retta.
 */
public class CInterpolatorsStandIn extends IInterpolators_Thiessen_IQDPOA {

	public float[] InterpolateWithLinearRegression(String sDataSource, int iSensorClass, int iOperation, float fLonLeft, float fLatBottom, float fLonRight, float fLatTop, float fLatStep, float fLonStep, String sDtBegin, String sDtEnd, float fRadius, IntHolder dimX, IntHolder dimY) {
		CStationDataSet oSet = CStationDataSet.Get(sDataSource);
		if (oSet == null)
			throw new BAD_PARAM("Sorgente dati sconosciuta: " + sDataSource);
		if (iOperation < CStationDataSet.OP_MEDIA || iOperation > CStationDataSet.OP_SOMMA)
			throw new BAD_PARAM("Operazione sconosciuta: " + iOperation);
		int iFrom = CStationDataSet.Time(sDtBegin), iTo = CStationDataSet.Time(sDtEnd);
		// stazioni: {lon, lat, valore, quota}
		List<float[]> afSt = new ArrayList<>();
		for (Stazione o : oSet.Select(new int[0], new int[] {iSensorClass}, "")) {
			float fLon = o.m_oAnag.m_fLon, fLat = o.m_oAnag.m_fLat;
			if (fLon < fLonLeft - fRadius || fLon > fLonRight + fRadius || fLat < fLatBottom - fRadius || fLat > fLatTop + fRadius)
				continue;
			Sensore oS = oSet.FindSensor(o.m_oAnag.m_iStationId, iSensorClass);
			float f = oS.Aggregate(iFrom, iTo, iOperation, false);
			if (f != CStationDataSet.NODATA)
				afSt.add(new float[] {fLon, fLat, f, o.m_oAnag.m_iAltitude});
		}
		// retta v = a + b * quota
		double dN = afSt.size(), dSx = 0, dSy = 0, dSxx = 0, dSxy = 0;
		for (float[] af : afSt) {
			dSx += af[3];
			dSy += af[2];
			dSxx += (double) af[3] * af[3];
			dSxy += (double) af[3] * af[2];
		}
		double dDen = dN * dSxx - dSx * dSx;
		boolean bFit = dN >= 2 && Math.abs(dDen) > 1e-9;
		double dB = bFit ? (dN * dSxy - dSx * dSy) / dDen : 0, dA = bFit ? (dSy - dB * dSx) / dN : 0;
		List<float[]> afRes = new ArrayList<>();
		for (float[] af : afSt)
			afRes.add(new float[] {af[0], af[1], (float) (af[2] - (dA + dB * af[3]))});

		int[] aiDim = new int[2];
		float[][] aafC = CStationDataSet.GridCentres(fLonLeft, fLatBottom, fLonRight, fLatTop, fLatStep, fLonStep, aiDim);
		float[] afMap = new float[aafC[0].length];
		for (int i = 0; i < afMap.length; i++) {
			float fAlt = oSet.Altitude(aafC[0][i], aafC[1][i]);
			afMap[i] = (!bFit || fAlt == CStationDataSet.NODATA) ? CStationDataSet.NODATA
					: (float) (dA + dB * fAlt) + CStationDataSet.Idw(afRes, aafC[0][i], aafC[1][i], fRadius, 0f);
		}
		dimX.value = aiDim[0];
		dimY.value = aiDim[1];
		return afMap;
	}
}
