/*
 * Drives the DROPS client suppliers against a host started in the same JVM, using the station data
 * source drops4. Setup points SrvDROPS at the host and calls Init before any supplier is built.
 * The tests then look up stations by name, code, area and basin, read observations at a regular
 * step and at the native steps, and build interpolated maps on regular and irregular grids. Job1
 * switches to an unknown data source and restores it in finally, so the other jobs keep a working
 * connection.
 */
package Experience.Lib.Suppliers.Drops;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Vector;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import Experience.Corba.StructuresDefinition.StationAnagEx;
import Experience.Data.ExpDate;
import Experience.Data.GeoRef.GeoWindow;
import Experience.Lib.Suppliers.Drops.AcroFourSuppliers.CDataStationSupplier;
import Experience.Lib.Suppliers.Drops.AcroFourSuppliers.CObservationDatas;
import Experience.Lib.Suppliers.Drops.AcroFourSuppliers.CObservationSupplier;
import Experience.Lib.Suppliers.Drops.AcroFourSuppliers.DataOut;
import Experience.Lib.Suppliers.Drops.AcroFourSuppliers.SensorMapDrops;
import Experience.Stubs.CStandInHost;

/**
 * Connessione DROPS, stazioni, osservazioni e mappe contro l'host degli stand-in nella stessa JVM
 * (dati in stubs/data/stations/DROPS4.txt); termometro = classe 1.
 */
public class DropsStandInTest {
	static final String DAY = "2024-05-01 ";

	@BeforeAll
	static void Start() throws Exception {
		SrvDROPS.setSrvExpDropsApp("localhost");
		SrvDROPS.setPortExpDropsApp(CStandInHost.Start(0));
		SrvDROPS.setStationDatasource("drops4");
		SrvDROPS.Init();
	}

	static String[] Names(Vector<StationAnagEx> ao) {
		// Keeps the returned order, so the array comparisons also check ordering.
		return ao.stream().map(o -> o.m_sName).toArray(String[]::new);
	}

	@Test
	void Job1_Connection() throws Exception {
		assertNotNull(SrvDROPS.getStationServiceOperations());
		assertNotNull(SrvDROPS.getInterpolatorService());
		assertNotNull(SrvDROPS.getStationServiceDataSource());
		try {
			SrvDROPS.setStationDatasource("NESSUNA");
			// Init with an unknown data source must throw.
			assertThrows(Exception.class, SrvDROPS::Init);
		} finally {
			// Runs even if the assertion fails; otherwise the later jobs would be left without a
			// data source.
			SrvDROPS.setStationDatasource("DROPS4");
			SrvDROPS.Init();
		}
	}

	@Test
	void Job2_Stations() throws Exception {
		CDataStationSupplier o = new CDataStationSupplier();
		// The lowercase name still finds Colle Alto, which has two sensors.
		Vector<StationAnagEx> ao = o.GetByDataStationName("colle alto", EObservationType.PRECIPITAZIONE);
		assertEquals(1, ao.size());
		assertEquals("CAL", ao.get(0).m_sCode);
		assertEquals(551, ao.get(0).m_iAltitude);
		assertEquals(44.75f, ao.get(0).m_fLat);
		assertEquals(2, ao.get(0).m_arrSensorsAnag.length);
		// The same station has no humidity sensor, so filtering by observation type leaves the
		// result empty.
		assertTrue(o.GetByDataStationName("Colle Alto", EObservationType.UMIDITA).isEmpty());
		assertTrue(o.GetByDataStationName("Nessuna", EObservationType.TEMPERATURA).isEmpty());
		// Batch lookups drop names or codes with no match and return the rest in request order.
		assertArrayEquals(new String[] {"Valle Verde", "Poggio Sole"},
				Names(o.GetByDataStationNames(new String[] {"Valle Verde", "Nessuna", "Capo Marino", "Poggio Sole"}, EObservationType.UMIDITA)));
		assertEquals("Passo Nevoso", o.GetByDataStationCode(4, EObservationType.TEMPERATURA).get(0).m_sName);
		assertTrue(o.GetByDataStationCode(99, EObservationType.TEMPERATURA).isEmpty());
		assertArrayEquals(new String[] {"Passo Nevoso", "Capo Marino"},
				Names(o.GetByDataStationCodes(new int[] {4, 99, 2, 1}, EObservationType.PRECIPITAZIONE)));
		// An area lookup filters by the window bounds and by the sensor type.
		assertArrayEquals(new String[] {"Colle Alto", "Passo Nevoso"},
				Names(o.GetByArea(new GeoWindow(8.0f, 44.5f, 9.0f, 45.0f), EObservationType.PRECIPITAZIONE)));
		assertArrayEquals(new String[] {"Valle Verde", "Poggio Sole"},
				Names(o.GetByArea(new GeoWindow(8.3f, 44.1f, 8.9f, 44.5f), EObservationType.TEMPERATURA)));
		// TUTTE ignores the type and gives all five stations; the last two arguments restrict the
		// search to a named basin.
		assertEquals(3, o.GetAllStation(EObservationType.PRECIPITAZIONE, "", "").size());
		assertEquals(5, o.GetAllStation(EObservationType.TUTTE, "", "").size());
		assertArrayEquals(new String[] {"Colle Alto", "Passo Nevoso"}, Names(o.GetAllStation(EObservationType.TEMPERATURA, "BACINO", "Vara")));
	}

