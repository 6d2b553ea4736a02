package Experience.Corba.StructuresDefinition;

/**
 * The JAVA code generated from IDL.
 * For an Unbounded Struct,
 * The JAVA Class has methods for initializations and also data members.  
 */

public final class MSGProductRadiance implements org.omg.CORBA.portable.IDLEntity {

    /** Channel Name, String */
    public  String m_chanName = null;
    /** Full image description variables */
    public  float m_calOffset = 0;
    public  float m_calSlope = 0;
    /**
     * IDL long members, held as 32-bit Java ints.
     */
    public  int m_cfac = 0;
    public  int m_lfac = 0;
    public  int m_coff = 0;
    public  int m_loff = 0;
    /** Projection Name */
    public  String m_projName = null;
    /** dimensions */    
    public  int m_width = 0;
    /**
     * Nothing here ties m_width and m_height to the length of m_buffer. Any relation between them
     * is left to whoever fills the struct.
     */
    public  int m_height = 0;
    /** Buffer of data */    
    public  float[] m_buffer = null;

    /** 
     * Default Constructor 
     */
    public MSGProductRadiance() {
    }

    /**
     * Constructor for initializing the data members.
     * @param _m_chanName Channel Name
     * @param _m_calOffset The Calibration OffSet
     * @param _m_calSlope The Calibration Slope
     * @param _m_cfac The CFAC variable
     * @param _m_lfac The LFAC variable
     * @param _m_coff The COFF variable
     * @param _m_loff The LOFF variable
     * @param _m_projName The Projection Name
     * @param _m_width Image Width    
     * @param _m_height Image Height
     * @param _m_buffer Image Data
     */    
    public MSGProductRadiance(String _m_chanName,float _m_calOffset,float _m_calSlope,int _m_cfac,int _m_lfac,int _m_coff,int _m_loff,String _m_projName,int _m_width,int _m_height,float[] _m_buffer) {
        m_chanName = _m_chanName;
        m_calOffset = _m_calOffset;
        m_calSlope = _m_calSlope;
        m_cfac = _m_cfac;
        m_lfac = _m_lfac;
        m_coff = _m_coff;
        m_loff = _m_loff;
        m_projName = _m_projName;
        m_width = _m_width;
        m_height = _m_height;
        // Keeps the caller's array reference rather than a copy, so changes to that array show
        // through this struct.
        m_buffer = _m_buffer;
    }

}
