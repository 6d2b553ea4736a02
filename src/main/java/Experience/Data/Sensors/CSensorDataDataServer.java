/*
 * Serves sensor data records from the SensorDatas table of a MySQL database through the
 * IDataServerPOA interface. Insert deserializes a CSensorData from a sorgente handle, stores its
 * fields in columns and its serialized m_cImage series in binData. GetRecord reads a row by id,
 * rebuilds the series from binData and returns a newly serialized CSensorData, while SelectGUID
 * returns the ids matching a type and date filter. These three methods open the connection when
 * needed and close it in finally, so none is kept between calls; they return 0 on success and -1
 * on failure.
 */
package Experience.Data.Sensors;

import Experience.Corba.DataServer.IDataServerPOA;
import Experience.Corba.StructuresDefinition.CAttribute;
import Experience.Corba.StructuresDefinition.CGUID;
import Experience.Corba.StructuresDefinition.CGuidVectorHolder;
import Experience.Corba.StructuresDefinition.CSorgenteHandle;
import Experience.Corba.StructuresDefinition.CSorgenteHandleHolder;
import Experience.Data.CDataAttributes;
import Experience.Data.CSerie;
import Experience.Data.ConnectionManager;
import Experience.Data.DBServerDrivers;
import Experience.Data.ExpDate;
import Experience.Lib.CSharedBuffer;
import Experience.Lib.CSharedBufferManager;
import Experience.Lib.CSorgente;
import Experience.Lib.CSorgenteManager;
import Experience.Lib.Suppliers.Drops.SrvDROPS;
import Experience.Lib.Util.Converter;
import Experience.Lib.Util.O;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Vector;

import org.omg.CORBA.ORB;

public class CSensorDataDataServer extends IDataServerPOA {

	/**
	 * Settings for the Data database on the SQL server named by SrvDROPS; each method opens this
	 * connection on demand and closes it again in its finally block.
	 */
	private ConnectionManager m_oConnectionManager = new ConnectionManager(SrvDROPS.getServerSQL() + "/Data", "data", "DB_PASSWORD");
	private ORB orb;

	/**
	 * filters must hold modelType (an integer type id), refDate and dispDate. Rows match the exact
	 * reference date and any availability date later than dispDate. Returns -1 if connecting,
	 * reading the filters, preparing or running the query fails.
	 */
	public int SelectGUID(CAttribute[] filters, CGuidVectorHolder result) {
		try {
			// The finally block closes this connection on every path, including the argument
			// errors thrown just below, which the outer catch turns into -1.
			if (!m_oConnectionManager.IsConnected())
				m_oConnectionManager.OpenConnection(DBServerDrivers.MySql);

			if (filters == null)
				throw new IllegalArgumentException(
						"CMeteoModelDataServer.SelectGUID: filters == null");

			if (result == null)
				throw new IllegalArgumentException(
						"CMeteoModelDataServer.SelectGUID: result == null");

			Vector<CGUID> oGuids = new Vector<CGUID>();

			// Collect filters
			CDataAttributes oCDataAttributes = new CDataAttributes();
			for (int i = 0; i < filters.length; i++)
				oCDataAttributes.Add(filters[i]);

			String sModelType = oCDataAttributes.GetValue("modelType");
			String sRefDate = oCDataAttributes.GetValue("refDate");
			String sDispDate = oCDataAttributes.GetValue("dispDate");

			// Query Model
			int iTypeId = Integer.parseInt(sModelType);
			// typeId is concatenated as the parsed int, so only a number reaches the SQL text; the
			// two dates are bound as parameters 1 and 2 in placeholder order.
			String sQuery = "SELECT * FROM SensorDatas ";
			sQuery += "WHERE typeId = " + String.valueOf(iTypeId);
			sQuery += " AND referenceDate = ?";
			sQuery += " AND disponibilityDate > ?";
			try {
				PreparedStatement oPreparedStatement = m_oConnectionManager.GetConnection()
						.prepareStatement(sQuery);
				ExpDate oRefDate = new ExpDate();
				oRefDate.SetString(sRefDate);
				long lTime1 = oRefDate.GetTime();
				// Timestamp takes milliseconds, so the ExpDate value is treated as seconds and
				// scaled by 1000: GetTime 1000000 becomes 1000000000 ms.
				lTime1 *= 1000;
				Timestamp oSQLDate1 = new Timestamp (lTime1);

				ExpDate oDispDate = new ExpDate();
				oDispDate.SetString(sDispDate);
				long lTime2 = oDispDate.GetTime();
				lTime2 *= 1000;
				Timestamp oSQLDate2 = new Timestamp (lTime2);

				oPreparedStatement.setTimestamp(1, oSQLDate1);
				oPreparedStatement.setTimestamp(2, oSQLDate2);

				ResultSet oResultSet = oPreparedStatement.executeQuery();
				while (oResultSet.next()) {
					// The id column holds the bytes Insert writes from Converter.CGuidToBytes;
					// BytesToCGuid turns each one back into a CGUID.
					CGUID oCGuid = Converter.BytesToCGuid(oResultSet
							.getBytes("id"));
					oGuids.add(oCGuid);
				}
				oPreparedStatement.close();
			} catch (Exception e) {
				// Any failure while preparing, binding, parsing dates or reading rows returns -1
				// and leaves result.value untouched.
				return -1;
			}

			// No matching row still counts as success: result.value gets a zero-length array and
			// the status is 0.
			if (oGuids.size() == 0) {
				CGUID[] aoGuidsFound = new CGUID[0];
				result.value = aoGuidsFound;
				return 0;
			}

			// Copies the collected GUIDs, in row order, into the array the holder carries back to
			// the caller.
			CGUID[] aoGuidsFound = new CGUID[oGuids.size()];
			for (int i = 0; i < aoGuidsFound.length; i++)
				aoGuidsFound[i] = oGuids.get(i);

			result.value = aoGuidsFound;

			return 0;
		} catch (Exception e) {
			return -1;
		} finally {
			m_oConnectionManager.CloseConnection();
		}
	}

