package Experience.Lib.TimeSeries;

import Experience.Data.ExpDate;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Util.O;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Serie temporale (idrogramma) con asse dei tempi esplicito: un tempo (secondi dal 1970) per passo.
 */
public class TimeSeriesIrr extends TimeSeries {
	protected int[] m_aiTimeline;
	protected int m_iTimestampInsertion;

	public TimeSeriesIrr() {
	}

	// Ricostruisce la serie dal testo di toString()
	public TimeSeriesIrr(String sSerialized) throws ExpException {
		TimeSeriesASCIIReader.loadFromString_Irr(sSerialized, new String[1], new String[1], new String[1], -1,
				new TimeSeriesIrr[] { this });
	}

	public void Set(String sName, String sProcedure, String sScenario, int iDateRef, int[] aiTimeline,
			int iTimestamp, String[] asDesc, HYDROG_TYPE[] aeTypes, float[][] afValues) {
		SetCommon(sName, sProcedure, sScenario, iDateRef, iTimestamp, asDesc, aeTypes, afValues);
		m_aiTimeline = aiTimeline;
	}

	public boolean IsValid() {
		return super.IsValid() && m_aiTimeline != null && m_aiTimeline.length == GetNumDati();
	}

	public ExpDate GetTimeAt(int iStep) {
		return new ExpDate(m_aiTimeline[iStep]);
	}

	public void SetTimestamp(int iTimestamp) { m_iTimestamp = iTimestamp; }

	public void SetTimestampInsertion(int iTimestamp) { m_iTimestampInsertion = iTimestamp; }

	public void SetGateway(String sGateway) { m_sGateway = sGateway; }

	/**
	 * Testo della serie nel formato di TimeSeriesASCIIWriter; null se la serie non e' valida
	 */
	public String toString() {
		StringWriter oText = new StringWriter();
		try {
			TimeSeriesASCIIWriter.WriteToPrintWriterIrr(this, new PrintWriter(oText));
		}
		catch (ExpException e) {
			O.log(e);
			return null;
		}
		return oText.toString();
	}
}
