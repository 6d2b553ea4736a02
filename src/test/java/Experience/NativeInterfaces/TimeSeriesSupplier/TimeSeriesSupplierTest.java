/*
 * Drives the local series archive of TimeSeriesSupplier from end to end. Irregular series are
 * inserted under a gateway name and read back by key, by reference date and names, or as they
 * stood at an insert timestamp. Keys are listed with filters, and the rows of one reference date
 * are copied out and restored into an emptied archive. Inserting the same section, procedure,
 * scenario and date again adds a newer version instead of replacing the older one. Failures do not
 * throw: Insert returns a key whose name fields are '#', as with an inconsistent series or a
 * database file locked by another process.
 */
package Experience.NativeInterfaces.TimeSeriesSupplier;

import static org.junit.jupiter.api.Assertions.*;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import Experience.Lib.TimeSeries.TimeSeriesIrr;
import Experience.Lib.TimeSeries.TimeSeriesRecord;
import Experience.NativeInterfaces.TimeSeriesSupplier.TimeSeriesSupplier.TimeSeries_PrimaryKey;

/**
 * Archivio locale delle serie (libreria TimeSeriesSupplier): il file TimeSeries.db della cartella
 * di lavoro viene cancellato prima di ogni test, cosi' ogni test parte da un archivio vuoto.
 */
public class TimeSeriesSupplierTest
{
	/**
	 * A relative path, so it resolves in the JVM working directory; the locking test passes its
	 * absolute form to the child process.
	 */
	static final Path DB = Path.of("TimeSeries.db");
	/**
	 * D2 is exactly one day after D1. The two reference dates let the tests check key order and
	 * the inclusive bounds of GetReferenceDatesBetween.
	 */
	static final int D1 = 1000000800, D2 = D1 + 86400;
	/**
	 * By default JUnit creates a new test instance for each test method, so each test gets its own
	 * supplier, while the database file is shared through the working directory.
	 */
	final TimeSeriesSupplier m_oTS = new TimeSeriesSupplier();

	@BeforeEach
	void Prima() throws Exception
	{
		Svuota();
	}

	@AfterAll
	static void Svuota() throws Exception
	{
		// Also runs once after all tests, so no database file is left behind; deleteIfExists makes
		// a run with no file harmless.
		Files.deleteIfExists(DB);
	}

	// serie di 3 passi orari e 2 colonne, valori a partire da fBase
	static TimeSeriesIrr Serie(int iDateRef, float fBase) throws Exception
	{
		TimeSeriesIrr oS = new TimeSeriesIrr();
		// Example: fBase 1 gives column 0 = {1, 2, 3} and column 1 = {1.5, 2.5, 3.5} at iDateRef,
		// +1 h and +2 h. iDateRef is also the reference date of the series.
		float[][] af = {{fBase, fBase + 1, fBase + 2}, {fBase + 0.5f, fBase + 1.5f, fBase + 2.5f}};
		oS.Set("Sezione", "Proc", "Scen", iDateRef, new int[] {iDateRef, iDateRef + 3600, iDateRef + 7200}, 7,
			new String[] {"Q oss", "Q prev"}, new TimeSeriesIrr.HYDROG_TYPE[] {TimeSeriesIrr.HYDROG_TYPE.fromInt(0),
			TimeSeriesIrr.HYDROG_TYPE.fromInt(2)}, af);
		oS.AddBookmark(iDateRef + 3600, TimeSeriesIrr.BOOKMARK_TYPE.TIMESERIES_BOOKMARK_TYPE1, "picco");
		return oS;
	}

