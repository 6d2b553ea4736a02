/*
 * Stores meteorological model runs in a MySQL table and reads them back through a CORBA
 * data-server skeleton. Insert unpacks a serialized model, turns its image series into one byte
 * blob and writes a row keyed by the GUID bytes. SelectGUID reruns its query only when the model
 * type or reference date changes, or when the real date is earlier than the first one seen; it
 * caches the matching GUIDs and stores the probability, quota and time filters in fields.
 * GetRecord later reads those stored filters to choose between the whole series, one matrix or a
 * sub-series, and it caches the decoded browser per GUID, so SelectGUID should run first. GetIndex
 * clears the filters and reuses GetRecord to pull out only the index.
 */
package Experience.Data.MeteoModel;

import Experience.Corba.DataServer.IDataServerPOA;
import Experience.Corba.StructuresDefinition.CAttribute;
import Experience.Corba.StructuresDefinition.CGUID;
import Experience.Corba.StructuresDefinition.CGuidVectorHolder;
import Experience.Corba.StructuresDefinition.CSorgenteHandle;
import Experience.Corba.StructuresDefinition.CSorgenteHandleHolder;
import Experience.Data.CDataAttributes;
import Experience.Data.CDataBrowser;
import Experience.Data.CDataCommonAttributes;
import Experience.Data.CDataIndex;
import Experience.Data.CDataIndexEntry;
import Experience.Data.CFloatMatrix;
import Experience.Data.CSerie;
import Experience.Data.ConnectionManager;
import Experience.Data.DBServerDrivers;
import Experience.Data.ExpDate;
import Experience.Lib.CExpSingleObjectSerializer;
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
import java.util.Arrays;
import java.util.Vector;

public class CMeteoModelDataServer extends IDataServerPOA
{ 
    /**
     * Shared by all methods: Insert, SelectGUID and GetRecord open it when it is not connected and
     * close it in their finally blocks, so every call starts on a new connection.
     */
    private ConnectionManager m_oConnectionManager = new ConnectionManager(SrvDROPS.getServerSQL() + "/Data", "data", "PASSWORD");
    
    /**
     * Filled by GetRecord from the last row it read (three dates, gateway, visibility area); it is
     * public so callers can read it after that call.
     */
    public CDataCommonAttributes m_commonAttributes = new CDataCommonAttributes();
    
    /**
     * Cache key for SelectGUID; it is reset to null on failure, so an identical search still runs
     * the query again.
     */
    private String                  m_realType;
    private String                  m_realReferenceDate;
    /**
     * Holds the first real date that SelectGUID received; it is set only while null and never
     * updated afterwards.
     */
    private String                  m_realDisponibilityDate;
    
