/*
 * Tests that ExpDate converts between Unix seconds and the "year-month-day hours:minutes:seconds"
 * text form in UTC. It also checks that malformed or impossible dates are rejected and that the
 * fields roll over correctly at month, leap-day and year ends.
 */
package Experience.Data;

import static org.junit.jupiter.api.Assertions.*;

import Experience.Lib.Exceptions.ExpException;
import org.junit.jupiter.api.Test;

class ExpDateTest {
	@Test
	void stringFormIsUtcSeconds() throws ExpException {
		assertEquals("1970-01-01 00:00:00", new ExpDate(0).GetString());
		ExpDate d = new ExpDate("2024-01-31 23:59:59");
		// 1706745599 is 2024-01-31 23:59:59 UTC, so parsing applies no local offset.
		assertEquals(1706745599, d.GetTime());
		assertEquals(d.GetString(), d.toString());
		// Rejected inputs: a day past February's end, a day-first slash layout, empty text, and a
		// date with no time part.
		for (String s : new String[] { "2024-02-30 00:00:00", "31/01/2024 10:00:00", "", "2024-01-31" })
			assertThrows(ExpException.class, () -> new ExpDate(s));
	}

	@Test
	void arithmeticAcrossMonthAndYearEndsAndOrder() throws ExpException {
		ExpDate d = new ExpDate(new ExpDate("2024-01-31 23:59:59").GetTime() + 1);
		assertEquals("2024-02-01 00:00:00", d.GetString());
		// GetMonth is zero-based, so February reads as 1.
		assertArrayEquals(new int[] { 2024, 1, 1, 0, 0, 0 },
				new int[] { d.GetYear(), d.GetMonth(), d.GetDay(), d.GetHour(), d.GetMinute(), d.GetSecond() });
		int iLeap = new ExpDate("2024-02-28 12:00:00").GetTime();
		// 2024 is a leap year, so one day after 28 February is the 29th and two days after is 1
		// March.
		assertEquals("2024-02-29 12:00:00", new ExpDate(iLeap + 86400).GetString());
		assertEquals("2024-03-01 12:00:00", new ExpDate(iLeap + 2 * 86400).GetString());
		ExpDate y = new ExpDate(new ExpDate("2023-12-31 23:30:00").GetTime() + 1800);
		// 23:30 plus 1800 s rolls the month to 0 and the year to 2024.
		assertEquals(0, y.GetMonth());
		assertEquals(2024, y.GetYear());
		// compareTo orders by time and returns exactly -1, 0 or 1 here.
		assertEquals(-1, y.compareTo(d));
		assertEquals(1, d.compareTo(y));
		assertEquals(0, d.compareTo(new ExpDate("2024-02-01 00:00:00")));
	}
}
