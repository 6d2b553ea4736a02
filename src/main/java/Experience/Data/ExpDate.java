/*
 * Stores an instant as whole seconds since the 1970 epoch in UTC, held in an int. Text conversion
 * goes through LocalDateTime at offset zero with a strict pattern. The int range limits values to
 * about 68 years on either side of 1970, and SetString rejects text outside it.
 */
package Experience.Data;

import Experience.Lib.Exceptions.ExpException;

import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;

/**
 * Data: secondi dal 1970 in UTC (int). Forma testuale "yyyy-MM-dd HH:mm:ss" (UTC), ordinabile come testo.
 */
public class ExpDate {
	/**
	 * STRICT rejects impossible days such as February 30; uuuu is used because STRICT cannot
	 * resolve the year-of-era yyyy without an era field.
	 */
	private static final DateTimeFormatter FORMATO =
		DateTimeFormatter.ofPattern("uuuu-MM-dd HH:mm:ss").withResolverStyle(ResolverStyle.STRICT);

	private int m_iTime;

	// Parte da 0, cioe' 1970-01-01 00:00:00
	public ExpDate() {
	}

	public ExpDate(int iSeconds) {
		m_iTime = iSeconds;
	}

	public ExpDate(String sDate) throws ExpException {
		SetString(sDate);
	}

	public static ExpDate Now() {
		// Whole seconds only; the milliseconds are dropped by the division.
		return new ExpDate((int) (System.currentTimeMillis() / 1000L));
	}

	public void SetString(String sDate) throws ExpException {
		if (sDate == null)
			throw new ExpException("Data nulla");
		try {
			// toIntExact turns an out-of-range year into ArithmeticException, which is reported
			// the same way as a parse error.
			m_iTime = Math.toIntExact(LocalDateTime.parse(sDate, FORMATO).toEpochSecond(ZoneOffset.UTC));
		}
		catch (DateTimeParseException | ArithmeticException e) {
			throw new ExpException("Data non valida: " + sDate);
		}
	}

	public String GetString() {
		return FORMATO.format(Get());
	}

	public int GetTime() {
		return m_iTime;
	}

	private LocalDateTime Get() {
		return LocalDateTime.ofEpochSecond(m_iTime, 0, ZoneOffset.UTC);
	}

	public int GetDay() { return Get().getDayOfMonth(); }

	// Mese da 0 (gennaio) a 11
	public int GetMonth() { return Get().getMonthValue() - 1; }

	public int GetYear() { return Get().getYear(); }

	public int GetHour() { return Get().getHour(); }

	public int GetMinute() { return Get().getMinute(); }

	public int GetSecond() { return Get().getSecond(); }

	// -1, 0 o 1
	public int compareTo(ExpDate oOther) {
		return Integer.compare(m_iTime, oOther.m_iTime);
	}

	public String toString() {
		return GetString();
	}
}