	// Il client copia quel che il servizio da': una verifica per chiamata; un rifiuto (-1) da' il suo risultato vuoto
	@Test
	void Job3_Observations() throws Exception {
		CDataStationSupplier oSt = new CDataStationSupplier();
		CObservationSupplier o = new CObservationSupplier();
		Vector<StationAnagEx> aoTwo = oSt.GetByDataStationNames(new String[] {"Capo Marino", "Valle Verde"}, EObservationType.TEMPERATURA);
		// Hourly steps from 18:00 to 21:00; reference time 1 is 19:00, so the series starts at the
		// begin date.
		CObservationDatas oD = o.GetByDataStations(new ExpDate(DAY + "18:00:00"), new ExpDate(DAY + "21:00:00"), 3600, aoTwo, EObservationType.TEMPERATURA);
		assertEquals(DAY + "19:00:00", oD.m_aoReferenceTimes.get(1).GetString());
		assertEquals(18.2, oD.GetObservation(0, 3), 1e-4);
		// Missing values read as -9999.
		assertEquals(-9999, oD.GetObservation(0, 4));
		oD = o.GetByDataStations(new ExpDate(DAY + "18:00:00"), new ExpDate(DAY + "21:00:00"), 0, aoTwo, EObservationType.TEMPERATURA);
		// With a step of 0 the first cell holds -9999.
		assertEquals(-9999, oD.GetObservation(0, 0));

		Vector<StationAnagEx> aoRain = oSt.GetAllStation(EObservationType.PRECIPITAZIONE, "", "");
		DataOut oRaw = new DataOut();
		// Returns 3600, the largest of the per-station native steps 900, 1800 and 3600 that it
		// writes into a1iTimeStep.
		assertEquals(3600, o.GetByDataStations_Raw(new ExpDate(DAY + "14:00:00"), new ExpDate(DAY + "15:59:59"), aoRain, EObservationType.PRECIPITAZIONE, oRaw));
		assertArrayEquals(new int[] {900, 1800, 3600}, oRaw.a1iTimeStep);
		// An end before the start is refused with -1.
		assertEquals(-1, o.GetByDataStations_Raw(new ExpDate(DAY + "15:00:00"), new ExpDate(DAY + "14:00:00"), aoRain, EObservationType.PRECIPITAZIONE, oRaw));
		DataOut oCmp = new DataOut();
		assertEquals(3600, o.GetByDataStations_CompatibleTimeStep(new ExpDate(DAY + "14:00:00"), new ExpDate(DAY + "15:59:59"), aoRain, EObservationType.PRECIPITAZIONE, oCmp));
		// The compatible variant gives every station the common 3600 s step.
		assertArrayEquals(new int[] {3600, 3600, 3600}, oCmp.a1iTimeStep);

		String b = DAY + "12:00:00", e = DAY + "15:00:00";
		SensorMapDrops oM = o.GetMap(7.0f, 43.0f, 9.0f, 45.0f, 0.5f, 1.0f, b, e, 0.3f, 1, "");
		assertEquals(2, oM.m_iDimX);
		assertEquals(4, oM.m_iDimY);
		// The undefined value -8888 is distinct from the no-data value -9999.
		assertEquals(-8888f, o.GetUndefValue());
		assertEquals(-9999f, o.GetNoDataValue());
		// Begin and end at the same hour are accepted, and all five stations count towards the
		// map.
		oM = o.GetMapEx(8.0f, 44.0f, 9.0f, 45.0f, 0.1f, 0.1f, DAY + "13:00:00", DAY + "13:00:00", 0.15f, -1f, 1, "");
		assertEquals(5, oM.m_iNumTotalStations);
		oM = o.GetMapEx_Filtered(8.0f, 44.0f, 9.0f, 45.0f, 0.1f, 0.1f, DAY + "13:00:00", DAY + "13:00:00", 0.15f, -1f, 1, "");
		// One degree at a 0.1 step gives 10 rows.
		assertEquals(10, oM.m_iDimY);
		float[] afLon = {8.12f, 9.9f}, afLat = {44.08f, 44.0f};
		// Irregular maps take explicit point coordinates plus their dimensions; 2 by 1 gives DimX
		// 2.
		oM = o.GetMapIrr(afLon, afLat, 2, 1, b, e, 0.2f, 1, "");
		assertEquals(2, oM.m_iDimX);
		// The Ex variant takes one extra trailing value and reports five valid stations.
		oM = o.GetMapIrrEx(afLon, afLat, 1, 2, b, e, 0.2f, 1, "", -5f);
		assertEquals(5, oM.m_iNumValidStations);
		// Regression interpolation over 8..9 at a 0.1 step gives 10 columns.
		oM = o.InterpolateWithLinearRegression(0, 8.0f, 44.0f, 9.0f, 45.0f, 0.1f, 0.1f, DAY + "09:00:00", DAY + "12:00:00", 0f);
		assertEquals(10, oM.m_iDimX);
	}
}
