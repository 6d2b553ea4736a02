/*
 * Flat map values with grid sizes and station counts; -1 marks a field that the producing call
 * left unset.
 */
package Experience.Lib.Suppliers.Drops.AcroFourSuppliers;

public class SensorMapDrops
{
    public float[] m_afMap           =null;
    public int		m_iDimX          =-1;
    public int		m_iDimY          =-1;
    public int      m_iNumValidStations = -1;
    public int      m_iNumTotalStations = -1;
}
