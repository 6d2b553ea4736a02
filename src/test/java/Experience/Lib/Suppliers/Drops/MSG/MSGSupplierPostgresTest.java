/*
 * Tests MSGSupplier_Postgres against synthetic 8x6 images that psql loads into PostgreSQL before
 * the tests. It checks that raw counts and their header come back as stored, that radiance is
 * offset plus slope times count, and that brightness and reflectance stay in plausible ranges. It
 * also checks the channel catalogue for a time window and reprojection from the geostationary view
 * onto a longitude/latitude grid against an independent pixel computation. Finally, it checks
 * calibration and centring on an image built in memory.
 */
package Experience.Lib.Suppliers.Drops.MSG;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import Experience.Corba.StructuresDefinition.MSGBrowserElement;
import Experience.Corba.StructuresDefinition.MSGPixelCount;

/** Prodotti MSG da un'immagine sintetica 8x6 in PostgreSQL (libpq: variabili PG*), e regole. */
public class MSGSupplierPostgresTest {
	static final String DATE = "21-03-1999 12:00";

	/** Immagine 8x6 (come in msg_image.sql), 1 grado di angolo di scansione per pixel, centro (4,3), sub-satellite lon */
	static MSGPixelCount Image(String sChan, float fOff, float fSlope, int iBase, String sProj) {
		// Counts rise by 10 per pixel in row-major order from iBase, so every pixel differs: 100,
		// 110, 120 and so on for base 100.
		short[] a = new short[48];
		for (int i = 0; i < 48; i++)
			a[i] = (short) (iBase + 10 * i);
		// Column and line offsets 4 and 3 place the centre of the 8-wide, 6-high image.
		return new MSGPixelCount(sChan, fOff, fSlope, -65536, -65536, 4, 3, sProj, 8, 6, a);
	}

	/** Carica le immagini del test (src/test/resources/msg_image.sql) con psql, stessi default libpq della libreria */
	@BeforeAll
	public static void Load() throws Exception {
		// Setup fails unless psql exits with 0, and ON_ERROR_STOP turns any SQL error into a
		// non-zero exit.
		assertEquals(0, new ProcessBuilder("psql", "-q", "-v", "ON_ERROR_STOP=1", "-f", "src/test/resources/msg_image.sql").inheritIO().start().waitFor());
	}

	@Test
	public void Products() {
		MSGPixelCount c = MSGSupplier_Postgres.GetPixelCount("IR_108", DATE);
		MSGPixelCount e = Image("IR_108", -10.456f, 0.2050f, 100, "GEOS(+000.0)");
		assertEquals("IR_108 -10.456 0.205 -65536 -65536 4 3 GEOS(+000.0) 8 6", c.m_chanName + " " + c.m_calOffset + " " + c.m_calSlope + " "
				+ c.m_cfac + " " + c.m_lfac + " " + c.m_coff + " " + c.m_loff + " " + c.m_projName + " " + c.m_width + " " + c.m_height);
		// The counts must equal the pattern Image builds from base 100.
		assertArrayEquals(e.m_buffer, c.m_buffer);
		float[] r = MSGSupplier_Postgres.GetRadiance(c).m_buffer, t = MSGSupplier_Postgres.GetBrightness(c).m_buffer;
		for (int i = 0; i < 48; i++) {
			// Each pixel's radiance is calOffset plus calSlope times its count.
			assertEquals(-10.456f + 0.2050f * c.m_buffer[i], r[i], 1e-4);
			// Brightness must lie between 150 and 350 K and rise strictly with the index, since
			// the counts rise.
			assertTrue(t[i] > 150 && t[i] < 350 && (i == 0 || t[i] > t[i - 1]), "T " + t[i]);
		}
		MSGPixelCount v = MSGSupplier_Postgres.GetPixelCount("VIS006", DATE);
		float[] f = MSGSupplier_Postgres.GetReflectance(v).m_buffer;
		for (float x : f)
			assertTrue(x > 0 && x < 2, "R " + x);
		// sub-satellite all'equinozio, mezzogiorno: Sole quasi allo zenit, d^2 ~ 0.992
		float fRad = -1.0f + 0.0230f * v.m_buffer[19];
		// Reflectance divided by pi times radiance over 65.2296 must be 0.99 within 0.01.
		assertEquals(0.99, f[19] / (Math.PI * fRad / 65.2296), 0.01);
		// Brightness is null for a visible channel, and reflectance is null for an infrared one.
		assertNull(MSGSupplier_Postgres.GetBrightness(v));
		assertNull(MSGSupplier_Postgres.GetReflectance(c));
	}

