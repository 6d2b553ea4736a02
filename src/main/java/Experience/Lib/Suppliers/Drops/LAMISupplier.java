/*
 * Reads one gridded variable for a model run from SQL Server through a stored procedure, inflates
 * its compressed blob of little-endian floats and splits it into one image per level and forecast
 * time. The constructor prepares the call once. LoadVariable needs that statement and fills the
 * dimensions and the level map, and the getters then read what the latest load left. Images are
 * keyed first by level, then by the ExpDate.GetString timestamp, so GetImageAt needs a string in
 * that form, such as one from GetDates. Loading another variable replaces the levels it shares
 * with the earlier load and leaves the others in place.
 */
package Experience.Lib.Suppliers.Drops;

import Experience.Data.ConnectionManager;
import Experience.Data.DBServerDrivers;
import Experience.Data.ExpDate;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.TreeSet;
import java.util.zip.Inflater;

public class LAMISupplier
{
    /**
     * Parameters are the variable name, then the run date string, matching the setString calls in
     * LoadVariable.
     */
    private static final String QUERY_GET_DATA = "{call SPStorm_getData (?, ?)}";

    /**
     * Maps a level to (timestamp string to a row-major image of nX*nY values, top row first).
     */
    private HashMap<Integer, HashMap<String, float []>> m_oDataMap = new HashMap<Integer, HashMap<String,float []>>();

    /**
     * Stays null when the constructor fails, so every LoadVariable call then returns false.
     */
    private CallableStatement m_oStatement = null;

    /**
     * Grid width and height from the latest load that returned a row; both stay 0 until then.
     */
    private int m_iDimX;
    private int m_iDimY;

    public LAMISupplier(String sServer)
    {
        ConnectionManager oCnxManager = new ConnectionManager(sServer,"<DB_USER>","<DB_PASSWORD>");
        try
        {
            oCnxManager.OpenConnection(DBServerDrivers.SqlServer);
            Connection oCnx = oCnxManager.GetConnection();
            m_oStatement = oCnx.prepareCall(QUERY_GET_DATA);
        }
        catch (Exception e)
        {
            e.printStackTrace();
            m_oStatement = null;
            oCnxManager.CloseConnection();
        }
    }

