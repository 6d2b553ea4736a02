/*
 * Checks that TimeSeriesASCIIWriter gives one text layout whether the series has a fixed step
 * (TimeSeries) or explicit times (TimeSeriesIrr), and whether it goes to a PrintWriter or to a
 * file. The fixtures regular() and irregular() hold the same names, dates, two columns of three
 * values and one bookmark, so all four write forms are compared with the single EXPECTED string.
 * The other tests expect ExpException for an inconsistent or empty series and for a path in a
 * missing folder, and expect code 0 for a bookmark with no type.
 */
package Experience.Lib.TimeSeries;

import static org.junit.jupiter.api.Assertions.*;

import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.TimeSeries.TimeSeries.BOOKMARK_TYPE;
import Experience.Lib.TimeSeries.TimeSeries.HYDROG_TYPE;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TimeSeriesASCIIWriterTest {
	/**
	 * Times step by one hour from here, so the three rows fall at 22:30 and 23:30 and then at
	 * 00:30 on 1 February. The reference date is START - 1800 = 1706738400, the fourth value of
	 * the B row.
	 */
	static final int START = 1706740200; // 2024-01-31 22:30:00 UTC, passo 1 h: attraversa la fine del mese
	static final String[] DESC = { "Q oss", "Q sim" };
	static final HYDROG_TYPE[] TYPES = { HYDROG_TYPE.OSSERVATO, HYDROG_TYPE.SIMULATO };
	static final float[][] VALUES = { { 1.5f, 2f, 2.5f }, { 10f, 20.25f, -3f } };
	/**
	 * One row per instant: the date with slashes, two tabs, then each column to six decimals
	 * (20.25f gives 20.250000). Then the bookmark rows, with a dashed date, the type code and the
	 * text. Then the L row of descriptions, the ! row of type codes (0 and 1 here) and the B row,
	 * which ends in a tab. Every row, the last included, ends with the platform line separator.
	 */
	static final String EXPECTED = String.join(System.lineSeparator(),
			"31/01/2024 22:30:00\t\t1.500000\t10.000000",
			"31/01/2024 23:30:00\t\t2.000000\t20.250000",
			"01/02/2024 00:30:00\t\t2.500000\t-3.000000",
			"@31-01-2024 23:30:00\t2\tpicco di piena",
			"L\tQ oss\tQ sim", "!\t0\t1", "B\tArno\tProcA\tBase\t1706738400\t1706750000\t") + System.lineSeparator();

	static TimeSeries regular() {
		TimeSeries ts = new TimeSeries();
		// The argument 1706750000 is written unchanged as the last value of the B row.
		ts.Set("Arno", "ProcA", "Base", START - 1800, START, 3600, 1706750000, DESC, TYPES, VALUES);
		// START + 3600 is 23:30, and TIMESERIES_BOOKMARK_TYPE2 is written as code 2 in the
		// expected bookmark row.
		ts.AddBookmark(START + 3600, BOOKMARK_TYPE.TIMESERIES_BOOKMARK_TYPE2, "picco di piena");
		return ts;
	}

	static TimeSeriesIrr irregular() {
		TimeSeriesIrr ts = new TimeSeriesIrr();
		// The explicit times repeat the regular series' START + k * 3600, so both fixtures must
		// render the same EXPECTED text.
		ts.Set("Arno", "ProcA", "Base", START - 1800, new int[] { START, START + 3600, START + 7200 }, 1706750000,
				DESC, TYPES, VALUES);
		ts.AddBookmark(START + 3600, BOOKMARK_TYPE.TIMESERIES_BOOKMARK_TYPE2, "picco di piena");
		return ts;
	}

	@Test
	void fourWriteFormsGiveTheLayout(@TempDir Path dir) throws Exception {
		StringWriter sw = new StringWriter();
		TimeSeriesASCIIWriter.WriteToPrintWriter(regular(), new PrintWriter(sw));
		assertEquals(EXPECTED, sw.toString());
		sw = new StringWriter();
		TimeSeriesASCIIWriter.WriteToPrintWriterIrr(irregular(), new PrintWriter(sw));
		assertEquals(EXPECTED, sw.toString());
		// The file forms take a path string; the file is read back whole and must equal the same
		// text, line separators included.
		TimeSeriesASCIIWriter.WriteToFile(regular(), dir.resolve("r.txt").toString());
		assertEquals(EXPECTED, Files.readString(dir.resolve("r.txt")));
		TimeSeriesASCIIWriter.WriteToFileIrr(irregular(), dir.resolve("i.txt").toString());
		assertEquals(EXPECTED, Files.readString(dir.resolve("i.txt")));
	}

	@Test
	void invalidSeriesAndUnwritablePathFail(@TempDir Path dir) {
		TimeSeries bad = regular();
		// One description for two value columns makes the series inconsistent, and the writer must
		// refuse it with ExpException instead of writing.
		bad.m_strDesc = new String[] { "solo una" };
		PrintWriter pw = new PrintWriter(new StringWriter());
		assertThrows(ExpException.class, () -> TimeSeriesASCIIWriter.WriteToPrintWriter(bad, pw));
		assertThrows(ExpException.class, () -> TimeSeriesASCIIWriter.WriteToPrintWriter(new TimeSeries(), pw));
		// The folder manca is never created, so opening the file fails, and both file forms must
		// report that as ExpException.
		String sNoDir = dir.resolve("manca/x.txt").toString();
		assertThrows(ExpException.class, () -> TimeSeriesASCIIWriter.WriteToFile(regular(), sNoDir));
		assertThrows(ExpException.class, () -> TimeSeriesASCIIWriter.WriteToFileIrr(irregular(), sNoDir));
	}

	// un segnalibro senza tipo si scrive con il codice 0
	@Test
	void bookmarkWithNoType() throws ExpException {
		StringWriter sw = new StringWriter();
		TimeSeries ts = regular();
		ts.AddBookmark(START, null, "senza tipo");
		TimeSeriesASCIIWriter.WriteToPrintWriter(ts, new PrintWriter(sw));
		TimeSeriesIrr irr = irregular();
		irr.AddBookmark(START, null, "senza tipo");
		TimeSeriesASCIIWriter.WriteToPrintWriterIrr(irr, new PrintWriter(sw));
		// Both writes share one StringWriter. split with limit -1 gives one more piece than there
		// are matches, so 3 means two matches in all, one expected from each write.
		assertEquals(3, sw.toString().split("@31-01-2024 22:30:00\t0\tsenza tipo", -1).length);
	}
}
