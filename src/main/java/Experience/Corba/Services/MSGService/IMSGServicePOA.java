/*
 * Server-side dispatcher that routes each incoming CORBA request, by operation name, to the
 * IMSGServiceOperations method a concrete subclass implements. _invoke maps the name to a case
 * number through a static table. It then unmarshals the arguments in their declared order, calls
 * the method, opens a reply and marshals the result into it. The table covers the thirteen MSG
 * operations and five data-servant operations (reference dates, serialization, archive, delete).
 * _all_interfaces reports the repository ids the ORB uses to answer type queries, and _this yields
 * a typed reference to the servant.
 */
package Experience.Corba.Services.MSGService;

import Experience.Corba.StructuresDefinition.CSorgenteHandle;
import Experience.Corba.StructuresDefinition.CSorgenteHandleHelper;
import Experience.Corba.StructuresDefinition.LongArrayHelper;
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

public abstract class IMSGServicePOA extends org.omg.PortableServer.Servant implements IMSGServiceOperations, org.omg.CORBA.portable.InvokeHandler
{
	/**
	 * Maps each operation name sent by clients to the case label in _invoke. Names must match
	 * exactly, including case; a name absent here is rejected with BAD_OPERATION. The table is
	 * filled once in the static block and only read afterwards.
	 */
	private static java.util.Hashtable methods = new java.util.Hashtable ();
	static
	{
		// Each number must equal its case label in _invoke; for example "Archive" maps to 16, and
		// case 16 reads a CSorgenteHandle and writes back an int.
		methods.put ("GetPixelCount", new Integer (0));
		methods.put ("GetRadiance", new Integer (1));
		methods.put ("GetRadianceDirect", new Integer (2));
		methods.put ("GetBrightness", new Integer (3));
		methods.put ("GetBrightnessDirect", new Integer (4));
		methods.put ("GetReflectance", new Integer (5));
		methods.put ("GetReflectanceDirect", new Integer (6));
		methods.put ("GetAvailableChannelByDate", new Integer (7));
		methods.put ("GEOS2LonLat_PixelCount", new Integer (8));
		methods.put ("GEOS2LonLat_PixelCountDirect", new Integer (9));
		methods.put ("GEOS2LonLat_RadianceDirect", new Integer (10));
		methods.put ("GEOS2LonLat_BrightnessDirect", new Integer (11));
		methods.put ("GEOS2LonLat_ReflectanceDirect", new Integer (12));
		// Entries 13 to 17 dispatch the operations declared by the data-servant interface rather
		// than the MSG-specific ones.
		methods.put ("GetReferenceDates", new Integer (13));
		methods.put ("GetSerializationSize", new Integer (14));
		methods.put ("GetSerialization", new Integer (15));
		methods.put ("Archive", new Integer (16));
		methods.put ("Delete", new Integer (17));
	}

	/**
	 * Most derived interface first, followed by the inherited data-servant and base service
	 * interfaces, so a client can narrow this object to any of the three.
	 */
	private static String[] ids = {"IDL:Experience/Corba/Services/MSGService/IMSGService:1.0", "IDL:Experience/Corba/ExpService/IExpDataServant:1.0", "IDL:Experience/Corba/ExpService/IExpService:1.0"};