	/**
	 * Compares the counts, the times, the two value columns, the descriptions, the gateway and the
	 * first bookmark's text. Column types, names and bookmark times are not compared.
	 */
	static void Uguale(TimeSeriesIrr oAtteso, String sGateway, TimeSeriesIrr oS)
	{
		assertNotNull(oS);
		assertEquals(oAtteso.GetNumDati(), oS.GetNumDati());
		for(int i = 0; i < oS.GetNumDati(); i++) {
			assertEquals(oAtteso.GetTimeAt(i).GetTime(), oS.GetTimeAt(i).GetTime());
			for(int c = 0; c < 2; c++)
				assertEquals(oAtteso.GetDataAt(c, i), oS.GetDataAt(c, i));
		}
		assertArrayEquals(oAtteso.m_strDesc, oS.m_strDesc);
		assertEquals(sGateway, oS.GetGateway());
		assertEquals("picco", oS.GetBookmarks().get(0).sDesc);
	}

	@Test
	void ArchivioLocale() throws Exception
	{
		TimeSeriesIrr oPrima = Serie(D1, 1), oSeconda = Serie(D1, 10), oAltra = Serie(D2, 20);
		TimeSeries_PrimaryKey oKey = m_oTS.Insert(oPrima, "gw1");
		assertTrue(oKey.IsValid());
		// Only the part before the last ';' is checked: section, procedure, scenario and D1 joined
		// by ';'.
		assertEquals("Sezione;Proc;Scen;" + D1, oKey.toString().substring(0, oKey.toString().lastIndexOf(';')));
		Uguale(oPrima, "gw1", m_oTS.Get(oKey));
		Uguale(oPrima, "gw1", m_oTS.Get(D1, "Sezione", "Proc", "Scen"));
		// Each stored version carries a timestamp. iT1 belongs to the first version and is used
		// below to ask for the archive as it stood then.
		int iT1 = m_oTS.Get(oKey).GetTimestamp();

		// seconda versione, anche nello stesso secondo: vince per Get, la prima resta a iT1
		assertTrue(m_oTS.Insert(oSeconda, "gw2").IsValid());
		Uguale(oSeconda, "gw2", m_oTS.Get(oKey));
		Uguale(oPrima, "gw1", m_oTS.GetLastAt(D1, "Sezione", "Proc", "Scen", iT1));
		assertTrue(m_oTS.Get(oKey).GetTimestamp() > iT1);
		// No version existed before iT1, so the as-of lookup finds nothing and returns null.
		assertNull(m_oTS.GetLastAt(D1, "Sezione", "Proc", "Scen", iT1 - 1));

		assertTrue(m_oTS.Insert(oAltra, "gw3").IsValid());
		// Empty names and -1 dates act as no filter. Three inserts give two keys, one per
		// reference date, in the order D1 then D2, so the two versions at D1 count once.
		TimeSeries_PrimaryKey[] aoKeys = m_oTS.Query("", "", "", -1, -1);
		assertEquals(2, aoKeys.length);
		assertEquals(D1, aoKeys[0].dateRef);
		assertEquals(D2, aoKeys[1].dateRef);
		// The empty procedure still matches any value; dateRef D1 and timestamp iT1 narrow the
		// result to the first version.
		aoKeys = m_oTS.Query("Sezione", "", "Scen", D1, iT1);
		assertEquals(1, aoKeys.length);
		assertEquals(iT1, aoKeys[0].GetTimestamp());
		Uguale(oPrima, "gw1", m_oTS.Get(aoKeys[0]));
		assertEquals(0, m_oTS.Query("Altra", "", "", -1, -1).length);
		assertEquals(D2, m_oTS.GetLatestDateRefAvailable("Sezione", "Proc", "Scen"));
		// A section with no series gives 0 rather than an error.
		assertEquals(0, m_oTS.GetLatestDateRefAvailable("Altra", "", ""));
		// Both bounds are inclusive: D1..D2 returns both dates, while moving each bound up by one
		// second drops D1.
		assertArrayEquals(new int[] {D1, D2}, m_oTS.GetReferenceDatesBetween(D1, D2));
		assertArrayEquals(new int[] {D2}, m_oTS.GetReferenceDatesBetween(D1 + 1, D2 + 1));

		// copia delle righe di D1 e ripristino in un archivio vuoto
		TimeSeriesRecord[] aoRec = m_oTS.GetRecordData(D1);
		// Both versions at D1 come back as records, the older one (gw1) first; the series at D2 is
		// not among them.
		assertEquals(2, aoRec.length);
		assertEquals("gw1", aoRec[0].gateway);
		// The file is deleted while m_oTS stays alive, and the next asserts expect the supplier to
		// see an empty archive.
		Svuota();
		assertEquals(0, m_oTS.GetLatestDateRefAvailable("", "", ""));
		assertNull(m_oTS.Get(D1, "Sezione", "Proc", "Scen"));
		// Restore returns the number of records written. Afterwards Get yields the newer version
		// and GetLastAt at iT1 the older one, so the timestamps survive the copy.
		assertEquals(2, m_oTS.RestoreRecordData(aoRec));
		Uguale(oSeconda, "gw2", m_oTS.Get(D1, "Sezione", "Proc", "Scen"));
		Uguale(oPrima, "gw1", m_oTS.GetLastAt(D1, "Sezione", "Proc", "Scen", iT1));
		// Only D1 was copied, so D2 no longer appears.
		assertArrayEquals(new int[] {D1}, m_oTS.GetReferenceDatesBetween(0, D2));
	}

