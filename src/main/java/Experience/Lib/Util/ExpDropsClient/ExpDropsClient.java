package Experience.Lib.Util.ExpDropsClient;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import Experience.Lib.Util.O;

/**
 * Client del registro dei servizi (ExpDrops app).
 * Protocollo: testo UTF-8 a righe su TCP (porta 1922 di default), una richiesta per connessione.
 * Il client invia "GetServiceIOR &lt;id&gt;\n"; il server risponde con una riga: l'IOR
 * ("IOR:...") del servizio, oppure una riga vuota se l'id non e' noto; poi chiude.
 */
public class ExpDropsClient {
	public static final int DEFAULT_PORT = 1922;
	private static final int TIMEOUT_MS = 10000;

	private final String m_sHost;
	private final int m_iPort;
	private boolean m_bVerbose = false;

	public ExpDropsClient(String sHost, int iPort) {
		m_sHost = sHost;
		m_iPort = iPort;
	}

	public void enableVerboseMode() {
		m_bVerbose = true;
	}

	/**
	 * IOR del servizio sServiceId; null se il registro non lo conosce o non risponde.
	 */
	public String GetServiceIOR(String sServiceId) {
		try (Socket oSocket = new Socket()) {
			oSocket.connect(new InetSocketAddress(m_sHost, m_iPort), TIMEOUT_MS);
			oSocket.setSoTimeout(TIMEOUT_MS);
			Writer oOut = new OutputStreamWriter(oSocket.getOutputStream(), StandardCharsets.UTF_8);
			oOut.write("GetServiceIOR " + sServiceId + "\n");
			oOut.flush();
			BufferedReader oIn = new BufferedReader(new InputStreamReader(oSocket.getInputStream(), StandardCharsets.UTF_8));
			String sLine = oIn.readLine();
			String sIOR = (sLine == null || sLine.trim().isEmpty()) ? null : sLine.trim();
			if (m_bVerbose)
				O.log("ExpDropsClient: " + sServiceId + (sIOR == null ? " non registrato" : " -> " + sIOR));
			return sIOR;
		} catch (IOException e) {
			O.log("ExpDropsClient: registro " + m_sHost + ":" + m_iPort + " non raggiungibile (" + e + ")");
			return null;
		}
	}
}
