// Stand-in dell'host dei servizi remoti e del registro ExpDrops
package Experience.Stubs;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Supplier;

import org.omg.PortableServer.Servant;

import Experience.Corba.Services.Interpolators.CInterpolatorsStandIn;
import Experience.Corba.Services.MeteoModels.CMeteoModelsStandIn;
import Experience.Corba.Services.StationServiceNew.CStationServiceStandIn;
import Experience.Corba.Services.TimeSeries.CTimeSeriesStandIn;
import Experience.Data.MeteoModel.CMeteoModelDataServer;
import Experience.Data.Sensors.CSensorDataDataServer;
import Experience.Lib.API.CMediatore;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Suppliers.Drops.MSG.CMSGService;
import Experience.Lib.Suppliers.Drops.SrvDROPS;
import Experience.Lib.Util.O;
import Experience.Lib.Util.ExpDropsClient.ExpDropsClient;

/**
 * Sostituto dell'host dei servizi remoti e del loro registro (ExpDrops app, altri programmi): crea
 * l'ORB con CMediatore, attiva sul RootPOA gli stand-in e i servant del progetto e risponde sulla
 * porta (default 1922) alle richieste "GetServiceIOR id" di ExpDropsClient (protocollo descritto li').
 * Uso: java ... Experience.Stubs.CStandInHost [porta [serverSQL]], dalla radice del progetto (legge stubs/data);
 * serverSQL e' il server MariaDB dei data server (SrvDROPS.setServerSQL, va dato prima di crearli).
 */
public class CStandInHost {
	private static final Map<String, String> s_asIors = new TreeMap<>();
	private static ServerSocket s_oServer = null;

	/**
	 * Attiva i servant, apre la porta (0: una libera) e risponde in un thread; una seconda chiamata
	 * non riattiva nulla. Ritorna la porta in ascolto.
	 */
	public static synchronized int Start(int iPort) throws ExpException, IOException {
		if (s_oServer != null)
			return s_oServer.getLocalPort();
		CMediatore.init();
		Register("StationSupplierNew", CStationServiceStandIn::new);
		Register("Interpolators", CInterpolatorsStandIn::new);
		Register("SensorDataDataServer", CSensorDataDataServer::new);
		Register("MeteoModelDataServer", CMeteoModelDataServer::new);
		Register("TimeSeries", CTimeSeriesStandIn::new);
		Register("MeteoModels", CMeteoModelsStandIn::new);
		Register("MSGService", CMSGService::new);
		s_oServer = new ServerSocket(iPort);
		Thread oThread = new Thread(CStandInHost::Serve, "CStandInHost");
		oThread.setDaemon(true);
		oThread.start();
		O.log("CStandInHost: porta " + s_oServer.getLocalPort() + ", servizi " + s_asIors.keySet());
		return s_oServer.getLocalPort();
	}

	// Un servant che non si carica (es. libreria nativa assente) resta fuori dal registro, con un messaggio
	private static void Register(String sId, Supplier<Servant> oFactory) throws ExpException {
		Servant oServant;
		try {
			oServant = oFactory.get();
		} catch (LinkageError e) {
			O.log("CStandInHost: " + sId + " non attivato: " + e);
			return;
		}
		try {
			org.omg.CORBA.Object oRef = CMediatore.GetRootPOA().servant_to_reference(oServant);
			synchronized (s_asIors) {
				s_asIors.put(sId, CMediatore.GetORB().object_to_string(oRef));
			}
		} catch (org.omg.PortableServer.POAPackage.ServantNotActive | org.omg.PortableServer.POAPackage.WrongPolicy e) {
			throw new ExpException("Attivazione di " + sId + " fallita: " + e);
		}
	}

	// Una richiesta per connessione: risponde con l'IOR o con una riga vuota
	private static void Serve() {
		while (!s_oServer.isClosed()) {
			try (Socket oSocket = s_oServer.accept()) {
				String sLine = new BufferedReader(new InputStreamReader(oSocket.getInputStream(), StandardCharsets.UTF_8)).readLine();
				String sIOR = null;
				if (sLine != null && sLine.startsWith("GetServiceIOR "))
					synchronized (s_asIors) {
						sIOR = s_asIors.get(sLine.substring(14).trim());
					}
				Writer oOut = new OutputStreamWriter(oSocket.getOutputStream(), StandardCharsets.UTF_8);
				oOut.write((sIOR == null ? "" : sIOR) + "\n");
				oOut.flush();
			} catch (IOException e) {
				O.log(e);
			}
		}
	}

	public static void main(String[] args) throws Exception {
		if (args.length > 1)
			SrvDROPS.setServerSQL(args[1]);
		Start(args.length > 0 ? Integer.parseInt(args[0]) : ExpDropsClient.DEFAULT_PORT);
		CMediatore.GetORB().run();
	}
}