    /**
     * Returns true only when a row exists, the description holds nZ level tokens and the inflated
     * data has exactly nX*nY*nZ*nT floats; any exception is printed and yields false.
     */
    public boolean LoadVariable(String sDtRun, String sVar)
    {
        if(m_oStatement == null)
            return false;
        try
        {
            ExpDate oDtRun = new ExpDate(sDtRun);
            m_oStatement.setString(1, sVar);
            m_oStatement.setString(2, sDtRun);
            ResultSet oRs = m_oStatement.executeQuery();
            // Only the first row is read.
            if(oRs.next() == false)
                return false;

            m_iDimX  = oRs.getInt("nX");
            m_iDimY  = oRs.getInt("nY");
            int iNumLevels  = oRs.getInt("nZ");
            int iTimelineLen = oRs.getInt("nT");
            String sDescr = oRs.getString("descr");

            // descr holds the compressed byte count followed by one token per level,
            // "#"-separated; for nZ 2, "1500#850#_" gives a blob length of 1500 and levels 850 and
            // 0.
            String [] asTokens = sDescr.split("#");
            if(asTokens.length != iNumLevels + 1)
                return false;

            int iBufferDim = Integer.parseInt(asTokens[0]);
            int [] aiLevels = new int[iNumLevels];
            for(int i=0; i < aiLevels.length; i++)
            {
                String sLevel = asTokens[i+1];
                if(sLevel.equals("_"))
                    aiLevels[i] = 0;
                else
                    aiLevels[i] = Integer.parseInt(sLevel);
            }

            int iDT = oRs.getInt("dT");
            ExpDate [] aoTimeline = new ExpDate[iTimelineLen];
            for(int i=0; i < aoTimeline.length; i++)
                aoTimeline[i] = new ExpDate(oDtRun.GetTime()+(i+1)*iDT*3600);

            byte [] abBlob = oRs.getBytes("blob");

            int iGlobalDim = m_iDimX * m_iDimY * iNumLevels * iTimelineLen;

            // Four bytes per float: nX 10, nY 10, nZ 2 and nT 4 give 800 values, so 3200 bytes.
            ByteBuffer oBuff = ByteBuffer.allocate(iGlobalDim * 4);

            oBuff.order(ByteOrder.LITTLE_ENDIAN);

            Inflater decompresser = new Inflater();

            // Only the first iBufferDim bytes of the blob are fed to the inflater.
            decompresser.setInput(abBlob, 0, iBufferDim);

            int iResultLength;
            try
            {
                // inflate writes into the backing array without moving the buffer position, so the
                // getFloat calls below start at byte 0.
                iResultLength = decompresser.inflate(oBuff.array());
            }
            finally
            {
                decompresser.end();
            }

            // A short stream inflates to fewer bytes and is rejected here, before any image is
            // stored.
            if(iResultLength != iGlobalDim * 4)
                return false;

            // The nesting (levels, then times, then rows, then columns) follows the order of
            // values in the blob; changing it would scramble the images.
            for(int iLevel : aiLevels)
            {
                HashMap<String, float[]> oMap = new HashMap<String, float[]>();
                for(ExpDate oDate : aoTimeline)
                {
                    float [] afImage = new float[m_iDimX * m_iDimY];
                    // rows are stored bottom-up: flip vertically
                    for(int y = 0; y < m_iDimY; y++)
                        for(int x = 0; x < m_iDimX; x++)
                        {
                            // With nY 4, y runs 0 up to 3 and the target row is nY-y-1, so the
                            // reads fill rows 3, 2, 1, 0 in turn.
                            afImage[(m_iDimY-y-1)*m_iDimX + x] = oBuff.getFloat();
                            // temperature: Kelvin to Celsius
                            if(sVar.equalsIgnoreCase("locmod_t"))
                                afImage[(m_iDimY-y-1)*m_iDimX + x] = afImage[(m_iDimY-y-1)*m_iDimX + x] + (float) -273.15;
                        }
                    oMap.put(oDate.GetString(), afImage);
                }
                // If two tokens resolve to the same level, such as two "_", only the later one's
                // images remain.
                m_oDataMap.put(iLevel, oMap);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    public float [] GetImageAt(int iLevel, String sDate)
    {
        // Returns null for an unknown level or date; otherwise the array held in the map is
        // returned.
        HashMap<String, float []> hashMap = m_oDataMap.get(iLevel);
        if(hashMap == null)
            return null;

        return hashMap.get(sDate);
    }

    public int [] GetLevels()
    {
        // Levels come back in ascending order, and the array is empty before any load.
        int [] aiLevels = new int[m_oDataMap.keySet().size()];
        int idx = 0;
        TreeSet<Integer> oSet = new TreeSet<Integer>(m_oDataMap.keySet());
        for(int iLevel : oSet)
        {
            aiLevels[idx] = iLevel;
            idx++;
        }
        return aiLevels;
    }

    public String [] GetDates()
    {
        if(m_oDataMap.isEmpty())
            return null;
        // Dates come from whichever level the HashMap yields first, and TreeSet sorts them as
        // strings.
        HashMap<String, float []> oFirstMap = m_oDataMap.values().iterator().next();
        if(oFirstMap == null)
            return null;
        TreeSet<String> oSet = new TreeSet<String>(oFirstMap.keySet());
        return oSet.toArray(new String[oSet.size()]);
    }

    public int GetDimX()
    {
        return m_iDimX;
    }

    public int GetDimY()
    {
        return m_iDimY;
    }

    public String [] GetVariables()
    {
        // LoadVariable converts Kelvin when the name equals "locmod_t" ignoring case, so
        // "LocMod_T" here qualifies.
        return new String [] {"LocMod_ALB",
                "LocMod_P",
                "LocMod_RH",
                "LocMod_SLP",
                "LocMod_T",
                "LocMod_TCC",
                "LocMod_TR",
                "LocMod_U",
                "LocMod_V",
                "LocMod_Z"};
    }
}
