/*
 * Holds an MSG brightness-temperature product: the ten header fields shared with MSGProduct, then
 * m_buffer with one float per pixel, in the order MSGProductBrightnessHelper streams them.
 */
package Experience.Corba.StructuresDefinition;

/**
 * Temperatura di brillanza MSG: intestazione di MSGProduct + valori per pixel (m_width x m_height).
 */
public final class MSGProductBrightness implements org.omg.CORBA.portable.IDLEntity {
	public String m_chanName = null;
	public float m_calOffset = 0;
	public float m_calSlope = 0;
	public int m_cfac = 0;
	public int m_lfac = 0;
	public int m_coff = 0;
	public int m_loff = 0;
	public String m_projName = null;
	public int m_width = 0;
	public int m_height = 0;
	/**
	 * Its length is sent as its own count and is not checked against m_width times m_height.
	 */
	public float[] m_buffer = null;

	public MSGProductBrightness() {
	}

	public MSGProductBrightness(String _m_chanName, float _m_calOffset, float _m_calSlope, int _m_cfac, int _m_lfac, int _m_coff,
			int _m_loff, String _m_projName, int _m_width, int _m_height, float[] _m_buffer) {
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
		m_buffer = _m_buffer;
	}
}
