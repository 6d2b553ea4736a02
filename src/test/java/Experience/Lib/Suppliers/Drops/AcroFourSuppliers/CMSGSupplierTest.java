/*
 * Checks that each call of CMSGSupplier tried here, served through SrvDROPS by a host started in
 * the same JVM, returns the same buffers as calling MSGSupplier_Postgres directly. Setup loads the
 * synthetic images into PostgreSQL through MSGSupplierPostgresTest.Load before pointing SrvDROPS
 * at the host, so both sides read the same rows. Raw counts, radiance, brightness, reflectance,
 * the channel catalogue and reprojection onto a longitude/latitude window are compared.
 */
package Experience.Lib.Suppliers.Drops.AcroFourSuppliers;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.omg.CORBA.BAD_PARAM;

import Experience.Corba.StructuresDefinition.MSGBrowserElement;
import Experience.Corba.StructuresDefinition.MSGPixelCount;
import Experience.Corba.StructuresDefinition.MSGProductDerivedProduct;
import Experience.Lib.Suppliers.Drops.SrvDROPS;
import Experience.Lib.Suppliers.Drops.MSG.MSGSupplierPostgresTest;
import Experience.Lib.Suppliers.Drops.MSG.MSGSupplier_Postgres;
import Experience.Stubs.CStandInHost;

/** CMSGSupplier contro l'host degli stand-in (servizio "MSGService"), stessi risultati della libreria. */
public class CMSGSupplierTest {
	/**
	 * IR_108 is used for radiance and brightness, VIS006 for reflectance; D is in the
	 * day-month-year form the catalogue queries use.
	 */
	static final String I = "IR_108", V = "VIS006", D = "21-03-1999 12:00";

	@BeforeAll
	static void Start() throws Exception {
		MSGSupplierPostgresTest.Load();
		SrvDROPS.setSrvExpDropsApp("localhost");
		SrvDROPS.setPortExpDropsApp(CStandInHost.Start(0));
	}

	// il prodotto della libreria riproiettato sulla finestra -40..40 x -10..10, passo 20 x 10
	static float[] Geo(MSGPixelCount c, float[] afBuf) {
		// Rebuilds a derived-product record with the geometry of c and the given float buffer,
		// then reprojects it with origin -40, -10 and step 20, 10.
		return MSGSupplier_Postgres.GEOS2LonLat(new MSGProductDerivedProduct(c.m_chanName, c.m_calOffset, c.m_calSlope, c.m_cfac, c.m_lfac, c.m_coff,
				c.m_loff, c.m_projName, c.m_width, c.m_height, afBuf), -40, -10, 20, 10, 0, 0).m_buffer;
	}

	@Test
	public void AllCalls() {
		CMSGSupplier s = new CMSGSupplier();
		MSGPixelCount c = MSGSupplier_Postgres.GetPixelCount(I, D), v = MSGSupplier_Postgres.GetPixelCount(V, D);
		assertArrayEquals(c.m_buffer, s.GetPixelCount(I, D).m_buffer);
		float[] r = MSGSupplier_Postgres.GetRadiance(c).m_buffer, t = MSGSupplier_Postgres.GetBrightness(c).m_buffer;
		float[] f = MSGSupplier_Postgres.GetReflectance(v).m_buffer;
		assertArrayEquals(r, s.GetRadiance(c).m_buffer);
		assertArrayEquals(r, s.GetRadianceDirect(I, D).m_buffer);
		assertArrayEquals(t, s.GetBrightness(c).m_buffer);
		assertArrayEquals(t, s.GetBrightnessDirect(I, D).m_buffer);
		assertArrayEquals(f, s.GetReflectance(v).m_buffer);
		assertArrayEquals(f, s.GetReflectanceDirect(V, D).m_buffer);
		// Between 12:00 and 12:15 there are three entries: two channels at 12:00 and IR_108 at
		// 12:15.
		MSGBrowserElement[] a = s.GetAvailableChannelByDate(D, "21-03-1999 12:15");
		assertEquals(3, a.length);
		assertEquals(MSGSupplier_Postgres.GetAvailableChannelByDate(D, "21-03-1999 12:15")[2].m_date, a[2].m_date);
		short[] g = MSGSupplier_Postgres.GEOS2LonLat(c, -40, -10, 20, 10, 0, 0).m_buffer;
		// The library takes origin and step, while the supplier takes left, bottom, right and top
		// and then the step; (-40, -10, 40, 10, 20, 10) describes the same 5x3 grid as (-40, -10,
		// 20, 10).
		assertArrayEquals(g, s.GEOS2LonLat_PixelCount(c, -40, -10, 40, 10, 20, 10).m_buffer);
		assertArrayEquals(g, s.GEOS2LonLat_PixelCountDirect(I, D, -40, -10, 40, 10, 20, 10).m_buffer);
		// The Direct variants fetch by channel and date themselves, so they must match the library
		// result computed from c.
		assertArrayEquals(Geo(c, r), s.GEOS2LonLat_RadianceDirect(I, D, -40, -10, 40, 10, 20, 10).m_buffer);
		assertArrayEquals(Geo(c, t), s.GEOS2LonLat_BrightnessDirect(I, D, -40, -10, 40, 10, 20, 10).m_buffer);
		assertArrayEquals(Geo(v, f), s.GEOS2LonLat_ReflectanceDirect(V, D, -40, -10, 40, 10, 20, 10).m_buffer);
		// An unknown channel surfaces as the CORBA BAD_PARAM exception, whereas the library
		// returns null for it.
		assertThrows(BAD_PARAM.class, () -> s.GetPixelCount("XX_000", D));
	}
}