    /**
     * Returns 0 when the row was written, and -1 on null input, on any exception or on an SQL
     * failure, which is printed but not rethrown.
     */
    public int Insert(CSorgenteHandle oCSorgenteHandle, CGUID guid)
    {
        int iReturn = -1;
        
        try
        {
            if (!m_oConnectionManager.IsConnected())
                m_oConnectionManager.OpenConnection(DBServerDrivers.MySql);
            
            if (oCSorgenteHandle == null)
                throw new IllegalArgumentException("CMeteoModelDataServer.Insert: sorgente == null");

            if (guid == null)
                throw new IllegalArgumentException("CMeteoModelDataServer.Insert: guid == null");
            
            CMeteoModel oMeteoModel;
            
            // Placeholder model whose fields are filled by Deserialize from the handle.
            oMeteoModel = new CMeteoModel("", "", "");
            
            CSorgenteManager.Deserialize(oCSorgenteHandle, oMeteoModel);
            
            // prendo i dati
            ExpDate oCDateAcquisition = oMeteoModel.m_acquisitionDate;
            ExpDate oCDateDisponibility = oMeteoModel.m_disponibilityDate;
            ExpDate oCDateReference = oMeteoModel.m_referenceDate;
            int iDataMeasureUnit = oMeteoModel.m_dataMeasureUnit;
            String sGateway = oMeteoModel.m_gateway;
            int iVisibilityArea = oMeteoModel.m_visibilityArea;
            
            int iNumCol = oMeteoModel.m_numCols;
            int iNumProbabilities = oMeteoModel.m_numProbabilities;
            int iNumQuotas = oMeteoModel.m_numQuotas;
            int iNumRows = oMeteoModel.m_numRows;
            int iNumTimes = oMeteoModel.m_numTimes;
            int iType = -1;
            
            // A missing or non-numeric modelType is only logged, and iType stays -1, which is then
            // written as typeId.
            try
            {
                String sType = oMeteoModel.GetAttribute("modelType");
                iType = Integer.parseInt(sType);
            }
            catch (Exception e)
            {
                O.log(e);
            }
            
            // Only the image series goes into binData: it is serialized, opened as a read-only
            // shared buffer and copied whole from position 0 into abBuffer.
            CSerie oCSerie = oMeteoModel.m_images;
            
            // metto su un handle 
            
            CSorgenteHandle handle = CSorgenteManager.Serialize(oCSerie);
            
            // Creo lo stream
            CSharedBuffer oCSharedBuffer = CSharedBufferManager.Create(handle, "r");
            // Deserialize the new stream
            CSorgente oSorgente = CSorgenteManager.NewSorgente(oCSharedBuffer);
            // Get the content as a byte[]
            byte[] abBuffer = oSorgente.GetBuffer().GetBytes(oSorgente.GetBuffer().GetSize(), 0);
            
            // do a query
            
            String sQuery = "INSERT INTO MeteoModelDatas (id, typeId,referenceDate, disponibilityDate, acquisitionDate, visibilityAreaId, dataMeasureUnitsId, gateway, numProbabilities, numQuotas, numTimes, numRows, numColumns, binData)";
            // The numeric fields are concatenated into the SQL text; the six placeholders take the
            // GUID, the reference, availability and acquisition dates, the gateway and the blob,
            // in the order of the column list.
            sQuery += " VALUES (?, " + iType + ", ?, ?, ?, " + iVisibilityArea + ", " + iDataMeasureUnit + ", ?, " + iNumProbabilities + ", " + iNumQuotas + ", " + iNumTimes + ", " + iNumRows + ", " + iNumCol + ", ?)";
    
            try
            {
                PreparedStatement oPreparedStatement = m_oConnectionManager.GetConnection().prepareStatement(sQuery);
                
                // The id column holds the GUID as bytes, the same conversion GetRecord uses for
                // its lookup.
                byte[] abGuid = Converter.CGuidToBytes(guid);
                
                long lAcquisitionDate = oCDateAcquisition.GetTime();
                // GetTime is treated as seconds and widened to long before being multiplied, so
                // 1,000,000,000 s becomes 1,000,000,000,000 ms without int overflow.
                lAcquisitionDate *= 1000;
                Timestamp oSQLAcquisitionDate = new Timestamp(lAcquisitionDate);
    
                long lReferenceDate = oCDateReference.GetTime();
                lReferenceDate *= 1000;
                Timestamp oSQLReferenceDate = new Timestamp(lReferenceDate);
                
                long lDisponibilityDate = oCDateDisponibility.GetTime();
                lDisponibilityDate *= 1000;
                Timestamp oSQLDisponibilityDate = new Timestamp(lDisponibilityDate);
                
                // The parameter indices must follow the placeholder order; referenceDate comes
                // before acquisitionDate even though the model lists acquisition first.
                oPreparedStatement.setBytes(1, abGuid); 
                oPreparedStatement.setTimestamp(2, oSQLReferenceDate);
                oPreparedStatement.setTimestamp(3, oSQLDisponibilityDate);
                oPreparedStatement.setTimestamp(4, oSQLAcquisitionDate);
                oPreparedStatement.setString(5, sGateway);
                oPreparedStatement.setBytes(6, abBuffer);
                
                oPreparedStatement.executeUpdate();
    
                oPreparedStatement.close();
                
                iReturn = 0;    // tutto andato bene (ma succederà mai che n'estamo tutti felici?)
            }
            catch (SQLException e)
            {
                e.printStackTrace();
            }
        }
        catch (Exception e)
        {
            // This also catches the IllegalArgumentException thrown for null input, which is not
            // logged.
            iReturn = -1;
        }
        finally
        {
            // Runs on every path, including the early failures above.
            m_oConnectionManager.CloseConnection();
        }
        
        return iReturn;
    }
    
    /**
     * GUIDs found by the last query that actually ran; later calls with unchanged keys return this
     * list again without touching the database.
     */
    Vector<CGUID>   m_oGuids = new Vector<CGUID>();
    
