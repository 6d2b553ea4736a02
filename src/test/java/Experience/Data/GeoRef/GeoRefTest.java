/*
 * Tests GeoWindow bounds and their '#'-separated text form. It also tests IrregularGrid, which
 * takes its window from the extremes of its longitude and latitude arrays and maps (x, y) cells to
 * array indexes within its x by y dimensions.
 */
package Experience.Data.GeoRef;

import static org.junit.jupiter.api.Assertions.*;

import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Suppliers.Data.MeteoModel.ModelGridPoint;
import org.junit.jupiter.api.Test;

class GeoRefTest {
	/**
	 * Compares all four bounds as one array in left, bottom, right, top order, so a failure shows
	 * every value.
	 */
	static void assertWindow(GeoWindow w, float l, float b, float r, float t) {
		assertArrayEquals(new float[] { l, b, r, t }, new float[] { w.getLongitudeLeft(), w.getLatitudeBottom(),
				w.getLongitudeRight(), w.getLatitudeTop() });
	}

	static ModelGridPoint point(int x, int y) {
		ModelGridPoint p = new ModelGridPoint();
		p.X = x; p.Y = y;
		return p;
	}

	@Test
	void windowStringRoundTripAndErrors() throws ExpException {
		String s = new GeoWindow(6.5f, 44, 9, 46.25f).toString();
		// Bounds print in Java float form, so 44 appears as 44.0.
		assertEquals("6.5#44.0#9.0#46.25", s);
		assertWindow(new GeoWindow(s), 6.5f, 44, 9, 46.25f);
		// Fewer than four fields, or a non-numeric field, throws ExpException.
		assertThrows(ExpException.class, () -> new GeoWindow("6#44#9"));
		assertThrows(ExpException.class, () -> new GeoWindow("6#44#x#46"));
	}

	@Test
	void irregularGrid() throws ExpException {
		IrregularGrid g = new IrregularGrid(new float[] { 8, 6, 9 }, new float[] { 44, 46, 45 }, 3, 1);
		// The window is the min and max of the unsorted arrays: longitudes 6..9 and latitudes
		// 44..46.
		assertWindow(g, 6, 44, 9, 46);
		assertEquals(3, g.GetDim());
		// In a 3x1 grid the index of (x, 0) is x, so cell 1 reads the second longitude, 6.
		assertEquals(6f, g.getLon()[g.GetIdx(1, 0)]);
		assertEquals(45f, g.getLat()[g.GetIdx(2, 0)]);
		assertEquals(1, g.GetIdx(point(1, 0)));
		// Cells outside 0..2 in x or outside 0 in y throw, both through the coordinate overload
		// and through the ModelGridPoint overload.
		for (int[] ci : new int[][] { { 3, 0 }, { 0, 1 }, { -1, 1 }, { 0, -1 } }) {
			assertThrows(ExpException.class, () -> g.GetIdx(ci[0], ci[1]));
			assertThrows(ExpException.class, () -> g.GetIdx(point(ci[0], ci[1])));
		}
		// A map fits only when it is non-null and holds exactly GetDim() values.
		assertTrue(g.IsCompabibleWithMap(new float[3]));
		assertFalse(g.IsCompabibleWithMap(new float[2]));
		assertFalse(g.IsCompabibleWithMap(null));
		// Construction fails when the array lengths differ, when an array is null, or when the
		// length is not x times y (3 against 2*1).
		assertThrows(ExpException.class, () -> new IrregularGrid(new float[] { 8, 6, 9 }, new float[] { 44, 46 }, 3, 1));
		assertThrows(ExpException.class, () -> new IrregularGrid(null, new float[] { 44 }, 1, 1));
		assertThrows(ExpException.class, () -> new IrregularGrid(new float[] { 8, 6, 9 }, new float[] { 44, 46, 45 }, 2, 1));
	}
}
