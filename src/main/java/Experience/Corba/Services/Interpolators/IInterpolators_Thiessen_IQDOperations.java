package Experience.Corba.Services.Interpolators;

import org.omg.CORBA.IntHolder;

/**
 * Servizio di interpolazione delle osservazioni delle stazioni.
 */
public interface IInterpolators_Thiessen_IQDOperations
{
	/**
	 * Griglia regolare della finestra (dimX * dimY valori, riga per riga) dalla regressione lineare
	 * delle osservazioni della sorgente sDataSource (sensori di classe iSensorClass) tra sDtBegin e
	 * sDtEnd, entro fRadius; iOperation sceglie l'operazione sui dati del periodo
	 */
	float[] InterpolateWithLinearRegression (String sDataSource, int iSensorClass, int iOperation, float fLonLeft, float fLatBottom, float fLonRight, float fLatTop, float fLatStep, float fLonStep, String sDtBegin, String sDtEnd, float fRadius, IntHolder dimX, IntHolder dimY);
}
