/*
 * Keeps process-wide static settings: the SQL, station, HTTP and LDAP hosts and ports, and the
 * host and port of the application that hands out service references. It also holds the remote
 * service handles that Init resolves from them. Init asks that application for the reference
 * strings of the interpolator and station services, turns each into a component through CMediatore
 * and keeps it only if it has the expected interface. The station data source is then opened by
 * matching m_sDataSource, so the application address and data source name must be set before Init.
 * Before any Init call the three service getters return null.
 */
package Experience.Lib.Suppliers.Drops;

import Experience.Corba.ExpService.IExpService;
import Experience.Corba.Services.Interpolators.IInterpolators_Thiessen_IQDOperations;
import Experience.Corba.Services.StationServiceNew.IStationServiceNewOperations;
import Experience.Corba.StructuresDefinition.DataSource;
import Experience.Corba.StructuresDefinition.DataSourceHandle;
import Experience.Lib.API.CMediatore;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Util.ExpDropsClient.ExpDropsClient;
import Experience.Lib.Util.O;

public class SrvDROPS
{
	// server SQL
	protected static String srvSQL = "203.0.113.10";
	
	// centraline vengono dallo stesso server
	protected static String srvCENTRALINE = "203.0.113.10";
	protected static String srvHTTP = "203.0.113.11";
	protected static String srvLDAP = "203.0.113.12";
	protected static String portHTTP = "80";

	/**
	 * Host and port are read on each GetServiceIOR call, so changes apply to the next Init.
	 */
	protected static String srvExpDropsApp = "203.0.113.13";
	protected static int portExpDropsApp = ExpDropsClient.DEFAULT_PORT;

	protected static boolean bAcroFourSuppliersVerbose = false;
	protected static String portLDAP = "389";
	
	/**
	 * Matched case-insensitively against the names of the station service's data sources during
	 * Init.
	 */
	protected static String m_sDataSource = "DROPS4";

	/**
	 * Set by Init once the station service resolves with the right type; a later Init that cannot
	 * resolve it keeps the earlier handle.
	 */
	private static IStationServiceNewOperations m_oStationService;
	private static DataSourceHandle m_oDataSource;
	private static IInterpolators_Thiessen_IQDOperations m_oInterpolatorServiceOperations;

	public SrvDROPS ()
	{

	}
	public static IStationServiceNewOperations getStationServiceOperations()
	{
		return m_oStationService;
	}
	public static DataSourceHandle getStationServiceDataSource()
	{
		return m_oDataSource;
	}
	
	public static IInterpolators_Thiessen_IQDOperations getInterpolatorService()
	{
		return m_oInterpolatorServiceOperations;
	}
	public static void setServerSQL(String newsrvSQL)
	{
		srvSQL=newsrvSQL;
	}

	public static String getServerSQL()
	{
		return srvSQL;
	}

	public static void setServerHTTP(String newsrvHTTP)
	{
		srvHTTP=newsrvHTTP;
	}

	public static String getServerHTTP()
	{
		return srvHTTP;
	}
	
	public static void setPortHTTP(String newportHTTP)
	{
		portHTTP=newportHTTP;
	}

	public static String getPortHTTP()
	{
		return portHTTP;
	}

	public static void setPortLDAP(String newportLDAP)
	{
		portLDAP=newportLDAP;
	}

	public static String getPortLDAP()
	{
		return portLDAP;
	}

	public static void setServerCENTRALINE(String newsrvCENTRALINE)
	{
		srvCENTRALINE=newsrvCENTRALINE;
	}

	public static String getServerCENTRALINE()
	{
		return srvCENTRALINE;
	}

	public static void setServerLDAP(String newsrvLDAP)
	{
		srvLDAP=newsrvLDAP;
	}

	public static String getServerLDAP()
	{
		return srvLDAP;
	}

	/**
	 * Restores the SQL, station, HTTP and LDAP hosts and the two ports, then prints them; the
	 * application address, the data source name and the verbose flag keep their current values.
	 */
	public static void setDefaultSV()
	{
		// server SQL
		srvSQL = "203.0.113.10";
		
		srvCENTRALINE = "203.0.113.10";
		srvHTTP = "203.0.113.11";
		srvLDAP = "203.0.113.12";
		portHTTP = "80";
		portLDAP = "389";
		printAll();
	}

