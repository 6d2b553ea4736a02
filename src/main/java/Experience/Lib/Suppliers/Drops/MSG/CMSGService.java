/*
 * Exposes the MSG satellite image archive as a CORBA servant. Product calls delegate to
 * MSGSupplier_Postgres, and any null they return becomes BAD_PARAM through Found. The Direct
 * variants chain the steps: first the pixel count for a channel and date, then radiance,
 * brightness or reflectance computed from it. Reprojection to a lon/lat window goes through a
 * shared MSGProductDerivedProduct: the typed product is copied into it field by field,
 * reprojected, and copied back into the same type. GetReferenceDates turns the archive catalogue
 * into sorted, unique epoch seconds, and the storage operations answer with fixed values.
 */
package Experience.Lib.Suppliers.Drops.MSG;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.TimeZone;
import java.util.TreeSet;

import org.omg.CORBA.BAD_PARAM;

import Experience.Corba.Services.MSGService.IMSGServicePOA;
import Experience.Corba.StructuresDefinition.CSorgenteHandle;
import Experience.Corba.StructuresDefinition.MSGBrowserElement;
import Experience.Corba.StructuresDefinition.MSGPixelCount;
import Experience.Corba.StructuresDefinition.MSGProductBrightness;
import Experience.Corba.StructuresDefinition.MSGProductDerivedProduct;
import Experience.Corba.StructuresDefinition.MSGProductRadiance;
import Experience.Corba.StructuresDefinition.MSGProductReflectance;
import Experience.Lib.Util.O;

/**
 * Servant del servizio MSG (id "MSGService"): ogni operazione passa per MSGSupplier_Postgres.
 * Le finestre lonBeg..lonEnd x latBeg..latEnd arrivano a GEOS2LonLat come origine (lonBeg, latBeg),
 * passo (resLon, resLat) e centro della finestra.
 */
public class CMSGService extends IMSGServicePOA {

	// CORBA non trasporta un risultato nullo: canale, data o immagine senza prodotto -> BAD_PARAM
	private static <T> T Found(T oResult) {
		if (oResult == null)
			throw new BAD_PARAM("MSGService: nessun risultato (canale, data o immagine non validi)");
		return oResult;
	}

	public MSGPixelCount GetPixelCount(String sCanale, String sDate) {
		return Found(MSGSupplier_Postgres.GetPixelCount(sCanale, sDate));
	}

	public MSGProductRadiance GetRadiance(MSGPixelCount from) {
		return Found(MSGSupplier_Postgres.GetRadiance(from));
	}

	public MSGProductRadiance GetRadianceDirect(String sCanale, String sDate) {
		// Found inside GetPixelCount throws first, so GetRadiance never receives a null pixel
		// count.
		return GetRadiance(GetPixelCount(sCanale, sDate));
	}

	public MSGProductBrightness GetBrightness(MSGPixelCount from) {
		return Found(MSGSupplier_Postgres.GetBrightness(from));
	}

	public MSGProductBrightness GetBrightnessDirect(String sCanale, String sDate) {
		return GetBrightness(GetPixelCount(sCanale, sDate));
	}

	public MSGProductReflectance GetReflectance(MSGPixelCount from) {
		return Found(MSGSupplier_Postgres.GetReflectance(from));
	}

	public MSGProductReflectance GetReflectanceDirect(String sCanale, String sDate) {
		return GetReflectance(GetPixelCount(sCanale, sDate));
	}

	public MSGBrowserElement[] GetAvailableChannelByDate(String strDBDateBeg, String strDBDateEnd) {
		return MSGSupplier_Postgres.GetAvailableChannelByDate(strDBDateBeg, strDBDateEnd);
	}

	public MSGPixelCount GEOS2LonLat_PixelCount(MSGPixelCount from, float lonBeg, float latBeg, float lonEnd, float latEnd, float resLon, float resLat) {
		// The end corners reach the supplier only through the window centre, a float midpoint. For
		// example, lonBeg 6 and lonEnd 18 give a centre of 12, while resLon and resLat are passed
		// as the step.
		return Found(MSGSupplier_Postgres.GEOS2LonLat(from, lonBeg, latBeg, resLon, resLat, (lonBeg + lonEnd) / 2, (latBeg + latEnd) / 2));
	}

	public MSGPixelCount GEOS2LonLat_PixelCountDirect(String sCanale, String sDate, float lonBeg, float latBeg, float lonEnd, float latEnd, float resLon, float resLat) {
		return GEOS2LonLat_PixelCount(GetPixelCount(sCanale, sDate), lonBeg, latBeg, lonEnd, latEnd, resLon, resLat);
	}

	// I prodotti si calcolano sull'immagine GEOS (la riflettanza ne usa la geometria), poi si riproiettano
	private static MSGProductDerivedProduct Reproject(MSGProductDerivedProduct oProd, float lonBeg, float latBeg, float lonEnd, float latEnd, float resLon, float resLat) {
		return Found(MSGSupplier_Postgres.GEOS2LonLat(oProd, lonBeg, latBeg, resLon, resLat, (lonBeg + lonEnd) / 2, (latBeg + latEnd) / 2));
	}

