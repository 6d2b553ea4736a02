/*
 * Database kinds for ConnectionManager.OpenConnection; any value other than MySql gets a SQL
 * Server URL.
 */
package Experience.Data;

public enum DBServerDrivers {
	MySql, SqlServer
}
