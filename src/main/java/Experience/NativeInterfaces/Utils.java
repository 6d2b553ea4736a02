package Experience.NativeInterfaces;

/**
 * Funzioni native di servizio (libreria Utils)
 */
public class Utils {
	static {
		System.loadLibrary("Utils");
	}

	// Nome dell'host locale
	public static native String getHostName();
}
