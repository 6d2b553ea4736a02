/*
 * Parses the tab-separated text form of a time series with an explicit time axis into a
 * TimeSeriesIrr. Each non-empty line is classified by its first character: '@' is a bookmark, 'L'
 * holds column labels, '!' holds column types, 'B' is the key line, and anything else is a data
 * row starting with a date. Rows are gathered line by line, transposed to column-major order and
 * passed with the key to TimeSeriesIrr.Set; IsValid then decides whether the result is accepted.
 */
package Experience.Lib.TimeSeries;

import Experience.Lib.Exceptions.ExpException;

import java.time.DateTimeException;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.Arrays;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Legge il testo scritto da TimeSeriesASCIIWriter
 */
public class TimeSeriesASCIIReader {
	// dd/MM/yyyy HH:mm:ss (dati) o dd-MM-yyyy HH:mm:ss (bookmark); l'anno puo' avere spazi davanti
	private static final Pattern DATA = Pattern.compile("(\\d+)[/-](\\d+)[/-] *(\\d+) (\\d+):(\\d+):(\\d+)");

	/**
	 * Riempie aoOut[0] (creato se null) dal testo. Chiave: asName[0], asProcedure[0], asScenario[0] e
	 * iDateRef, se dati (non null, >= 0), prevalgono; altrimenti si prendono dalla riga B e tornano negli array.
	 */
	public static void loadFromString_Irr(String sSerialized, String[] asName, String[] asProcedure,
			String[] asScenario, int iDateRef, TimeSeriesIrr[] aoOut) throws ExpException {
		if (sSerialized == null)
			throw new ExpException("Serie nulla");
		Vector<Integer> vctTimes = new Vector<Integer>();
		Vector<float[]> vctRows = new Vector<float[]>();
		Vector<TimeSeries.Bookmark> vctBookmarks = new Vector<TimeSeries.Bookmark>();
		String[] asDesc = null, asBase = null;
		TimeSeries.HYDROG_TYPE[] aeTypes = null;

		// Both LF and CRLF line endings are accepted, and empty lines are skipped.
		for (String sLine : sSerialized.split("\r?\n")) {
			if (sLine.isEmpty())
				continue;
			try {
				// Limit -1 keeps trailing empty fields, so a label line that ends in a tab still
				// yields an empty last label.
				String[] as = sLine.split("\t", -1);
				switch (sLine.charAt(0)) {
				case '@':
					as = sLine.split("\t", 3);
					if (as.length != 3)
						throw new ExpException("Bookmark non valido: " + sLine);
					vctBookmarks.add(new TimeSeries.Bookmark(ParseDate(as[0].substring(1)),
							TimeSeries.BOOKMARK_TYPE.fromInt(Integer.parseInt(as[1])), as[2]));
					break;
				case 'L':
					// A later L or ! line replaces an earlier one; whether the counts match the
					// data is left to IsValid.
					asDesc = Arrays.copyOfRange(as, 1, as.length);
					break;
				case '!':
					aeTypes = new TimeSeries.HYDROG_TYPE[as.length - 1];
					for (int i = 1; i < as.length; i++)
						aeTypes[i - 1] = TimeSeries.HYDROG_TYPE.fromInt(Integer.parseInt(as[i]));
					break;
				case 'B':
					// The seven fields are tag, name, procedure, scenario, reference date,
					// timestamp and gateway, matching the indexes read after the loop.
					if (as.length != 7)
						throw new ExpException("Riga B non valida: " + sLine);
					asBase = as;
					break;
				default:
					// data, poi i valori (dopo il tab vuoto che segue la data)
					vctTimes.add(ParseDate(as[0]));
					if (as.length < 3 || !as[1].isEmpty())
						throw new ExpException("Riga di dati non valida: " + sLine);
					float[] afRow = new float[as.length - 2];
					for (int i = 2; i < as.length; i++)
						afRow[i - 2] = Float.parseFloat(as[i]);
					// Every row must be as wide as the first row.
					if (!vctRows.isEmpty() && vctRows.get(0).length != afRow.length)
						throw new ExpException("Numero di valori diverso: " + sLine);
					vctRows.add(afRow);
				}
			}
			catch (NumberFormatException e) {
				throw new ExpException("Numero non valido nella riga: " + sLine);
			}
		}
		// Only the B line is required; without data rows the series is built with zero steps and
		// then fails IsValid.
		if (asBase == null)
			throw new ExpException("Riga B mancante");

		// trasposizione in [colonna][passo]
		int iCols = vctRows.isEmpty() ? 0 : vctRows.get(0).length;
		float[][] afValues = new float[iCols][vctRows.size()];
		int[] aiTimeline = new int[vctRows.size()];
		for (int i = 0; i < aiTimeline.length; i++) {
			aiTimeline[i] = vctTimes.get(i);
			for (int c = 0; c < iCols; c++)
				afValues[c][i] = vctRows.get(i)[c];
		}

		// Key parts supplied by the caller take precedence. Parts that were empty are written back
		// into the one-element arrays, so the caller sees the values actually used.
		if (asName[0] == null) asName[0] = asBase[1];
		if (asProcedure[0] == null) asProcedure[0] = asBase[2];
		if (asScenario[0] == null) asScenario[0] = asBase[3];
		int iTimestamp;
		try {
			// A negative iDateRef means none was given.
			if (iDateRef < 0)
				iDateRef = Integer.parseInt(asBase[4]);
			iTimestamp = Integer.parseInt(asBase[5]);
		}
		catch (NumberFormatException e) {
			throw new ExpException("Riga B non valida");
		}

		// An existing object is reused; this is how the TimeSeriesIrr(String) constructor fills
		// itself.
		if (aoOut[0] == null)
			aoOut[0] = new TimeSeriesIrr();
		TimeSeriesIrr oTS = aoOut[0];
		oTS.Set(asName[0], asProcedure[0], asScenario[0], iDateRef, aiTimeline, iTimestamp, asDesc, aeTypes, afValues);
		oTS.SetGateway(asBase[6]);
		// Set leaves m_vctBookmarks untouched, so bookmarks already held by a reused object stay
		// and the parsed ones are appended after them.
		for (TimeSeries.Bookmark bm : vctBookmarks)
			oTS.AddBookmark(bm.iTimet, bm.eType, bm.sDesc);
		if (!oTS.IsValid())
			throw new ExpException("Serie non valida");
	}

	// Data UTC in secondi dal 1970
	private static int ParseDate(String sDate) throws ExpException {
		// The groups are day, month, year, hour, minute and second. Impossible values such as
		// month 13 raise DateTimeException, which is rethrown as ExpException.
		Matcher m = DATA.matcher(sDate.trim());
		if (!m.matches())
			throw new ExpException("Data non valida: " + sDate);
		try {
			return (int) LocalDateTime.of(Integer.parseInt(m.group(3)), Integer.parseInt(m.group(2)),
					Integer.parseInt(m.group(1)), Integer.parseInt(m.group(4)), Integer.parseInt(m.group(5)),
					Integer.parseInt(m.group(6))).toEpochSecond(ZoneOffset.UTC);
		}
		catch (DateTimeException e) {
			throw new ExpException("Data non valida: " + sDate);
		}
	}
}
