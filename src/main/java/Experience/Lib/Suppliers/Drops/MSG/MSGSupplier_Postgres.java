/*
 * Wraps a native library, loaded once when the class initializes, behind static methods that each
 * delegate to a native implementation. GetPixelCount fetches an MSGPixelCount for a channel
 * identifier and date string and prints how long the native call took. The radiance, brightness
 * and reflectance getters each take an MSGPixelCount. GetAvailableChannelByDate hands the native
 * side an empty list to fill, then returns its contents as an array.
 */
package Experience.Lib.Suppliers.Drops.MSG;

import java.util.LinkedList;

import Experience.Corba.StructuresDefinition.MSGBrowserElement;
import Experience.Corba.StructuresDefinition.MSGPixelCount;
import Experience.Corba.StructuresDefinition.MSGProductBrightness;
import Experience.Corba.StructuresDefinition.MSGProductDerivedProduct;
import Experience.Corba.StructuresDefinition.MSGProductRadiance;
import Experience.Corba.StructuresDefinition.MSGProductReflectance;

public final class MSGSupplier_Postgres {
	static {
		System.out.println("Prima Loadlibrary");
		// If the library cannot be found, loadLibrary throws UnsatisfiedLinkError, class
		// initialization fails, and none of the methods can be called.
		System.loadLibrary("MSGFornitore");
		System.out.println("Dopo Loadlibrary");
	}

	public static MSGPixelCount GetPixelCount(String IDcanale, String strDBDate) {
		long lStart = System.currentTimeMillis();
		MSGPixelCount oRet = GetPixelCountImpl(IDcanale, strDBDate);
		long lStop = System.currentTimeMillis();
		// Dividing the millisecond difference by 1000.0f prints seconds with a fraction, so 1500
		// ms prints 1.5.
		System.out.println("MSGSupplier_Postgres.GetPixelCount : " + ((lStop - lStart) / 1000.0f) + " s:");

		return oRet;
	}

	public static MSGProductRadiance GetRadiance(MSGPixelCount from) {
		return GetRadianceImpl(from);
	}

	public static MSGProductBrightness GetBrightness(MSGPixelCount from) {
		return GetBrightnessImpl(from);
	}

	public static MSGProductReflectance GetReflectance(MSGPixelCount from) {
		return GetReflectanceImpl(from);
	}

	public static MSGBrowserElement[] GetAvailableChannelByDate(String strDBDateBeg, String strDBDateEnd) {
		LinkedList<MSGBrowserElement> alist = new LinkedList<MSGBrowserElement>();
		// La libreria nativa riempie la lista con i canali disponibili
		GetAvailableChannelByDateImpl(strDBDateBeg, strDBDateEnd, alist);

		// An array sized to the list is filled in place, and an empty list yields a zero-length
		// array rather than null.
		return alist.toArray(new MSGBrowserElement[alist.size()]);
	}

	public native static MSGProductDerivedProduct GEOS2LonLat(MSGProductDerivedProduct product, float originX, float originY, float stepX, float stepY, float centerLon, float centerLat);

	public native static MSGPixelCount GEOS2LonLat(MSGPixelCount pixelCount , float originX, float originY, float stepX, float stepY, float centerLon, float centerLat);

	/**
	 * GetAvailableChannelByDate ignores the int this returns and uses only what was added to the
	 * list.
	 */
	private static native int
	GetAvailableChannelByDateImpl(	String			strDBDateBeg,
									String			strDBDateEnd,
									java.util.LinkedList	alist );
	
	private static native MSGPixelCount GetPixelCountImpl( String IDcanale, String Data);
			
	private native static MSGProductRadiance GetRadianceImpl(MSGPixelCount from);

	private static native MSGProductBrightness GetBrightnessImpl(MSGPixelCount from);

	private native static MSGProductReflectance GetReflectanceImpl(MSGPixelCount from);
}
