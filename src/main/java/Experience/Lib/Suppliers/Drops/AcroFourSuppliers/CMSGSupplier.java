/*
 * Forwards satellite product requests to the MSG service. The constructor resolves the MSGService
 * IOR through GetServiceIOR, asks CMediatore for the component and keeps it only if it implements
 * IMSGServiceOperations. Every other method passes its arguments unchanged to that stored object
 * and returns the result as is. If resolution fails, m_oService stays null and each call then
 * throws NullPointerException, so a maintainer should check construction before relying on any
 * method.
 */
package Experience.Lib.Suppliers.Drops.AcroFourSuppliers;

import Experience.Corba.ExpService.IExpService;
import Experience.Corba.Services.MSGService.IMSGServiceOperations;
import Experience.Corba.StructuresDefinition.MSGBrowserElement;
import Experience.Corba.StructuresDefinition.MSGPixelCount;
import Experience.Corba.StructuresDefinition.MSGProductBrightness;
import Experience.Corba.StructuresDefinition.MSGProductRadiance;
import Experience.Corba.StructuresDefinition.MSGProductReflectance;
import Experience.Lib.API.CMediatore;

public class CMSGSupplier extends CDropsAcroFourSupplier {
	/**
	 * Assigned only in the constructor, and null when the IOR is null or the component has another
	 * type.
	 */
	IMSGServiceOperations m_oService = null;
	public CMSGSupplier()
	  {
		  
		  String sIOR = GetServiceIOR("MSGService");
		  if ( sIOR != null)
		  {
			  IExpService  oService = CMediatore.GetComponent(sIOR);
			  if (oService instanceof IMSGServiceOperations)
				  m_oService = (IMSGServiceOperations)oService;

		  }
		  
	  }
	/**
	 * The region arguments are the longitude and latitude of the begin and end corners plus a
	 * resolution per axis, forwarded in the same order without checks.
	 */
	public MSGProductBrightness GEOS2LonLat_BrightnessDirect(String canale, String date, float lonBeg, float latBeg, float lonEnd, float latEnd, float resLon, float resLat) 
	{
		return m_oService.GEOS2LonLat_BrightnessDirect( canale,  date,  lonBeg,  latBeg,  lonEnd,  latEnd,  resLon, resLat);

	}

	/**
	 * Takes an MSGPixelCount obtained earlier, for example from GetPixelCount, instead of a
	 * channel and date.
	 */
	public MSGPixelCount GEOS2LonLat_PixelCount(MSGPixelCount from, float lonBeg, float latBeg, float lonEnd, float latEnd, float resLon, float resLat) {
		return m_oService.GEOS2LonLat_PixelCount( from,  lonBeg,  latBeg,  lonEnd,  latEnd,  resLon,  resLat);
	}
	public MSGPixelCount GEOS2LonLat_PixelCountDirect(String canale, String date, float lonBeg, float latBeg, float lonEnd, float latEnd,	float resLon, float resLat) {
		return m_oService.GEOS2LonLat_PixelCountDirect( canale,  date,  lonBeg,  latBeg,  lonEnd,  latEnd,	 resLon,  resLat);
	}
	public MSGProductRadiance GEOS2LonLat_RadianceDirect(String canale, String date, float lonBeg, float latBeg, float lonEnd, float latEnd, float resLon, float resLat) {
		return m_oService.GEOS2LonLat_RadianceDirect( canale,  date,  lonBeg,  latBeg,  lonEnd,  latEnd,  resLon,  resLat);
	}
	public MSGProductReflectance GEOS2LonLat_ReflectanceDirect(String canale, String date, float lonBeg, float latBeg, float lonEnd,	float latEnd, float resLon, float resLat) {
		return m_oService.GEOS2LonLat_ReflectanceDirect( canale, date, lonBeg, latBeg, lonEnd, latEnd, resLon, resLat);
	}
	/**
	 * Both date strings are passed through as given; this class does no parsing or range checking.
	 */
	public MSGBrowserElement[] GetAvailableChannelByDate(String strDBDateBeg, String strDBDateEnd) {
		return m_oService.GetAvailableChannelByDate( strDBDateBeg,  strDBDateEnd);
	}
	/**
	 * GetBrightness, GetRadiance and GetReflectance derive their product from an existing
	 * MSGPixelCount, while the Direct variants take a channel and date.
	 */
	public MSGProductBrightness GetBrightness(MSGPixelCount from) {
		return m_oService.GetBrightness( from);
	}
	public MSGProductBrightness GetBrightnessDirect(String canale, String date) {
		return m_oService.GetBrightnessDirect( canale,  date);
	}
	public MSGPixelCount GetPixelCount(String canale, String date) {
		return m_oService.GetPixelCount( canale,  date);
	}
	public MSGProductRadiance GetRadiance(MSGPixelCount from) {
		return m_oService.GetRadiance( from);
	}
	public MSGProductRadiance GetRadianceDirect(String canale, String date) {
		return m_oService.GetRadianceDirect( canale,  date);
	}
	public MSGProductReflectance GetReflectance(MSGPixelCount from) {
		return m_oService.GetReflectance( from);
	}
	public MSGProductReflectance GetReflectanceDirect(String canale, String date) {
		return m_oService.GetReflectanceDirect( canale,  date);
	}

}