	public static void printAll()
	{
		System.out.println("srvSQL = "+srvSQL);
		System.out.println("srvCENTRALINE = "+srvCENTRALINE);
		System.out.println("srvHTTP = "+srvHTTP);
		System.out.println("srvLDAP = "+srvLDAP);
		System.out.println("portHTTP = "+portHTTP);
		System.out.println("portLDAP = "+portLDAP);

	}

	public static void setSrvExpDropsApp(String srvExpDropsApp)
	{
		SrvDROPS.srvExpDropsApp = srvExpDropsApp;
	}

	public static String getSrvExpDropsApp()
	{
		return srvExpDropsApp;
	}

	public static void setPortExpDropsApp(int portExpDropsApp)
	{
		SrvDROPS.portExpDropsApp = portExpDropsApp;
	}

	public static int getPortExpDropsApp()
	{
		return portExpDropsApp;
	}

	public static void setAcroFourSuppliersVerbose(boolean bAcroFourSuppliersVerbose) {
		SrvDROPS.bAcroFourSuppliersVerbose = bAcroFourSuppliersVerbose;
	}

	public static boolean getAcroFourSuppliersVerbose() {
		return bAcroFourSuppliersVerbose;
	}

	public static void setStationDatasource(String sDatasource)
	{
		m_sDataSource = sDatasource;
	}

	public static String getDataSource()
	{
		return m_sDataSource;
	}
	
	//--------------------------------------------------------------------------
	public static void Log(String sLogMessage)
	{
		O.log(sLogMessage);
	}
	
	//--------------------------------------------------------------------------
	public static String GetServiceIOR(String sServiceId)
	{
		String sIOR = "";
		
		Log("Richiesto IOR del Servizio "+sServiceId);
		
		Log("Mi connetto all'indirizzo "+getSrvExpDropsApp()+":"+getPortExpDropsApp());
		ExpDropsClient oExpDropCl = new ExpDropsClient(getSrvExpDropsApp(), getPortExpDropsApp());
		oExpDropCl.enableVerboseMode();

		sIOR = oExpDropCl.GetServiceIOR(sServiceId); 

		return sIOR;
	}

	public static void Init() throws Exception
	{
		try 
		{
			CMediatore.init();
			String sIOR;
			
			// Riferimento all'interpolators
			sIOR = GetServiceIOR("Interpolators");
			if (sIOR != null)
			{
				IExpService oService = CMediatore.GetComponent(sIOR);
				// A reference that resolves to another type is ignored and leaves the previous
				// interpolator handle in place.
				if(oService instanceof IInterpolators_Thiessen_IQDOperations)
					m_oInterpolatorServiceOperations = (IInterpolators_Thiessen_IQDOperations)oService;
			}

			// Riferimento alle staz
			// Il datasource di un Init precedente non vale per il nome attuale
			m_oDataSource = null;
			sIOR = GetServiceIOR("StationSupplierNew");
			if (sIOR != null)
			{
				IExpService oService = CMediatore.GetComponent(sIOR);
				if(oService instanceof IStationServiceNewOperations)
				{
					m_oStationService = (IStationServiceNewOperations)oService;

					DataSource[] aoAvailableDataSources = m_oStationService.GetAvailableDataSource();

					// If several data sources match the name, each is opened in turn and the last
					// one is kept.
					for(DataSource ds : aoAvailableDataSources)
						if(ds.m_sNome.equalsIgnoreCase(m_sDataSource))
								m_oDataSource = m_oStationService.OpenDataSource(ds);
				}
			}
			// A missing service, a wrong type or no matching name all end here, though the station
			// service handle may already have been replaced.
			if(m_oDataSource == null)
				throw new Exception("Non trovato il datasource richiesto ... aborting");

			System.out.println("Collegato al Datasource " + m_sDataSource);
		}
		catch (ExpException E)
		{
			throw new Exception(E.toString(), E);
		}
	}

}