	public MSGProductRadiance GEOS2LonLat_RadianceDirect(String sCanale, String sDate, float lonBeg, float latBeg, float lonEnd, float latEnd, float resLon, float resLat) {
		MSGProductRadiance o = GetRadianceDirect(sCanale, sDate);
		// Fields are passed by position, so the constructor argument order must stay the same for
		// the three product types and MSGProductDerivedProduct.
		MSGProductDerivedProduct d = Reproject(new MSGProductDerivedProduct(o.m_chanName, o.m_calOffset, o.m_calSlope, o.m_cfac, o.m_lfac, o.m_coff, o.m_loff, o.m_projName, o.m_width, o.m_height, o.m_buffer), lonBeg, latBeg, lonEnd, latEnd, resLon, resLat);
		// Rebuilds the requested type from what Reproject returned, so width, height and buffer
		// are the reprojected values rather than the GEOS ones.
		return new MSGProductRadiance(d.m_chanName, d.m_calOffset, d.m_calSlope, d.m_cfac, d.m_lfac, d.m_coff, d.m_loff, d.m_projName, d.m_width, d.m_height, d.m_buffer);
	}

	public MSGProductBrightness GEOS2LonLat_BrightnessDirect(String sCanale, String sDate, float lonBeg, float latBeg, float lonEnd, float latEnd, float resLon, float resLat) {
		MSGProductBrightness o = GetBrightnessDirect(sCanale, sDate);
		MSGProductDerivedProduct d = Reproject(new MSGProductDerivedProduct(o.m_chanName, o.m_calOffset, o.m_calSlope, o.m_cfac, o.m_lfac, o.m_coff, o.m_loff, o.m_projName, o.m_width, o.m_height, o.m_buffer), lonBeg, latBeg, lonEnd, latEnd, resLon, resLat);
		return new MSGProductBrightness(d.m_chanName, d.m_calOffset, d.m_calSlope, d.m_cfac, d.m_lfac, d.m_coff, d.m_loff, d.m_projName, d.m_width, d.m_height, d.m_buffer);
	}

	public MSGProductReflectance GEOS2LonLat_ReflectanceDirect(String sCanale, String sDate, float lonBeg, float latBeg, float lonEnd, float latEnd, float resLon, float resLat) {
		MSGProductReflectance o = GetReflectanceDirect(sCanale, sDate);
		MSGProductDerivedProduct d = Reproject(new MSGProductDerivedProduct(o.m_chanName, o.m_calOffset, o.m_calSlope, o.m_cfac, o.m_lfac, o.m_coff, o.m_loff, o.m_projName, o.m_width, o.m_height, o.m_buffer), lonBeg, latBeg, lonEnd, latEnd, resLon, resLat);
		return new MSGProductReflectance(d.m_chanName, d.m_calOffset, d.m_calSlope, d.m_cfac, d.m_lfac, d.m_coff, d.m_loff, d.m_projName, d.m_width, d.m_height, d.m_buffer);
	}

	/**
	 * Date (secondi dal 1970, UTC) delle immagini del canale sType (tutti se vuoto) nell'intervallo,
	 * estremi inclusi, dal catalogo dell'archivio.
	 */
	public int[] GetReferenceDates(String sType, int iDtBegin, int iDtEnd) {
		// Catalogue dates are text in this pattern, parsed and formatted as UTC so the epoch
		// seconds need no zone offset.
		SimpleDateFormat oFmt = new SimpleDateFormat("dd-MM-yyyy HH:mm");
		oFmt.setTimeZone(TimeZone.getTimeZone("UTC"));
		// le date dell'archivio sono al minuto: l'inizio si arrotonda al minuto successivo
		long lBeg = (long) Math.ceil(iDtBegin / 60.0) * 60000L;
		// The end keeps its seconds until formatting drops them; for example 150 formats as minute
		// 2, which matches an image at 120 that lies inside the range. The 1000L factor keeps the
		// millisecond value in long arithmetic.
		MSGBrowserElement[] aoElems = GetAvailableChannelByDate(oFmt.format(lBeg), oFmt.format(iDtEnd * 1000L));
		// TreeSet sorts ascending and drops duplicates, so when sType is empty several channels at
		// the same minute yield one date.
		TreeSet<Integer> oDates = new TreeSet<Integer>();
		try {
			for (MSGBrowserElement oElem : aoElems)
				if (sType == null || sType.isEmpty() || sType.equalsIgnoreCase(oElem.m_chanName))
					oDates.add((int) (oFmt.parse(oElem.m_date).getTime() / 1000));
		} catch (ParseException e) {
			// One unparsable catalogue date discards the whole result and returns an empty array
			// instead of a partial list.
			O.log(e);
			return new int[0];
		}
		int[] aiDates = new int[oDates.size()];
		int i = 0;
		for (Integer iDate : oDates)
			aiDates[i++] = iDate;
		return aiDates;
	}

	// L'archivio MSG non serializza, non archivia e non cancella: valore d'errore del codice
	public int GetSerializationSize(String sType, int iDate) {
		return -1;
	}

	public CSorgenteHandle GetSerialization(String sType, int iDate) {
		// These storage operations ignore their arguments. GetSerialization returns an empty
		// handle rather than null, because a CORBA reply cannot carry null.
		return new CSorgenteHandle(new byte[0]);
	}

	public int Archive(CSorgenteHandle oHandle) {
		return -1;
	}

	public int Delete(String sType, int iDate) {
		return -1;
	}
}
