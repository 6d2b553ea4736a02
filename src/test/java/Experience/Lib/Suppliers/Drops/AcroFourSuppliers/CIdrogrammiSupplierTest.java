/*
 * Exercises CIdrogrammiSupplier against a host started in the same JVM by CStandInHost, which
 * stores series in TimeSeries.db in the working directory. Each insert stores times in hours from
 * a reference date and two value columns under a reference, section, procedure and scenario key.
 * Leggi reads a series back through GetTimeSeries and checks its times, values, labels, type,
 * gateway and bookmarks. The database file is deleted before and after the class, so rows left by
 * earlier runs do not change the counts.
 */
package Experience.Lib.Suppliers.Drops.AcroFourSuppliers;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import Experience.Data.ExpDate;
import Experience.Lib.Suppliers.Drops.SrvDROPS;
import Experience.Lib.TimeSeries.TimeSeriesIrr;
import Experience.NativeInterfaces.Utils;
import Experience.Stubs.CStandInHost;

/**
 * Idrogrammi attraverso il servizio TimeSeries (stand-in dell'host di stubs/, che passa
 * all'archivio TimeSeries.db della cartella di lavoro, svuotato qui).
 */
public class CIdrogrammiSupplierTest
{
	static final String REF = "2020-05-01 00:00:00";
	/**
	 * One row per time step: TEMPI holds one time in hours per row, and VALORI holds one value per
	 * column per row.
	 */
	static final double[][] TEMPI = {{0}, {1.5}, {3}}, VALORI = {{1, 2}, {3, 4}, {5, 6}};
	/**
	 * One type code per value column; Leggi checks the second one, 2, through m_Type[1].
	 */
	static final int[] TIPI = {0, 2};

	@BeforeAll
	@AfterAll
	static void Svuota() throws Exception
	{
		// Runs both as setup and as teardown.
		Files.deleteIfExists(Path.of("TimeSeries.db"));
	}

	@BeforeAll
	static void Host() throws Exception
	{
		SrvDROPS.setSrvExpDropsApp("127.0.0.1");
		// Start(0) returns the port the host is bound to, and the supplier then reaches the host
		// through SrvDROPS.
		SrvDROPS.setPortExpDropsApp(CStandInHost.Start(0));
	}

	// legge la serie e ne controlla tempi, valori, etichette e gateway
	static TimeSeriesIrr Leggi(CIdrogrammiSupplier oSupp, String sSez, String... asLabel) throws Exception
	{
		// Exactly one series must match the key.
		TimeSeriesIrr[] ao = oSupp.GetTimeSeries(REF, sSez, "Proc", "Scen");
		assertEquals(1, ao.length);
		TimeSeriesIrr oTS = ao[0];
		int iRef = new ExpDate(REF).GetTime();
		assertEquals(3, oTS.GetNumDati());
		for(int i = 0; i < 3; i++) {
			// Times are stored in whole seconds, so 1.5 h becomes REF plus 5400 s.
			assertEquals(iRef + (int)(TEMPI[i][0] * 3600), oTS.GetTimeAt(i).GetTime());
			for(int c = 0; c < 2; c++)
				assertEquals((float)VALORI[i][c], oTS.GetDataAt(c, i));
		}
		// Without explicit labels the columns read Descrizione0 and Descrizione1.
		assertArrayEquals(asLabel, oTS.m_strDesc);
		assertEquals(2, oTS.m_Type[1].toInt());
		// The recorded gateway is the local host name.
		assertEquals(Utils.getHostName(), oTS.GetGateway());
		return oTS;
	}

	@Test
	void Idrogrammi() throws Exception
	{
		// Utils.getHostName must equal the Linux kernel hostname, which ties the gateway check to
		// the machine running the test.
		assertEquals(Files.readString(Path.of("/proc/sys/kernel/hostname")).trim(), Utils.getHostName());
		CIdrogrammiSupplier oSupp = new CIdrogrammiSupplier();
		oSupp.InsertIdrogramma(TEMPI, VALORI, "Sez1", "Proc", "Scen", REF, TIPI);
		// Without a bookmark array the series has no bookmarks.
		assertEquals(0, Leggi(oSupp, "Sez1", "Descrizione0", "Descrizione1").GetBookmarks().size());

		oSupp.InsertIdrogramma(TEMPI, VALORI, "Sez2", "Proc", "Scen", REF, TIPI,
			new CIdrogrammiBookmark[] {new CIdrogrammiBookmark(1, "2020-05-01 01:00:00", "soglia")});
		TimeSeriesIrr.Bookmark oBm = Leggi(oSupp, "Sez2", "Descrizione0", "Descrizione1").GetBookmarks().get(0);
		// The bookmark time is converted to seconds, and type 1 maps to TIMESERIES_BOOKMARK_TYPE1.
		assertEquals(new ExpDate("2020-05-01 01:00:00").GetTime(), oBm.iTimet);
		assertEquals(TimeSeriesIrr.BOOKMARK_TYPE.TIMESERIES_BOOKMARK_TYPE1, oBm.eType);
		assertEquals("soglia", oBm.sDesc);

		oSupp.InsertIdrogramma(TEMPI, VALORI, "Sez3", "Proc", "Scen", REF, TIPI, new String[] {"Q oss", "Q prev"},
			new CIdrogrammiBookmark[] {new CIdrogrammiBookmark(2, "2020-05-01 02:00:00", "picco di piena")});
		oBm = Leggi(oSupp, "Sez3", "Q oss", "Q prev").GetBookmarks().get(0);
		assertEquals(TimeSeriesIrr.BOOKMARK_TYPE.TIMESERIES_BOOKMARK_TYPE2, oBm.eType);
		assertEquals("picco di piena", oBm.sDesc);

		// forme incoerenti: nulla inserito; chiave sconosciuta: array vuoto
		oSupp.InsertIdrogramma(new double[][] {{0}, {1}}, VALORI, "Sez4", "Proc", "Scen", REF, TIPI);
		// One type for two columns.
		oSupp.InsertIdrogramma(TEMPI, VALORI, "Sez4", "Proc", "Scen", REF, new int[] {0});
		// One label for two columns; none of these three inserts throws, and the next line shows
		// that none of them stored anything.
		oSupp.InsertIdrogramma(TEMPI, VALORI, "Sez4", "Proc", "Scen", REF, TIPI, new String[] {"una"}, new CIdrogrammiBookmark[0]);
		assertEquals(0, oSupp.GetTimeSeries(REF, "Sez4", "Proc", "Scen").length);
		// An unknown scenario gives an empty array, not null.
		assertEquals(0, oSupp.GetTimeSeries(REF, "Sez1", "Proc", "Ignoto").length);
	}
}