    /**
     * Returns 0 with the GUID array in result, or -1. Example: a first call with type 3, reference
     * date R and real date D runs the query; a repeat with the same type and R and a later real
     * date reuses the cached list; a real date earlier than D queries again.
     */
    public int SelectGUID(CAttribute[] filters, CGuidVectorHolder result)
    {
        int iReturn = -1;
        
        try
        {
            if (!m_oConnectionManager.IsConnected())
                m_oConnectionManager.OpenConnection(DBServerDrivers.MySql);

            CDataAttributes oCDataAttributes;
            
            oCDataAttributes = new CDataAttributes();
            
            // metto gli attributi in oCDataAttributes
            for (int i = 0; i < filters.length; i ++)
                oCDataAttributes.Add(filters[i]);
            
            // If modelType or refDate is null, the equals calls below throw and the outer catch
            // returns -1.
            String sModelType = oCDataAttributes.GetValue("modelType");
            String sRefDate = oCDataAttributes.GetValue("refDate");
            String sRealDate = oCDataAttributes.GetValue("realDate");
            
            boolean bNewQuery = false;
            
            // On the first call m_realType is null, so equals is false and the query runs.
            if (!sModelType.equals(m_realType))
            {
                m_realType = sModelType;
                
                bNewQuery = true;
            }
            
            if (!sRefDate.equals(m_realReferenceDate))
            {
                m_realReferenceDate = sRefDate;
                
                bNewQuery = true;
            }
            
            ExpDate oRealDate = new ExpDate();
            oRealDate.SetString(sRealDate);
            
            if (m_realDisponibilityDate == null)
            {
                m_realDisponibilityDate = sRealDate;
                
                bNewQuery = true;
            }
            
            ExpDate oRealDateM = new ExpDate();
            
            // Later real dates are always compared with the first stored value, because the field
            // is never overwritten.
            oRealDateM.SetString(m_realDisponibilityDate);
            
            // Only a strictly earlier real date (compareTo returning -1) forces a query; an equal
            // or later one keeps the cache.
            if (oRealDate.compareTo(oRealDateM) == -1)
                bNewQuery = true;
            
            if (bNewQuery)
            {
                // A non-numeric type throws here, and the outer catch resets m_realType.
                int iTypeId = Integer.parseInt(sModelType);
                
                String sQuery = "SELECT * FROM MeteoModelDatas ";
                sQuery += "WHERE typeId = " + iTypeId;
                sQuery += " AND referenceDate = ?";
                // Matches rows of that type with exactly this reference date that became available
                // after the real date.
                sQuery += " AND disponibilityDate > ?";
                
                try
                {
                    PreparedStatement oPreparedStatement = m_oConnectionManager.GetConnection().prepareStatement(sQuery);
    
                    ExpDate oRefDate = new ExpDate();
                    
                    oRefDate.SetString(sRefDate);
                    
                    long lTime1 = oRefDate.GetTime();
                    lTime1 *= 1000;
                    Timestamp oSQLDate1 = new Timestamp(lTime1);
                    
                    long lTime2 = oRealDate.GetTime(); 
                    lTime2 *= 1000;
                    Timestamp oSQLDate2 = new Timestamp(lTime2);
                    
                    oPreparedStatement.setTimestamp(1, oSQLDate1);
                    oPreparedStatement.setTimestamp(2, oSQLDate2);
                     
                    ResultSet oResultSet = oPreparedStatement.executeQuery();
                    
                    // The list is cleared only after the query succeeded; if the query fails, the
                    // earlier list stays but m_realType is reset.
                    m_oGuids.clear();
                    
                    while (oResultSet.next())
                    {
                        m_oGuids.add(Converter.BytesToCGuid(oResultSet.getBytes("id")));
                    }
                    oPreparedStatement.close();
                }
                catch (Exception e)
                {
                    m_realType = null;  // la stessa ricerca ripetuta rifa' la query
                    
                    // The finally block still closes the connection on this early return.
                    return -1;
                }
                
                // After a new search, GetRecord must reread the row even for the same GUID.
                m_browser = null;
                
                // An empty result returns before the probability, quota and time filters are read,
                // so those fields keep their earlier values.
                if (m_oGuids.size() == 0)
                {
                    CGUID[] aoGuidsFound = new CGUID[0];
                    
                    result.value = aoGuidsFound;
                    
                    return 0;
                }
            }
            
            // GetRecord picks its output from which of these three are null.
            m_probability = oCDataAttributes.GetValue("probability");
            m_quota = oCDataAttributes.GetValue("quota");
            m_time = oCDataAttributes.GetValue("time");
                
            // A new array is built on every call, so later changes to m_oGuids do not alter what
            // the caller holds.
            CGUID[] aoGuidsFound = new CGUID[m_oGuids.size()];
            
            for (int j = 0; j < aoGuidsFound.length; j ++)
                aoGuidsFound[j] = m_oGuids.get(j);
            
            result.value = aoGuidsFound;
            
            iReturn = 0;    // tutto andato bene (ma succederà mai che n'estamo tutti felici?)
        }
        catch (Exception e)
        {
            m_realType = null;  // la stessa ricerca ripetuta rifa' la query
            
            iReturn = -1;
        }
        finally
        {
            m_oConnectionManager.CloseConnection();
        }
        
        return iReturn;
    }
        
