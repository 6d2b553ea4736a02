/*
 * Holds a station's registry record as a flat struct: six descriptive strings, latitude and
 * longitude as floats, altitude and station id as ints, in the order StationAnagHelper streams
 * them.
 */
package Experience.Corba.StructuresDefinition;

/**
 * Anagrafica di una stazione.
 */
public final class StationAnag implements org.omg.CORBA.portable.IDLEntity {
	public String m_sName = null;
	public String m_sCode = null;
	public String m_sCity = null;
	public String m_sDistrict = null;
	public String m_sRegion = null;
	public String m_sNation = null;
	/**
	 * Coordinates travel as 32-bit floats, so their precision is that of float, roughly seven
	 * significant digits.
	 */
	public float m_fLat = 0;
	public float m_fLon = 0;
	// quota (m)
	public int m_iAltitude = 0;
	public int m_iStationId = 0;

	public StationAnag() {
	}

	public StationAnag(String _m_sName, String _m_sCode, String _m_sCity, String _m_sDistrict, String _m_sRegion, String _m_sNation, float _m_fLat, float _m_fLon, int _m_iAltitude, int _m_iStationId) {
		m_sName = _m_sName;
		m_sCode = _m_sCode;
		m_sCity = _m_sCity;
		m_sDistrict = _m_sDistrict;
		m_sRegion = _m_sRegion;
		m_sNation = _m_sNation;
		m_fLat = _m_fLat;
		m_fLon = _m_fLon;
		m_iAltitude = _m_iAltitude;
		m_iStationId = _m_iStationId;
	}
}
