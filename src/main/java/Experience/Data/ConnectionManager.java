/*
 * Opens, checks and closes one JDBC connection built from the stored server string, user and
 * password.
 */
package Experience.Data;

import Experience.Lib.Util.O;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * Una connessione JDBC a un server "host/database" (o "host").
 */
public class ConnectionManager {
	private String m_server;
	private String m_user;
	private String m_password;
	private Connection m_connection;

	public ConnectionManager(String server, String user, String password) {
		m_server = server;
		m_user = user;
		m_password = password;
	}

	public boolean IsConnected() {
		try {
			// A connection counts only if it exists and is not closed; an error while checking is
			// logged and reported as not connected.
			return m_connection != null && !m_connection.isClosed();
		} catch (SQLException e) {
			O.log(e);
			return false;
		}
	}

	public void OpenConnection(DBServerDrivers driver) throws SQLException {
		String sUrl;
		if (driver == DBServerDrivers.MySql)
			sUrl = "jdbc:mysql://" + m_server;
		else {
			int i = m_server.indexOf('/');
			sUrl = "jdbc:sqlserver://" + (i < 0 ? m_server : m_server.substring(0, i) + ";databaseName=" + m_server.substring(i + 1)) + ";encrypt=false";
		}
		m_connection = DriverManager.getConnection(sUrl, m_user, m_password);
	}

	public Connection GetConnection() {
		return m_connection;
	}

	public void CloseConnection() {
		if (m_connection == null)
			return;
		try {
			m_connection.close();
		} catch (SQLException e) {
			O.log(e);
		}
		// The field is cleared even if close failed, so IsConnected then reports false.
		m_connection = null;
	}
}