	public int GetRecord(CGUID guid, CSorgenteHandleHolder result) {
		try {
			if (!m_oConnectionManager.IsConnected())
				m_oConnectionManager.OpenConnection(DBServerDrivers.MySql);

			if (guid == null)
				throw new IllegalArgumentException(
						"CSensorDataServer.GetRecord: guid == null");

			if (result == null)
				throw new IllegalArgumentException(
						"CSensorDataServer.GetRecord: result == null");

			byte[] abGuid = Converter.CGuidToBytes(guid);

			String sQuery = "SELECT * FROM SensorDatas WHERE id = ?";
			try {
				PreparedStatement oPreparedStatement = m_oConnectionManager.GetConnection()
						.prepareStatement(sQuery);
				oPreparedStatement.setBytes(1, abGuid);
				ResultSet oResultSet = oPreparedStatement.executeQuery();

				// Only the first matching row is used; if none matches, result.value is left as it
				// was and the method still returns 0.
				if (oResultSet.next()) {
					// Name and type are fixed to these constructor values, and typeId and
					// attributes are not read from the row, so the returned record carries only
					// the dates, gateway, visibility area and image.
					CSensorData oCSensorData = new CSensorData("DP", "", "P");

					// Dates via getTimestamp: getDate would keep only the day.
					oCSensorData.m_acquisitionDate = new ExpDate(
							(int) (oResultSet.getTimestamp("acquisitionDate").getTime() / 1000));
					oCSensorData.m_disponibilityDate = new ExpDate(
							(int) (oResultSet.getTimestamp("disponibilityDate").getTime() / 1000));
					oCSensorData.m_gateway = oResultSet
							.getString("gateway");
					oCSensorData.m_referenceDate = new ExpDate(
							(int) (oResultSet.getTimestamp("referenceDate").getTime() / 1000));
					oCSensorData.m_visibilityArea = oResultSet
							.getInt("visibilityAreaId");

					// Rebuilds the series Insert stored: binData is written into a new read-write
					// shared buffer, the position is reset to 0 in reading mode, and the series is
					// deserialized from that handle before the whole record is serialized into
					// result.value.
					byte[] abBytes = oResultSet.getBytes("binData");
					CSorgenteHandle oCSorgenteHandleSerie = CSorgenteManager.NewSorgenteHandle(0);
					CSharedBuffer oCSharedBuffer = CSharedBufferManager.Create(
							oCSorgenteHandleSerie, "rw");
					oCSharedBuffer.MemWriteBytes(abBytes, -2); //-1 meno 1 per il tappo 0.
					oCSharedBuffer.SetPos(0, CSharedBuffer.BufferModeReading);
					CSerie oSerie = new CSerie("","");
					CSorgenteManager.Deserialize(
							oCSorgenteHandleSerie, oSerie);
					oCSensorData.m_cImage = oSerie;
					result.value = CSorgenteManager.Serialize(oCSensorData);
				}
				oPreparedStatement.close();
			} catch (SQLException e) {
				// SQL errors print a stack trace and return -1; any other exception falls to the
				// outer catch, which also returns -1.
				e.printStackTrace();
				return -1;
			}
		} catch (Exception e) {
			return -1;
		} finally {
			m_oConnectionManager.CloseConnection();
		}
		return 0;
	}

