// Stand-in del SQL Server (driver JDBC verso MariaDB)
package Experience.Stubs;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * Sostituto del SQL Server dei campi LAMI (LAMISupplier): per gli URL jdbc:sqlserver: apre la MariaDB
 * sull'host dell'URL (porta 3306), database "databaseName" (stubs/sql/lami.sql). Caricata da
 * META-INF/services/java.sql.Driver, si registra e toglie il driver Microsoft (deregister).
 */
public class SqlServerStandInDriver implements Driver
{
	private static final String PREFISSO = "jdbc:sqlserver:";
	private static final int PORTA_MARIADB = 3306;

	static
	{
		try
		{
			DriverManager.registerDriver(new SqlServerStandInDriver());
			com.microsoft.sqlserver.jdbc.SQLServerDriver.deregister();
		}
		catch (SQLException e)
		{
			throw new ExceptionInInitializerError(e);
		}
	}

	public Connection connect(String sUrl, Properties oInfo) throws SQLException
	{
		if(!acceptsURL(sUrl))
			return null;
		// jdbc:sqlserver://host[\istanza][:porta][;chiave=valore]...
		String [] asParti = sUrl.substring(PREFISSO.length()).split(";");
		String sHost = asParti[0].startsWith("//") ? asParti[0].substring(2) : asParti[0];
		// Keeps only the host: any instance name or port in the URL is ignored, and the connection
		// always uses port 3306, unlike the Microsoft driver.
		sHost = sHost.split("[\\\\:]")[0];
		if(sHost.isEmpty())
			sHost = "localhost";
		Properties oProps = new Properties();
		if(oInfo != null)
			oProps.putAll(oInfo);
		String sDb = "";
		for(int i = 1; i < asParti.length; i++)
		{
			int iEq = asParti[i].indexOf('=');
			if(iEq < 0)
				continue;
			String sKey = asParti[i].substring(0, iEq).trim();
			String sVal = asParti[i].substring(iEq + 1).trim();
			// URL keys other than these four are dropped here, while the Microsoft driver applies
			// them.
			if(sKey.equalsIgnoreCase("databaseName") || sKey.equalsIgnoreCase("database"))
				sDb = sVal;
			else if(sKey.equalsIgnoreCase("user") || sKey.equalsIgnoreCase("password"))
				oProps.setProperty(sKey.toLowerCase(), sVal);
		}
		return new com.mysql.cj.jdbc.Driver().connect("jdbc:mysql://" + sHost + ":" + PORTA_MARIADB + "/" + sDb, oProps);
	}

	public boolean acceptsURL(String sUrl)
	{
		return sUrl != null && sUrl.startsWith(PREFISSO);
	}

	public DriverPropertyInfo[] getPropertyInfo(String sUrl, Properties oInfo)
	{
		return new DriverPropertyInfo[0];
	}

	public int getMajorVersion()
	{
		return 1;
	}

	public int getMinorVersion()
	{
		return 0;
	}

	public boolean jdbcCompliant()
	{
		return false;
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException
	{
		throw new SQLFeatureNotSupportedException();
	}
}
