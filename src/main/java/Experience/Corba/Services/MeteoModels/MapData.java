package Experience.Corba.Services.MeteoModels;

/**
 * Campo di un modello: dimensioni e valori riga per riga (y * m_iNumCols + x).
 */
public final class MapData implements org.omg.CORBA.portable.IDLEntity {
	public int m_iNumCols = 0;
	public int m_iNumRows = 0;
	public float[] m_afImg = null;

	public MapData() {
	}

	public MapData(int _m_iNumCols, int _m_iNumRows, float[] _m_afImg) {
		m_iNumCols = _m_iNumCols;
		m_iNumRows = _m_iNumRows;
		m_afImg = _m_afImg;
	}
}