	public int GetIndex(CGUID guid, CSorgenteHandleHolder result) {
		return 0;
	}

	/**
	 * Stores a serialized CSensorData under the given guid. m_cImage, serialized, goes into
	 * binData. Returns -1 on failure.
	 */
	public int Insert(CSorgenteHandle oCSorgenteHandle, CGUID guid) {
		try {
			if (!m_oConnectionManager.IsConnected())
				m_oConnectionManager.OpenConnection(DBServerDrivers.MySql);

			if (oCSorgenteHandle == null)
				throw new IllegalArgumentException(
						"CSensorDataServer.Insert: oCSsorgenteHandle == null");

			if (guid == null)
				throw new IllegalArgumentException(
						"CSensorDataServer.Insert: guid == null");

			// Fills a blank CSensorData from the handle; its fields then supply every column value
			// below.
			CSensorData oCSensorData = new CSensorData("", "", "");
			CSorgenteManager.Deserialize(oCSorgenteHandle, oCSensorData);

			ExpDate oCDateAcquisition = oCSensorData.m_acquisitionDate;
			ExpDate oCDateDisponibility = oCSensorData.m_disponibilityDate;
			ExpDate oCDateReference = oCSensorData.m_referenceDate;
			String sGateway = oCSensorData.m_gateway;
			int iVisibilityArea = oCSensorData.m_visibilityArea;
			// typeId stays -1 when the modelType attribute is missing or not an integer; the
			// exception is passed to O.log and the insert still goes ahead.
			int iType = -1;
			try {
				iType = Integer.parseInt(oCSensorData.GetAttribute("modelType"));
			}catch(Exception e) {
				O.log(e);
			}

			CSerie oCSerie = oCSensorData.m_cImage;

			// The series is serialized on its own and the buffer's GetSize() bytes become binData,
			// which GetRecord later turns back into a CSerie.
			CSorgenteHandle handle = CSorgenteManager.Serialize(oCSerie);
			CSharedBuffer oCSharedBuffer = CSharedBufferManager.Create(handle, "r");
			CSorgente oSorgente = CSorgenteManager.NewSorgente(oCSharedBuffer);
			byte[] abBuffer = oSorgente.GetBuffer().GetBytes(oSorgente.GetBuffer().GetSize(), 0);


			// typeId and visibilityAreaId are inlined as ints; the six placeholders are id,
			// referenceDate, disponibilityDate, acquisitionDate, gateway and binData, and the set
			// calls below must follow that order index by index.
			String sQuery = "INSERT INTO SensorDatas " +
					"(id, typeId, referenceDate, disponibilityDate, acquisitionDate, visibilityAreaId, gateway, binData)";
			sQuery += " VALUES (?, " + iType +
					", ?, ?, ?, " + iVisibilityArea +
					", ?, ?)";
			try {
				PreparedStatement oPreparedStatement = m_oConnectionManager.GetConnection()
						.prepareStatement(sQuery);

				byte[] abGuid = Converter.CGuidToBytes(guid);

				// Each ExpDate is scaled from seconds to milliseconds as in SelectGUID, so stored
				// dates compare consistently with that method's filters.
				long lAcquisitionDate = oCDateAcquisition.GetTime();
				lAcquisitionDate *= 1000;
				Timestamp oSQLAcquisitionDate = new Timestamp (lAcquisitionDate);

				long lReferenceDate = oCDateReference.GetTime();
				lReferenceDate *= 1000;
				Timestamp oSQLReferenceDate = new Timestamp (lReferenceDate);

				long lDisponibilityDate = oCDateDisponibility.GetTime();
				lDisponibilityDate *= 1000;
				Timestamp oSQLDisponibilityDate = new Timestamp (lDisponibilityDate);

				oPreparedStatement.setBytes(1, abGuid);
				oPreparedStatement.setTimestamp(2, oSQLReferenceDate);
				oPreparedStatement.setTimestamp(3, oSQLDisponibilityDate);
				oPreparedStatement.setTimestamp(4, oSQLAcquisitionDate);
				oPreparedStatement.setString(5, sGateway);
				oPreparedStatement.setBytes(6, abBuffer);

				oPreparedStatement.executeUpdate();
				oPreparedStatement.close();
			} catch (SQLException e) {
				e.printStackTrace();
				return -1;
			}
		} catch (Exception e) {
			return -1;
		} finally {
			m_oConnectionManager.CloseConnection();
		}
		return 0;
	}

	public void setORB(ORB orb_val) {
		orb = orb_val;
	}

}