	public org.omg.CORBA.portable.OutputStream _invoke (String method, org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler rh)
	{
		// Every case assigns out through createReply, so null is returned only if a case throws.
		org.omg.CORBA.portable.OutputStream out = null;
		Integer __method = (Integer)methods.get (method);
		// An operation name that is not in the table fails before any argument is read, with
		// COMPLETED_MAYBE.
		if (__method == null)
			throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

		switch (__method.intValue ())
		{
			case 0:  // Experience/Corba/Services/MSGService/IMSGService/GetPixelCount
			{
				// Arguments must be read in exactly the order the client wrote them; reading the
				// date before the channel would swap their values.
				String sCanale = (String)in.read_string ();
				String sDate = (String)in.read_string ();
				MSGPixelCount $result = null;
				$result = this.GetPixelCount (sCanale, sDate);
				// The reply is created only after the implementation returns, so an exception
				// thrown by the implementation leaves the ORB before any reply data is written.
				out = rh.createReply ();
				MSGPixelCountHelper.write (out, $result);
				break;
			}

			case 1:  // Experience/Corba/Services/MSGService/IMSGService/GetRadiance
			{
				// The whole MSGPixelCount struct is unmarshalled by its helper and handed to the
				// implementation as a single argument.
				MSGPixelCount from = MSGPixelCountHelper.read (in);
				MSGProductRadiance $result = null;
				$result = this.GetRadiance (from);
				out = rh.createReply ();
				MSGProductRadianceHelper.write (out, $result);
				break;
			}

			case 2:  // Experience/Corba/Services/MSGService/IMSGService/GetRadianceDirect
			{
				String sCanale = (String)in.read_string ();
				String sDate = (String)in.read_string ();
				MSGProductRadiance $result = null;
				$result = this.GetRadianceDirect (sCanale, sDate);
				out = rh.createReply ();
				MSGProductRadianceHelper.write (out, $result);
				break;
			}

			case 3:  // Experience/Corba/Services/MSGService/IMSGService/GetBrightness
			{
				MSGPixelCount from = MSGPixelCountHelper.read (in);
				MSGProductBrightness $result = null;
				$result = this.GetBrightness (from);
				out = rh.createReply ();
				MSGProductBrightnessHelper.write (out, $result);
				break;
			}

			case 4:  // Experience/Corba/Services/MSGService/IMSGService/GetBrightnessDirect
			{
				String sCanale = (String)in.read_string ();
				String sDate = (String)in.read_string ();
				MSGProductBrightness $result = null;
				$result = this.GetBrightnessDirect (sCanale, sDate);
				out = rh.createReply ();
				MSGProductBrightnessHelper.write (out, $result);
				break;
			}

			case 5:  // Experience/Corba/Services/MSGService/IMSGService/GetReflectance
			{
				MSGPixelCount from = MSGPixelCountHelper.read (in);
				MSGProductReflectance $result = null;
				$result = this.GetReflectance (from);
				out = rh.createReply ();
				MSGProductReflectanceHelper.write (out, $result);
				break;
			}

			case 6:  // Experience/Corba/Services/MSGService/IMSGService/GetReflectanceDirect
			{
				String sCanale = (String)in.read_string ();
				String sDate = (String)in.read_string ();
				MSGProductReflectance $result = null;
				$result = this.GetReflectanceDirect (sCanale, sDate);
				out = rh.createReply ();
				MSGProductReflectanceHelper.write (out, $result);
				break;
			}

			case 7:  // Experience/Corba/Services/MSGService/IMSGService/GetAvailableChannelByDate
			{
				String strDBDateBeg = (String)in.read_string ();
				String strDBDateEnd = (String)in.read_string ();
				MSGBrowserElement[] $result = (MSGBrowserElement[])null;
				$result = this.GetAvailableChannelByDate (strDBDateBeg, strDBDateEnd);
				out = rh.createReply ();
				// The array is marshalled as a whole by its own array helper rather than element
				// by element here.
				MSGBrowserElementArrayHelper.write (out, $result);
				break;
			}

			case 8:  // Experience/Corba/Services/MSGService/IMSGService/GEOS2LonLat_PixelCount
			{
				MSGPixelCount from = MSGPixelCountHelper.read (in);
				// The six floats arrive as the start longitude and latitude, then the end
				// longitude and latitude, then the two resolutions; the client must write them in
				// this order.
				float lonBeg = (float)in.read_float ();
				float latBeg = (float)in.read_float ();
				float lonEnd = (float)in.read_float ();
				float latEnd = (float)in.read_float ();
				float resLon = (float)in.read_float ();
				float resLat = (float)in.read_float ();
				MSGPixelCount $result = null;
				$result = this.GEOS2LonLat_PixelCount (from, lonBeg, latBeg, lonEnd, latEnd, resLon, resLat);
				out = rh.createReply ();
				MSGPixelCountHelper.write (out, $result);
				break;
			}

			case 9:  // Experience/Corba/Services/MSGService/IMSGService/GEOS2LonLat_PixelCountDirect
			{
				// The Direct variant names the source by channel and date strings instead of a
				// pixel-count struct; the six floats that follow are the same as in case 8.
				String sCanale = (String)in.read_string ();
				String sDate = (String)in.read_string ();
				float lonBeg = (float)in.read_float ();
				float latBeg = (float)in.read_float ();
				float lonEnd = (float)in.read_float ();
				float latEnd = (float)in.read_float ();
				float resLon = (float)in.read_float ();
				float resLat = (float)in.read_float ();
				MSGPixelCount $result = null;
				$result = this.GEOS2LonLat_PixelCountDirect (sCanale, sDate, lonBeg, latBeg, lonEnd, latEnd, resLon, resLat);
				out = rh.createReply ();
				MSGPixelCountHelper.write (out, $result);
				break;
			}

			case 10:  // Experience/Corba/Services/MSGService/IMSGService/GEOS2LonLat_RadianceDirect
			{
				String sCanale = (String)in.read_string ();
				String sDate = (String)in.read_string ();
				float lonBeg = (float)in.read_float ();
				float latBeg = (float)in.read_float ();
				float lonEnd = (float)in.read_float ();
				float latEnd = (float)in.read_float ();
				float resLon = (float)in.read_float ();
				float resLat = (float)in.read_float ();
				MSGProductRadiance $result = null;
				$result = this.GEOS2LonLat_RadianceDirect (sCanale, sDate, lonBeg, latBeg, lonEnd, latEnd, resLon, resLat);
				out = rh.createReply ();
				MSGProductRadianceHelper.write (out, $result);
				break;
			}

			case 11:  // Experience/Corba/Services/MSGService/IMSGService/GEOS2LonLat_BrightnessDirect
			{
				String sCanale = (String)in.read_string ();
				String sDate = (String)in.read_string ();
				float lonBeg = (float)in.read_float ();
				float latBeg = (float)in.read_float ();
				float lonEnd = (float)in.read_float ();
				float latEnd = (float)in.read_float ();
				float resLon = (float)in.read_float ();
				float resLat = (float)in.read_float ();
				MSGProductBrightness $result = null;
				$result = this.GEOS2LonLat_BrightnessDirect (sCanale, sDate, lonBeg, latBeg, lonEnd, latEnd, resLon, resLat);
				out = rh.createReply ();
				MSGProductBrightnessHelper.write (out, $result);
				break;
			}

			case 12:  // Experience/Corba/Services/MSGService/IMSGService/GEOS2LonLat_ReflectanceDirect
			{
				String sCanale = (String)in.read_string ();
				String sDate = (String)in.read_string ();
				float lonBeg = (float)in.read_float ();
				float latBeg = (float)in.read_float ();
				float lonEnd = (float)in.read_float ();
				float latEnd = (float)in.read_float ();
				float resLon = (float)in.read_float ();
				float resLat = (float)in.read_float ();
				MSGProductReflectance $result = null;
				$result = this.GEOS2LonLat_ReflectanceDirect (sCanale, sDate, lonBeg, latBeg, lonEnd, latEnd, resLon, resLat);
				out = rh.createReply ();
				MSGProductReflectanceHelper.write (out, $result);
				break;
			}

			case 13:  // Experience/Corba/ExpService/IExpDataServant/GetReferenceDates
			{
				String sType = (String)in.read_string ();
				// An IDL long is 32 bits and maps to Java int, so the cast changes nothing; the
				// dates travel as plain ints.
				int iDtBegin = (int)in.read_long ();
				int iDtEnd = (int)in.read_long ();
				int[] $result = (int[])null;
				$result = this.GetReferenceDates (sType, iDtBegin, iDtEnd);
				out = rh.createReply ();
				// The int array is marshalled through LongArrayHelper, since IDL long maps to Java
				// int.
				LongArrayHelper.write (out, $result);
				break;
			}

			case 14:  // Experience/Corba/ExpService/IExpDataServant/GetSerializationSize
			{
				String sType = (String)in.read_string ();
				int iDtRef = (int)in.read_long ();
				int $result = 0;
				$result = this.GetSerializationSize (sType, iDtRef);
				out = rh.createReply ();
				// A primitive result needs no helper; it is written directly as an IDL long.
				out.write_long ($result);
				break;
			}

			case 15:  // Experience/Corba/ExpService/IExpDataServant/GetSerialization
			{
				String sType = (String)in.read_string ();
				int iDtRef = (int)in.read_long ();
				CSorgenteHandle $result = null;
				$result = this.GetSerialization (sType, iDtRef);
				out = rh.createReply ();
				CSorgenteHandleHelper.write (out, $result);
				break;
			}

			case 16:  // Experience/Corba/ExpService/IExpDataServant/Archive
			{
				// Archive receives the same CSorgenteHandle struct type that GetSerialization
				// returns in case 15.
				CSorgenteHandle oSource = CSorgenteHandleHelper.read (in);
				int $result = 0;
				$result = this.Archive (oSource);
				out = rh.createReply ();
				out.write_long ($result);
				break;
			}

			case 17:  // Experience/Corba/ExpService/IExpDataServant/Delete
			{
				String sType = (String)in.read_string ();
				int iDtRef = (int)in.read_long ();
				int $result = 0;
				$result = this.Delete (sType, iDtRef);
				out = rh.createReply ();
				out.write_long ($result);
				break;
			}

			// Reached only if a table entry has no matching case label; every number from 0 to 17
			// currently has one.
			default:
				throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
		}

		// The filled reply stream goes back to the ORB, which sends it to the caller.
		return out;
	}

	@Override
	public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
	{
		// A clone is returned, so a caller that changes the array cannot alter the shared static
		// ids.
		return(String[])ids.clone ();
	}

	public IMSGService _this ()
	{
		// The reference from the servant is turned into the typed interface through
		// IMSGServiceHelper.narrow.
		return IMSGServiceHelper.narrow (super._this_object ());
	}

	public IMSGService _this (org.omg.CORBA.ORB orb)
	{
		// Takes an explicit ORB to obtain the servant's reference, for use outside a request on
		// this servant.
		return IMSGServiceHelper.narrow (super._this_object (orb));
	}
} // class IMSGServicePOA
