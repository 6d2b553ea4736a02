/*
 * Reads model fields through LAMISupplier from the MeteoModels service of a host started in the
 * same JVM. The first test follows the normal order. The constructor picks a run, LoadVariable
 * selects a run and a variable, GetImageAt fetches one level and date and sets the grid
 * dimensions, and the grid queries take the model name and times in seconds. The second test shows
 * that an unknown model gives nulls or empty arrays from most calls, while GetGridType throws.
 */
package Experience.Lib.Suppliers.Drops.AcroFourSuppliers;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.Dimension;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import Experience.Data.ExpDate;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Services.MeteoModels.ModelGridType;
import Experience.Lib.Suppliers.Drops.SrvDROPS;
import Experience.Stubs.CStandInHost;

/**
 * Campi dei modelli attraverso l'host sostituto (stubs/) e il suo servizio MeteoModels, che tiene
 * "LAMI" (4x3 regolare) e "LAMI_IRR" (irregolare) con due corse, l'ultima nelle ultime 24 ore.
 */
public class LAMISupplierMeteoModelsTest
{
	@BeforeAll
	static void Avvia() throws Exception
	{
		SrvDROPS.setSrvExpDropsApp("127.0.0.1");
		SrvDROPS.setPortExpDropsApp(CStandInHost.Start(0));
	}

	@Test
	void CampiDelModello() throws Exception
	{
		LAMISupplier oLami = new LAMISupplier("LAMI");
		assertArrayEquals(new String[] {"LocMod_T", "LocMod_RH"}, oLami.GetVariables());
		// senza corsa impostata prende quella delle ultime 24 ore
		int iRun = new ExpDate(oLami.m_sDateRun).GetTime(), iNow = ExpDate.Now().GetTime();
		assertTrue(iRun <= iNow && iRun >= iNow - 86400);

		// LoadVariable takes the run as text and returns true when the variable exists for that
		// run.
		assertTrue(oLami.LoadVariable(new ExpDate(iRun).GetString(), "LocMod_T"));
		assertArrayEquals(new int[] {0, 850}, oLami.GetLevels());
		String[] asDates = oLami.GetDates();
		// Forecast dates are the run plus 3, 6 and 9 hours; the run time itself is not among them.
		assertArrayEquals(new String[] {new ExpDate(iRun + 3 * 3600).GetString(), new ExpDate(iRun + 6 * 3600).GetString(),
				new ExpDate(iRun + 9 * 3600).GetString()}, asDates);
		// The dimensions stay 0 until the first GetImageAt fetches a field.
		assertEquals(0, oLami.GetDimX());
		float[] af850 = oLami.GetImageAt(850, asDates[1]);
		assertEquals(4, oLami.GetDimX());
		assertEquals(3, oLami.GetDimY());
		// A 4x3 field has 12 values, and a different level or a different date gives a different
		// field.
		assertEquals(12, af850.length);
		assertFalse(java.util.Arrays.equals(af850, oLami.GetImageAt(0, asDates[1])));
		assertFalse(java.util.Arrays.equals(af850, oLami.GetImageAt(850, asDates[2])));

		// Two days back to now covers both runs, one day apart and oldest first; starting at the
		// latest run still finds it, so the start bound is inclusive.
		ExpDate[] aoRuns = oLami.GetReferenceDates(new ExpDate(iRun - 2 * 86400).GetString(), ExpDate.Now().GetString());
		assertEquals(2, aoRuns.length);
		assertEquals(iRun - 86400, aoRuns[0].GetTime());
		assertEquals(iRun, aoRuns[1].GetTime());
		assertEquals(1, oLami.GetReferenceDates(new ExpDate(iRun).GetString(), ExpDate.Now().GetString()).length);

		// Valid time 6 hours after the run, in seconds.
		int iDate = iRun + 6 * 3600;
		assertEquals(new Dimension(4, 3), oLami.GetGridDim("LAMI", iRun, "LocMod_T", 850, iDate));
		float[] afLat = oLami.GetGridLat("LAMI", iRun, "LocMod_T", 850, iDate), afLon = oLami.GetGridLon("LAMI", iRun, "LocMod_T", 850, iDate);
		assertEquals(12, afLat.length);
		// Longitudes step 0.5 along x; index 4 is the first cell of the second row of four, 0.5
		// further in latitude.
		assertEquals(0.5f, afLon[1] - afLon[0], 1e-5);
		assertEquals(0.5f, afLat[4] - afLat[0], 1e-5);
		assertEquals(ModelGridType.REGULAR, oLami.GetGridType("LAMI", iRun, "LocMod_T", 850, iDate));
		// The same query on LAMI_IRR at level 0 reports an irregular grid.
		assertEquals(ModelGridType.IRREGULAR, oLami.GetGridType("LAMI_IRR", iRun, "LocMod_T", 0, iDate));
	}

	@Test
	void ModelloSconosciuto() throws Exception
	{
		LAMISupplier oAltro = new LAMISupplier("NESSUNO");
		// nessuna corsa: la data vuota non si legge e GetVariables da' null
		assertNull(oAltro.GetVariables());
		String sRun = ExpDate.Now().GetString();
		// The result is ignored: the point is that the calls that follow, on an unloaded variable,
		// still return empty levels and images and null dates.
		oAltro.LoadVariable(sRun, "LocMod_T");
		assertEquals(0, oAltro.GetLevels().length);
		assertNull(oAltro.GetDates());
		assertEquals(0, oAltro.GetImageAt(0, sRun).length);
		assertEquals(0, oAltro.GetReferenceDates("2000-01-01 00:00:00", sRun).length);
		assertEquals(0, oAltro.GetGridLat("NESSUNO", 0, "LocMod_T", 0, 0).length);
		// GetGridType is the only call here that throws for the unknown model.
		assertThrows(ExpException.class, () -> oAltro.GetGridType("NESSUNO", 0, "LocMod_T", 0, 0));
	}
}