    private String m_probability;
    private String m_quota;
    private String m_time;
    
    /**
     * Decoded record from the last row read, valid only for the GUID bytes kept in
     * m_abBrowserGuid.
     */
    private CDataBrowser    m_browser;
    private byte[]          m_abBrowserGuid;
    
    /**
     * With no filters it returns the whole stored series; with probability, quota and time it
     * returns one float matrix; with probability and quota but no time it returns a series over
     * all times; any other mix throws and yields -1.
     */
    public int GetRecord(CGUID guid, CSorgenteHandleHolder result)
    {
        int iReturn = -1;
        
        try
        {
            if (!m_oConnectionManager.IsConnected())
                m_oConnectionManager.OpenConnection(DBServerDrivers.MySql);
            
            byte[] abGuid = Converter.CGuidToBytes(guid);
            
            // il browser in cache vale solo per il GUID da cui e' stato letto
            if (m_browser == null || !Arrays.equals(abGuid, m_abBrowserGuid))
            {
                // Cleared first, so that a failed or empty lookup does not leave the previous
                // GUID's browser looking valid.
                m_browser = null;
                
                String sQuery = "SELECT * FROM MeteoModelDatas WHERE id = ?";
                
                try
                {
                    PreparedStatement oPreparedStatement = m_oConnectionManager.GetConnection().prepareStatement(sQuery);
    
                    oPreparedStatement.setBytes(1, abGuid);
                    
                    ResultSet oResultSet = oPreparedStatement.executeQuery();
                    
                    if (oResultSet.next())
                    {
                        // date con getTimestamp: getDate terrebbe solo il giorno
                        m_commonAttributes.m_acquisitionDate = new ExpDate((int) (oResultSet.getTimestamp("acquisitionDate").getTime() / 1000)); 
                        // Milliseconds are divided by 1000 and cast to int seconds, reversing
                        // Insert; 1,000,000,000,000 ms gives 1,000,000,000.
                        m_commonAttributes.m_disponibilityDate = new ExpDate((int) (oResultSet.getTimestamp("disponibilityDate").getTime() / 1000)); 
                        m_commonAttributes.m_gateway = oResultSet.getString("gateway"); 
                        m_commonAttributes.m_referenceDate = new ExpDate((int) (oResultSet.getTimestamp("referenceDate").getTime() / 1000));
                        m_commonAttributes.m_visibilityArea = oResultSet.getInt("visibilityAreaId");
                                        
                        byte[] abBytes = oResultSet.getBytes("binData");
                        // The blob is written into a new read-write buffer, and its position is
                        // then reset to 0 in reading mode so the serializer reads from the start.
                        CSorgenteHandle oCSorgenteHandleSerie = CSorgenteManager.NewSorgenteHandle(0);
                        CSharedBuffer oCSharedBuffer = CSharedBufferManager.Create(oCSorgenteHandleSerie, "rw");            
                        
                        oCSharedBuffer.MemWriteBytes(abBytes, -2);                    
        
                        oCSharedBuffer.SetPos(0, CSharedBuffer.BufferModeReading);
                                        
                        // The raw series handle is the default result; the filtered branches below
                        // replace it.
                        result.value = oCSorgenteHandleSerie;
                        
                        CSorgente oSorgente = CSorgenteManager.NewSorgente(oCSharedBuffer);
                        // Creo un browser
                        // dato un oggetto vuoto
                        // un oggetto di deserializzazione (a.k.a. Serializer)
                        // in particolare singleObjectSerializer
                        
                        CExpSingleObjectSerializer oSerializer = new CExpSingleObjectSerializer();
                        
                        oSerializer.SetSorgente(oSorgente);
                        
                        m_browser = new CDataBrowser(oSorgente, oSerializer); // browserizzo
                        // Stores the key together with the browser so the next call with the same
                        // GUID skips the query.
                        m_abBrowserGuid = abGuid;
                    }
                    
                    oPreparedStatement.close();
                }
                catch (SQLException e)
                {
                    e.printStackTrace();
                    
                    return -1;
                }
            }
            
            // GetIndex relies on this branch, since it clears all three filters.
            if (m_probability == null && m_quota == null && m_time == null)
            {
                result.value = m_browser.GetSorgente().GetBuffer().GetBufHandle();
                
                return 0;
            }
            
            // Translates the stored filter values into entries of the browser's index.
            CMeteoModelIndexer oCMeteoModelIndexer = new CMeteoModelIndexer(m_browser.GetIndex());
            
            if (m_probability != null && m_quota != null && m_time != null)
            {
                // The indexer takes its arguments as quota, time, probability, not in the order of
                // the fields.
                CDataIndexEntry oCDataIndexEntry = oCMeteoModelIndexer.EntryForImageAt(m_quota, m_time, m_probability);
                
                CFloatMatrix oCFloatMatrix = new CFloatMatrix();
                
                m_browser.GetElement(oCDataIndexEntry, oCFloatMatrix);
                
                CSorgenteHandle handle = CSorgenteManager.Serialize(oCFloatMatrix);
                                
                result.value = handle;
            }
            else if (m_probability != null && m_quota != null && m_time == null)
            {
                // With time left open, the entry selects that image at every time, so the result
                // is read as a CSerie.
                CDataIndexEntry oCDataIndexEntry = oCMeteoModelIndexer.EntryForImageAt(m_quota, m_probability);
                
                CSerie oCSerie = new CSerie();
                
                m_browser.GetElement(oCDataIndexEntry, oCSerie);

                CSorgenteHandle handle = CSorgenteManager.Serialize(oCSerie);
                
                result.value = handle;
            }
            else
                throw new IllegalArgumentException("CMeteoModelDataServer.GetRecord: m_probability, m_quota, m_time");
            
            iReturn = 0;    // tutto andato bene (ma succederà mai che n'estamo tutti felici?)
        }
        catch (Exception e)
        {
            iReturn = -1;
        }
        finally
        {
            m_oConnectionManager.CloseConnection();
        }
        
        return iReturn;
    }