	@Test
	void ChiaveNonValida() throws Exception
	{
		TimeSeriesIrr oS = Serie(D1, 1);
		oS.m_strDesc = new String[] {"una sola"};
		// Insert does not throw on the inconsistent series: it returns an invalid key with '#' in
		// its name fields, and nothing is stored.
		TimeSeries_PrimaryKey oKey = m_oTS.Insert(oS, "gw");
		assertEquals("#", oKey.Nome);
		assertEquals("#", oKey.NomeProcedura);
		assertFalse(oKey.IsValid());
		assertEquals(0, m_oTS.Query("", "", "", -1, -1).length);
	}

	// un altro processo blocca il file come farebbe un'altra connessione SQLite: Insert da' SQLITE_BUSY
	@Test
	void ArchivioOccupato() throws Exception
	{
		// A single-file program, run from source by the java launcher. It creates or opens the
		// database file, holds an exclusive lock on a byte range of it, prints ok and then waits
		// on standard input.
		Path oSrc = Files.createTempDirectory("ts").resolve("Blocca.java");
		Files.writeString(oSrc, "import java.nio.channels.FileChannel; import java.nio.file.*;\n"
			+ "public class Blocca { public static void main(String[] a) throws Exception {\n"
			+ " FileChannel c = FileChannel.open(Path.of(a[0]), StandardOpenOption.CREATE, StandardOpenOption.READ, StandardOpenOption.WRITE);\n"
			+ " c.lock(0x40000000L, 512, false); System.out.println(\"ok\"); System.in.read(); } }\n");
		// Uses the launcher of the running JVM. Stderr is merged, so a failure in the child shows
		// up as the line read below.
		Process oP = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
			oSrc.toString(), DB.toAbsolutePath().toString()).redirectErrorStream(true).start();
		try {
			// Waiting for ok makes sure the lock is held before Insert runs; without it, the
			// insert could run first.
			assertEquals("ok", new BufferedReader(new InputStreamReader(oP.getInputStream())).readLine());
			TimeSeries_PrimaryKey oKey = m_oTS.Insert(Serie(D1, 1), "gw");
			assertEquals("#", oKey.Nome);
			// The error comes back in the returned key, with the SQLite message text in Scenario,
			// not as an exception.
			assertTrue(oKey.Scenario.contains("SQLITE_BUSY"), oKey.Scenario);
		}
		finally {
			// Destroying the child and waiting for it to end releases the lock, so the last insert
			// can succeed.
			oP.destroy();
			oP.waitFor();
		}
		// Once the lock is gone, Insert works again and the key carries the real section name.
		assertTrue(m_oTS.Insert(Serie(D1, 1), "gw").Nome.equals("Sezione"));
	}
}
