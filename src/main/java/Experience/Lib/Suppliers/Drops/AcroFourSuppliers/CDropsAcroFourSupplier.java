/*
 * Base class for the DROPS suppliers. It holds the ExpDrops server address, port and verbose flag,
 * all read from SrvDROPS when the object is built, resolves a service's IOR through an
 * ExpDropsClient, and writes log lines only while verbose is on.
 */
package Experience.Lib.Suppliers.Drops.AcroFourSuppliers;

import Experience.Lib.Suppliers.Drops.SrvDROPS;
import Experience.Lib.Util.ExpDropsClient.ExpDropsClient;
import Experience.Lib.Util.O;

public class CDropsAcroFourSupplier {

	//Indirizzo Server ExpDrops
	public String ExpDropsServerIp;
	public int    ExpDropsServerPort;
	public boolean m_bVerbose = false;

	public CDropsAcroFourSupplier()
	{
		ExpDropsServerPort = SrvDROPS.getPortExpDropsApp();
		ExpDropsServerIp = SrvDROPS.getSrvExpDropsApp();
		m_bVerbose = SrvDROPS.getAcroFourSuppliersVerbose();
	}

	/**
	 * Connects using the address and port read from SrvDROPS at call time, not the instance
	 * fields, so SetExpDropsServerIp and SetExpDropsServerPort have no effect here; the client is
	 * created anew and put in verbose mode on every call.
	 */
	public String GetServiceIOR(String sServiceId)
	{
		String sIOR = "";
		Log("Richiesto IOR del Servizio "+sServiceId);
		Log("Mi connetto all'indirizzo "+SrvDROPS.getSrvExpDropsApp()+":"+SrvDROPS.getPortExpDropsApp() );
		ExpDropsClient oExpDropCl = new ExpDropsClient(SrvDROPS.getSrvExpDropsApp(),SrvDROPS.getPortExpDropsApp());

		oExpDropCl.enableVerboseMode();
		sIOR = oExpDropCl.GetServiceIOR(sServiceId);
		return sIOR;
	}
	public void Log(String sLogMessage)
	{
		if ( m_bVerbose )
			O.log(sLogMessage);
	}

	/**
	 * Any non-zero value turns logging on, and zero turns it off.
	 */
	public void SetVerbose(int iVerbose)
	{
		if ( iVerbose != 0 )
			m_bVerbose = true;
		else
			m_bVerbose = false;
	}

	public void SetExpDropsServerIp(String sAddress)
	{
		ExpDropsServerIp = sAddress;
	}

	public void SetExpDropsServerPort(int iPort)
	{
		ExpDropsServerPort = iPort;
	}

	public String GetExpDropsServerIp()
	{
		return ExpDropsServerIp;
	}

	public int GetExpDropsServerPort()
	{
		return ExpDropsServerPort;
	}

}