    /**
     * Clears the filters so that GetRecord returns the whole series, decodes it again and
     * serializes only its index. A later GetRecord also returns whole series until SelectGUID sets
     * the filters again.
     */
    public int GetIndex(CGUID guid, CSorgenteHandleHolder result)
    {
        m_probability = null;
        m_quota = null;
        m_time = null;
        
        CSorgenteHandleHolder oCSerieHH = new CSorgenteHandleHolder();
        
        int iRetVal = this.GetRecord(guid, oCSerieHH);
        
        if (iRetVal == -1)
            return -1;
        
        try
        {
            // A new browser is built over the returned handle instead of reusing m_browser.
            CSharedBuffer oCSharedBuffer = CSharedBufferManager.Create(oCSerieHH.value, "rw");
            
            CSorgente oSorgente = CSorgenteManager.NewSorgente(oCSharedBuffer);
            
            CExpSingleObjectSerializer oSerializer = new CExpSingleObjectSerializer();
            
            oSerializer.SetSorgente(oSorgente);
            
            CDataBrowser oBrowser = new CDataBrowser(oSorgente, oSerializer); // browserizzo
            
            // adesso ho il browser
            // e quindi scelgo quel che m'accocchia
            
            // in questo caso è un indice
            
            CDataIndex oCDataIndex = oBrowser.GetIndex();
            
            result.value = CSorgenteManager.Serialize(oCDataIndex);
        }
        catch (Exception e)
        {
            // GetRecord has already closed the connection, so only logging is left to do here.
            O.log(e);
            
            return -1;
        }
        
        return 0;
    }
}
