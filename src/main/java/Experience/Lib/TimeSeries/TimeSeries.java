/*
 * Holds a hydrograph as float columns over time steps, with per-column labels and types, a key
 * (name, procedure, scenario, reference date), a timestamp, a gateway and bookmarks. Set fills it
 * through SetCommon, which subclasses reuse with their own time axis. IsValid checks the shape
 * before the data is used. For example, start 3600 and step 900 put step 2 at 5400.
 */
package Experience.Lib.TimeSeries;

import Experience.Data.ExpDate;
import Experience.Lib.Exceptions.ExpException;

import java.util.Vector;

/**
 * Serie temporale (idrogramma) a passo regolare: m_arrDati[colonna][passo], tempi m_iStart + i * m_iStep.
 */
public class TimeSeries {

	// Tipo di ciascuna colonna dell'idrogramma
	public enum HYDROG_TYPE {
		OSSERVATO(0), SIMULATO(1), PREVISTO(2);

		private final int m_iCode;

		HYDROG_TYPE(int iCode) { m_iCode = iCode; }

		public int toInt() { return m_iCode; }

		/**
		 * Maps a serialized code back to its constant; an unknown code throws ExpException instead
		 * of returning null.
		 */
		public static HYDROG_TYPE fromInt(int iCode) throws ExpException {
			for (HYDROG_TYPE e : values())
				if (e.m_iCode == iCode)
					return e;
			throw new ExpException("Tipo di idrogramma sconosciuto: " + iCode);
		}
	}

	// Tipo di bookmark; un bookmark senza tipo (null) si scrive con codice 0
	public enum BOOKMARK_TYPE {
		TIMESERIES_BOOKMARK_TYPE1(1), TIMESERIES_BOOKMARK_TYPE2(2);

		private final int m_iCode;

		BOOKMARK_TYPE(int iCode) { m_iCode = iCode; }

		public int toInt() { return m_iCode; }

		public static BOOKMARK_TYPE fromInt(int iCode) throws ExpException {
			if (iCode == 0)
				return null;
			for (BOOKMARK_TYPE e : values())
				if (e.m_iCode == iCode)
					return e;
			throw new ExpException("Tipo di bookmark sconosciuto: " + iCode);
		}
	}

	public static class Bookmark {
		public int iTimet;
		public BOOKMARK_TYPE eType;
		public String sDesc;

		public Bookmark(int iTime, BOOKMARK_TYPE eType, String sDesc) {
			iTimet = iTime; this.eType = eType; this.sDesc = sDesc;
		}
	}

	public float[][] m_arrDati;
	public String[] m_strDesc;
	public HYDROG_TYPE[] m_Type;

	protected String m_sName, m_sNomeProcedura, m_sScenario;
	protected String m_sGateway = "";
	protected int m_iDateRef, m_iTimestamp;
	protected int m_iStart, m_iStep;
	/**
	 * Bookmarks keep insertion order, and duplicates are allowed.
	 */
	protected Vector<Bookmark> m_vctBookmarks = new Vector<Bookmark>();

	/**
	 * Imposta la serie a passo regolare (tempi in secondi dal 1970)
	 */
	public void Set(String sName, String sProcedure, String sScenario, int iDateRef, int iStart, int iStep,
			int iTimestamp, String[] asDesc, HYDROG_TYPE[] aeTypes, float[][] afValues) {
		SetCommon(sName, sProcedure, sScenario, iDateRef, iTimestamp, asDesc, aeTypes, afValues);
		m_iStart = iStart;
		m_iStep = iStep;
	}

	protected void SetCommon(String sName, String sProcedure, String sScenario, int iDateRef, int iTimestamp,
			String[] asDesc, HYDROG_TYPE[] aeTypes, float[][] afValues) {
		m_sName = sName; m_sNomeProcedura = sProcedure; m_sScenario = sScenario;
		m_iDateRef = iDateRef; m_iTimestamp = iTimestamp;
		// The arrays are stored by reference, so later changes the caller makes to them show up in
		// the series.
		m_strDesc = asDesc; m_Type = aeTypes; m_arrDati = afValues;
	}

	public void AddBookmark(int iTime, BOOKMARK_TYPE eType, String sDesc) {
		m_vctBookmarks.add(new Bookmark(iTime, eType, sDesc));
	}

	/**
	 * Valida se ha chiave, almeno una colonna, colonne non vuote e di pari lunghezza,
	 * etichette e tipi (se presenti) uno per colonna
	 */
	public boolean IsValid() {
		// A series with zero steps never validates; for example, one column of length 0 fails
		// here.
		if (m_sName == null || m_sNomeProcedura == null || m_sScenario == null || m_arrDati == null
				|| m_arrDati.length == 0 || m_arrDati[0] == null || m_arrDati[0].length == 0)
			return false;
		// Every column is compared with the first, so a ragged matrix such as lengths 3 and 2
		// fails.
		for (float[] afCol : m_arrDati)
			if (afCol == null || afCol.length != m_arrDati[0].length)
				return false;
		// Labels and types may be absent; an array that is present must have exactly one entry per
		// column.
		if (m_strDesc != null && m_strDesc.length != m_arrDati.length)
			return false;
		if (m_Type != null) {
			if (m_Type.length != m_arrDati.length)
				return false;
			for (HYDROG_TYPE e : m_Type)
				if (e == null)
					return false;
		}
		return true;
	}

	// Numero di passi temporali
	public int GetNumDati() {
		// Takes the first column's length, which IsValid requires every column to share.
		return (m_arrDati == null || m_arrDati.length == 0) ? 0 : m_arrDati[0].length;
	}

	public ExpDate GetTimeAt(int iStep) {
		// iStep is not range-checked here. For example, start 0, step 3600 and index 3 give 10800.
		return new ExpDate(m_iStart + iStep * m_iStep);
	}

	public float GetDataAt(int iColumn, int iStep) {
		// Column first, then step, following the layout of m_arrDati; an index out of range throws
		// ArrayIndexOutOfBoundsException.
		return m_arrDati[iColumn][iStep];
	}

	/**
	 * Returns the live vector, so changes a caller makes affect the series.
	 */
	public Vector<Bookmark> GetBookmarks() { return m_vctBookmarks; }

	public String GetName() { return m_sName; }

	public String GetNomeProcedura() { return m_sNomeProcedura; }

	public String GetScenario() { return m_sScenario; }

	public int GetDateRef() { return m_iDateRef; }

	public int GetTimestamp() { return m_iTimestamp; }

	public String GetGateway() { return m_sGateway; }
}
