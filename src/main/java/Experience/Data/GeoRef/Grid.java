package Experience.Data.GeoRef;

import Experience.Lib.Exceptions.ExpException;

/**
 * SW maps to the left/bottom corner of the window and NE to the right/top corner.
 */
public abstract class Grid extends GeoWindow{	
	
	/**
	 * Constructor
	 * @param lonSW
	 * @param latSW
	 * @param lonNE
	 * @param latNE
	 */
	public Grid(float lonSW, float latSW, float lonNE, float latNE)
	{
		super(lonSW, latSW, lonNE, latNE);
	}
	
	/**
	 * Se il costruttore viene invocato con una griglia irregolare, ottengo le coordinate della finestra 
	 * che racchiude i punti a partire dalla griglia irregolare
	 * @param lon
	 * @param lat
	 * @throws ExpException
	 */
	public Grid(float[] lon, float[] lat) throws ExpException
	{
		// The window becomes the bounding box of all the given points.
		SetFromIrrGrid(lon, lat);
	}
	
	/**
	 * Questa funziona imposta le proprietà della griglia in base ad una griglia irregolare (long/lat)
	 * @param lon
	 * @param lat
	 * @throws ExpException
	 */
	private void SetFromIrrGrid(float[] lon, float[] lat) throws ExpException
	{
		// ci debbono essere coordinate definite
		if(lon == null || lat == null)
				throw new ExpException("Griglia irregolare non valida: valori nulli");
		
		// Le dimensioni debbono essere corrette
		if(lon.length != lat.length)
			throw new ExpException("Griglia irregolare non valida: dimensioni incompatibili");
		
		// Calcolo le dimensioni della finestra che contiene i punti della griglia irregolare
		for(int i = 0; i < lat.length; i++)
		{
			// The first point sets all four edges, and later points can only widen them. For
			// example, lon {8,6,9} with lat {44,46,45} gives left 6, right 9, bottom 44, top 46.
			// Empty arrays leave the GeoWindow defaults unchanged.
			if(i == 0)
			{
				setLongitudeLeft(lon[i]);
				setLatitudeBottom(lat[i]);
				setLongitudeRight(lon[i]);
				setLatitudeTop(lat[i]);
			}
			else
			{
				if(getLongitudeLeft() > lon[i])
					setLongitudeLeft(lon[i]);
				if(getLatitudeBottom() > lat[i])
					setLatitudeBottom(lat[i]);
				if(getLongitudeRight() < lon[i])
					setLongitudeRight(lon[i]);
				if(getLatitudeTop() < lat[i])
					setLatitudeTop(lat[i]);	
			}
		}
		
	}
	
	/**
	 * return the number of points in grid
	 * @return
	 */
	public abstract int GetDim();
	
}
