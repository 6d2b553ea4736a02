package Experience.Lib.Util;

/**
 * Log minimale: messaggi su stdout, eccezioni con lo stack su stderr.
 */
public final class O {
	public static void log(String sMessage) {
		System.out.println(sMessage);
	}

	public static void log(Exception e) {
		e.printStackTrace();
	}
}
