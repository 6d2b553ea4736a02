/*
 * Tests LAMISupplier reading model fields from a MySQL table, into which setup writes one run per
 * variable through JDBC. Each row holds the dimensions, a description with the compressed length
 * and the level list, and a zlib blob of little-endian floats laid out by level, time, stored row
 * and column. The tests check levels, dates, dimensions and every cell. They check that images
 * come out top row first and that the Kelvin offset is removed for temperature only. They also
 * check that rows whose level count disagrees with their description or data are refused.
 */
package Experience.Lib.Suppliers.Drops;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.zip.Deflater;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Campi LAMI attraverso il sostituto SQL Server (stubs/): .ci/db-lami.sh prepara il database "lami",
 * i test inseriscono la loro corsa: griglia 4x3, livelli "_" e 850, tre passi di 6 ore.
 */
public class LAMISupplierTest
{
	static final String SERVER = "127.0.0.1/lami", RUN = "2001-02-03 00:00:00";
	/**
	 * A 4x3 grid and three time steps, 6 hours apart.
	 */
	static final int NX = 4, NY = 3, NT = 3, DT = 6;

	// Valore della cella come scritta nel blob: s e' la riga memorizzata (dal basso)
	static float Valore(int iLiv, int t, int s, int x)
	{
		// Puts level, time, stored row and column into separate decimal digits, so a misplaced
		// cell is easy to spot: level 1, time 2, row 0, column 3 gives 1203.
		return 1000 * iLiv + 100 * t + 10 * s + x;
	}

	static void Inserisci(String sVar, int nZ, String sLivelli, float fOffset) throws Exception
	{
		// Four bytes per float for 4*3 cells, 2 levels and 3 steps: 288 bytes.
		ByteBuffer oBuf = ByteBuffer.allocate(NX * NY * 2 * NT * 4).order(ByteOrder.LITTLE_ENDIAN);
		// Two levels are written whatever nZ says, so the third level of LocMod_U has no data.
		for(int l = 0; l < 2; l++)
			for(int t = 0; t < NT; t++)
				for(int s = 0; s < NY; s++)
					for(int x = 0; x < NX; x++)
						oBuf.putFloat(Valore(l, t, s, x) + fOffset);
		Deflater oDef = new Deflater();
		oDef.setInput(oBuf.array());
		oDef.finish();
		// The output buffer is larger than the input, so one deflate call after finish is expected
		// to hold the whole stream; iLen is its length.
		byte [] abZip = new byte[oBuf.capacity() + 64];
		int iLen = oDef.deflate(abZip);
		oDef.end();
		try(Connection oCnx = DriverManager.getConnection("jdbc:mysql://127.0.0.1/lami", "<DB_USER>", "<DB_PASSWORD>");
			PreparedStatement oSt = oCnx.prepareStatement("REPLACE INTO lami_data VALUES (?,?,?,?,?,?,?,?,?)"))
		{
			oSt.setString(1, sVar);
			oSt.setString(2, RUN);
			oSt.setInt(3, NX);
			oSt.setInt(4, NY);
			oSt.setInt(5, nZ);
			oSt.setInt(6, NT);
			oSt.setInt(7, DT);
			// The description is the compressed length followed by the levels; for example, iLen
			// 200 gives "200#_#850".
			oSt.setString(8, iLen + sLivelli);
			// Only the iLen bytes actually produced are stored.
			oSt.setBytes(9, java.util.Arrays.copyOf(abZip, iLen));
			oSt.executeUpdate();
		}
	}

	@BeforeAll
	static void Dati() throws Exception
	{
		Inserisci("LocMod_T", 2, "#_#850", 273.15f);
		Inserisci("LocMod_P", 2, "#_#850", 0);
		Inserisci("LocMod_RH", 3, "#_#850", 0);
		Inserisci("LocMod_U", 3, "#_#850#500", 0);
	}

	@Test
	void CampoTemperatura()
	{
		LAMISupplier oSup = new LAMISupplier(SERVER);
		assertTrue(oSup.LoadVariable(RUN, "LocMod_T"));
		// Level "_" reads as 0.
		assertArrayEquals(new int [] {0, 850}, oSup.GetLevels());
		// The dates start one step after the run: RUN plus 6, 12 and 18 hours.
		assertArrayEquals(new String [] {"2001-02-03 06:00:00", "2001-02-03 12:00:00", "2001-02-03 18:00:00"}, oSup.GetDates());
		assertEquals(NX, oSup.GetDimX());
		assertEquals(NY, oSup.GetDimY());
		String [] asDate = oSup.GetDates();
		int [] aiLiv = oSup.GetLevels();
		for(int l = 0; l < 2; l++)
			for(int t = 0; t < NT; t++)
			{
				float [] afImg = oSup.GetImageAt(aiLiv[l], asDate[t]);
				assertEquals(NX * NY, afImg.length);
				for(int s = 0; s < NY; s++)
					for(int x = 0; x < NX; x++)
						assertEquals(Valore(l, t, s, x), afImg[(NY - 1 - s) * NX + x], 1e-3);
			}
		// A level not in the description, or the run time itself as a date, gives null.
		assertNull(oSup.GetImageAt(500, asDate[0]));
		assertNull(oSup.GetImageAt(850, RUN));
	}

	@Test
	void RunOVariabileSconosciuteODescrErrata()
	{
		LAMISupplier oSup = new LAMISupplier(SERVER);
		// Loading fails for an unknown run, for an unknown variable, for LocMod_RH whose nZ of 3
		// disagrees with its two listed levels, and for LocMod_U whose three levels exceed the two
		// written.
		assertFalse(oSup.LoadVariable("2001-02-04 00:00:00", "LocMod_T"));
		assertFalse(oSup.LoadVariable(RUN, "LocMod_ALB"));
		assertFalse(oSup.LoadVariable(RUN, "LocMod_RH"));
		assertFalse(oSup.LoadVariable(RUN, "LocMod_U"));
		// After failed loads the dates are null and the levels are an empty array.
		assertNull(oSup.GetDates());
		assertEquals(0, oSup.GetLevels().length);
	}

	// Kelvin->Celsius solo per LocMod_T: LocMod_P resta com'e'
	@Test
	void Regole()
	{
		LAMISupplier oSup = new LAMISupplier(SERVER);
		assertTrue(oSup.LoadVariable(RUN, "LocMod_P"));
		// Level 850 is index 1 and 18:00 is time 2; index (NY-1)*NX is stored row 0, column 0, so
		// the value is Valore(1,2,0,0) = 1200, unchanged.
		assertEquals(1200, oSup.GetImageAt(850, "2001-02-03 18:00:00")[(NY - 1) * NX]);
	}
}
