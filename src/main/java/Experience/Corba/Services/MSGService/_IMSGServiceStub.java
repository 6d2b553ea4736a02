/*
 * Client proxy of the satellite image service. Every method sends its request through the
 * inherited _call, with an argument writer and a reader for the returned structure. Most
 * operations come in two forms: one takes an MSGPixelCount already fetched, and the other, with
 * the Direct suffix, takes a channel and a date string instead. GEOS2LonLat operations add a
 * lon/lat window and resolution after those arguments. The two private writers keep the shared
 * argument sequences in one place, so every operation that uses them sends the same order.
 */
package Experience.Corba.Services.MSGService;

import Experience.Corba.ExpService._IExpDataServantStub;
import Experience.Corba.StructuresDefinition.MSGBrowserElement;
import Experience.Corba.StructuresDefinition.MSGBrowserElementArrayHelper;
import Experience.Corba.StructuresDefinition.MSGPixelCount;
import Experience.Corba.StructuresDefinition.MSGPixelCountHelper;
import Experience.Corba.StructuresDefinition.MSGProductBrightness;
import Experience.Corba.StructuresDefinition.MSGProductBrightnessHelper;
import Experience.Corba.StructuresDefinition.MSGProductRadiance;
import Experience.Corba.StructuresDefinition.MSGProductRadianceHelper;
import Experience.Corba.StructuresDefinition.MSGProductReflectance;
import Experience.Corba.StructuresDefinition.MSGProductReflectanceHelper;

import org.omg.CORBA.portable.OutputStream;

/**
 * Stub client di IMSGService: marshalling speculare a IMSGServicePOA. Le operazioni di
 * IExpDataServant (casi 13-17) vengono da _IExpDataServantStub.
 */
public class _IMSGServiceStub extends _IExpDataServantStub implements IMSGService
{
	/**
	 * Three ids, from this service up to the base service, following the chain of stub classes
	 * this one extends.
	 */
	private static String[] __ids = {"IDL:Experience/Corba/Services/MSGService/IMSGService:1.0", "IDL:Experience/Corba/ExpService/IExpDataServant:1.0", "IDL:Experience/Corba/ExpService/IExpService:1.0"};

	public String[] _ids ()
	{
		return (String[])__ids.clone ();
	}

	// argomenti comuni: canale e data, finestra lon/lat e risoluzioni
	private static void _writeDirect (OutputStream o, String sCanale, String sDate)
	{
		// Channel comes before date. GetAvailableChannelByDate reuses this writer for its begin
		// and end dates, since the wire form is the same two strings.
		o.write_string (sCanale);
		o.write_string (sDate);
	}

	private static void _writeWindow (OutputStream o, float lonBeg, float latBeg, float lonEnd, float latEnd, float resLon, float resLat)
	{
		// Begin corner, end corner, then resolution, each with longitude before latitude.
		o.write_float (lonBeg);
		o.write_float (latBeg);
		o.write_float (lonEnd);
		o.write_float (latEnd);
		o.write_float (resLon);
		o.write_float (resLat);
	}

	public MSGPixelCount GetPixelCount (String sCanale, String sDate)
	{
		// Returns the pixel counts as a structure that can then be passed to GetRadiance,
		// GetBrightness or GetReflectance.
		return _call ("GetPixelCount", o -> _writeDirect (o, sCanale, sDate), MSGPixelCountHelper::read);
	}

	public MSGProductRadiance GetRadiance (MSGPixelCount from)
	{
		// The pixel count structure is sent whole as the only argument.
		return _call ("GetRadiance", o -> MSGPixelCountHelper.write (o, from), MSGProductRadianceHelper::read);
	}

	public MSGProductRadiance GetRadianceDirect (String sCanale, String sDate)
	{
		return _call ("GetRadianceDirect", o -> _writeDirect (o, sCanale, sDate), MSGProductRadianceHelper::read);
	}

	public MSGProductBrightness GetBrightness (MSGPixelCount from)
	{
		return _call ("GetBrightness", o -> MSGPixelCountHelper.write (o, from), MSGProductBrightnessHelper::read);
	}

	public MSGProductBrightness GetBrightnessDirect (String sCanale, String sDate)
	{
		return _call ("GetBrightnessDirect", o -> _writeDirect (o, sCanale, sDate), MSGProductBrightnessHelper::read);
	}

	public MSGProductReflectance GetReflectance (MSGPixelCount from)
	{
		return _call ("GetReflectance", o -> MSGPixelCountHelper.write (o, from), MSGProductReflectanceHelper::read);
	}

	public MSGProductReflectance GetReflectanceDirect (String sCanale, String sDate)
	{
		return _call ("GetReflectanceDirect", o -> _writeDirect (o, sCanale, sDate), MSGProductReflectanceHelper::read);
	}

	public MSGBrowserElement[] GetAvailableChannelByDate (String strDBDateBeg, String strDBDateEnd)
	{
		// The reply is an array of MSGBrowserElement decoded by its array helper.
		return _call ("GetAvailableChannelByDate", o -> _writeDirect (o, strDBDateBeg, strDBDateEnd), MSGBrowserElementArrayHelper::read);
	}

	public MSGPixelCount GEOS2LonLat_PixelCount (MSGPixelCount from, float lonBeg, float latBeg, float lonEnd, float latEnd, float resLon, float resLat)
	{
		// The structure goes first and the window after it, the same order as the Direct forms but
		// with the structure in place of channel and date.
		return _call ("GEOS2LonLat_PixelCount", o -> { MSGPixelCountHelper.write (o, from); _writeWindow (o, lonBeg, latBeg, lonEnd, latEnd, resLon, resLat); }, MSGPixelCountHelper::read);
	}

	public MSGPixelCount GEOS2LonLat_PixelCountDirect (String sCanale, String sDate, float lonBeg, float latBeg, float lonEnd, float latEnd, float resLon, float resLat)
	{
		// Example: the channel and date, then the six floats, make eight arguments in the request.
		return _call ("GEOS2LonLat_PixelCountDirect", o -> { _writeDirect (o, sCanale, sDate); _writeWindow (o, lonBeg, latBeg, lonEnd, latEnd, resLon, resLat); }, MSGPixelCountHelper::read);
	}

	public MSGProductRadiance GEOS2LonLat_RadianceDirect (String sCanale, String sDate, float lonBeg, float latBeg, float lonEnd, float latEnd, float resLon, float resLat)
	{
		return _call ("GEOS2LonLat_RadianceDirect", o -> { _writeDirect (o, sCanale, sDate); _writeWindow (o, lonBeg, latBeg, lonEnd, latEnd, resLon, resLat); }, MSGProductRadianceHelper::read);
	}

	public MSGProductBrightness GEOS2LonLat_BrightnessDirect (String sCanale, String sDate, float lonBeg, float latBeg, float lonEnd, float latEnd, float resLon, float resLat)
	{
		return _call ("GEOS2LonLat_BrightnessDirect", o -> { _writeDirect (o, sCanale, sDate); _writeWindow (o, lonBeg, latBeg, lonEnd, latEnd, resLon, resLat); }, MSGProductBrightnessHelper::read);
	}

	public MSGProductReflectance GEOS2LonLat_ReflectanceDirect (String sCanale, String sDate, float lonBeg, float latBeg, float lonEnd, float latEnd, float resLon, float resLat)
	{
		return _call ("GEOS2LonLat_ReflectanceDirect", o -> { _writeDirect (o, sCanale, sDate); _writeWindow (o, lonBeg, latBeg, lonEnd, latEnd, resLon, resLat); }, MSGProductReflectanceHelper::read);
	}
} // class _IMSGServiceStub