	@Test
	public void Catalogue() {
		Set<String> s = new HashSet<String>();
		for (MSGBrowserElement o : MSGSupplier_Postgres.GetAvailableChannelByDate(DATE, "21-03-1999 12:15"))
			s.add(o.m_chanName + " " + o.m_date);
		// Both ends of the window are inclusive: 12:00 and 12:15 both appear.
		assertEquals(Set.of("IR_108 21-03-1999 12:00", "VIS006 21-03-1999 12:00", "IR_108 21-03-1999 12:15"), s);
		assertEquals(0, MSGSupplier_Postgres.GetAvailableChannelByDate("21-03-1999 12:16", "21-03-1999 12:59").length);
		// GetPixelCount needs an exact time; an unknown channel or a year-first date also gives
		// null.
		assertNull(MSGSupplier_Postgres.GetPixelCount("IR_108", "21-03-1999 12:01"));
		assertNull(MSGSupplier_Postgres.GetPixelCount("XX_000", DATE));
		assertNull(MSGSupplier_Postgres.GetPixelCount("IR_108", "1999-03-21"));
	}

	/** colonna e linea (da 1) delle formule CGMS, sub-satellite 0 */
	static int[] Pix(double lon, double lat) {
		// q is the squared ratio of the two Earth radii in km, cl is the geocentric latitude, and
		// rl is the distance from the Earth's centre to the surface point.
		double q = Math.pow(6356.5838 / 6378.169, 2), cl = Math.atan(q * Math.tan(Math.toRadians(lat)));
		double rl = 6356.5838 / Math.sqrt(1 - (1 - q) * Math.cos(cl) * Math.cos(cl));
		double r1 = 42164 - rl * Math.cos(cl) * Math.cos(Math.toRadians(lon)), r2 = -rl * Math.cos(cl) * Math.sin(Math.toRadians(lon)), r3 = rl * Math.sin(cl);
		// x and y are scan angles in degrees; at one degree per pixel the column is 4 minus x and
		// the line is 3 minus y, both counted from 1, so lon 0, lat 0 gives (4, 3).
		double x = Math.toDegrees(Math.atan(-r2 / r1)), y = Math.toDegrees(Math.asin(-r3 / Math.sqrt(r1 * r1 + r2 * r2 + r3 * r3)));
		return new int[] { 4 - (int) Math.round(x), 3 - (int) Math.round(y) };
	}

	@Test
	public void Geos2LonLat() {
		MSGPixelCount c = MSGSupplier_Postgres.GetPixelCount("IR_108", DATE);
		// finestra -40..40 x -10..10, passo 20 x 10: origine, passo e centro
		MSGPixelCount g = MSGSupplier_Postgres.GEOS2LonLat(c, -40, -10, 20, 10, 0, 0);
		// Width 5 and height 3 match -40..40 in steps of 20 and -10..10 in steps of 10.
		assertEquals(5, g.m_width);
		assertEquals(3, g.m_height);
		int iOut = 0;
		for (int j = 0; j < 3; j++)
			for (int i = 0; i < 5; i++) {
				int[] p = Pix(-40 + 20 * i, -10 + 10 * j);
				boolean bIn = p[0] >= 1 && p[0] <= 8 && p[1] >= 1 && p[1] <= 6;
				iOut += bIn ? 0 : 1;
				// Output row j is latitude -10 + 10j, so the southernmost row comes first; points
				// whose pixel falls outside the image read 0.
				assertEquals(bIn ? c.m_buffer[(p[1] - 1) * 8 + p[0] - 1] : 0, g.m_buffer[j * 5 + i]);
			}
		// Six of the fifteen points fall outside the image.
		assertEquals(6, iOut);
	}

	@Test
	public void Rules() {
		MSGPixelCount c = Image("IR_108", -10.4f, 0.2f, 100, "GEOS(+009.5)");
		// Planck inverso, IR_108 (930.647 cm-1, A 0.9983, B 0.625): L = 100 -> 292.564 K
		c.m_calOffset = 100;
		// A slope of 0 makes every radiance 100, whatever the count.
		c.m_calSlope = 0;
		// Only pixel 0 is checked, within 0.01 K.
		assertEquals(292.564, MSGSupplier_Postgres.GetBrightness(c).m_buffer[0], 0.01);
		// il punto sub-satellite cade sul pixel centrale (COFF, LOFF)
		MSGPixelCount g = MSGSupplier_Postgres.GEOS2LonLat(c, 9.5f, 0, 1, 1, 9.5f, 0);
		assertEquals(1, g.m_width * g.m_height);
		// The pixel at COFF 4 and LOFF 3, counted from 1, has index (3-1)*8 + 4-1 = 19.
		assertEquals(c.m_buffer[(3 - 1) * 8 + 4 - 1], g.m_buffer[0]);
	}
}
