package Experience.Data.GeoRef;

import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Suppliers.Data.MeteoModel.ModelGridPoint;

public class IrregularGrid extends Grid{
	
	// Dati interni alla griglia
	private float[] m_lon;
	private float[] m_lat;
	
	// Ipotizzando che la griglia irregolare possa derivare da una regolare, tengo separate le dimensioni in colonne e righe
	private int m_numCols;
	private int m_numRows;
	
	/**
	 * super rejects null arrays or arrays of different lengths before the size check here. numCols
	 * * numRows must equal the point count. The arrays are stored by reference, not copied, and
	 * the getters return those same arrays.
	 */
	public IrregularGrid(float[] lon, float[] lat, int numCols, int numRows) throws ExpException
	{
		// Lancio il costruttore padre per ottenere le caratteristiche della finestra sui dati grafici
		super(lon, lat);
		// Verifico se la dimensione totale della griglia regolare (X * Y) coincide con i dati di griglia
		if(numCols * numRows != lon.length)
			throw new ExpException("Dimensioni della griglia incompatibili con i dati della griglia");
		
		// Se tutto va a buon fine salvo le coordinate della griglia
		m_lon = lon;
		m_lat = lat;
		
		m_numCols = numCols;
		m_numRows = numRows;
	}

	@Override
	public int GetDim() {
		return m_lon.length;
	}

	public int GetNumCols() {
		return m_numCols;
	}

	public int GetNumRows() {
		return m_numRows;
	}
	
	/**
	 * @return latitudine di ciascun punto della griglia
	 */
	public float[] getLat() {
		return m_lat;
	}

	/**
	 * @return longitudine di ciascun punto della griglia
	 */
	public float[] getLon() {
		return m_lon;
	}
	
	/**
	 * Ritorna l'indice di un punto della griglia in base agli indici di riga e colonna
	 * @param col
	 * @param row
	 * @return
	 * @throws ExpException
	 */
	public int GetIdx(int col, int row) throws ExpException
	{
		// Points are stored row-major. For example, with 3 columns, col 1 and row 2 give index 7.
		// Column and row are each checked against the grid's size.
		int ret = row * m_numCols + col;
		
		if(col < 0 || col >= m_numCols || row < 0 || row >= m_numRows)
			throw new ExpException("Indici fuori dal range: (" + col + " , " + row + ")");
		
		return ret;
	}
	
	/**
	 * Ritorna l'indice di un punto della griglia in base al punto di modello fornito
	 * @param p
	 * @return
	 * @throws ExpException
	 */
	public int GetIdx(ModelGridPoint p) throws ExpException
	{
		// p.X is the column and p.Y the row.
		return GetIdx(p.X, p.Y);
	}
	
	/**
	 * Verifica che la mappa fornita sia compatibile con la griglia corrente (in termini di dimensioni)
	 * @param map
	 * @return
	 */
	public boolean IsCompabibleWithMap(float[] map)
	{
		// Returns true only for a non-null map with exactly one value per grid point.
		if(map != null && map.length == m_lon.length)
			return true;
		else
			return false;
	}
	
}
