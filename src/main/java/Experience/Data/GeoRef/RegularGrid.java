/*
 * A grid spanning the window with lonDim by latDim points. GetDim is their product, for example 4
 * by 3 gives 12. Each step is the span divided by the count, for example longitude 7 to 9 with
 * lonDim 4 gives 0.5.
 */
package Experience.Data.GeoRef;

public class RegularGrid extends Grid{
	private int m_lonDim;
	private int m_latDim;
	
	public int getLatDim() {
		return m_latDim;
	}

	public int getLonDim() {
		return m_lonDim;
	}
	
	public float getStepLon(){
		return (getLongitudeRight() - getLongitudeLeft()) / m_lonDim;
	}
	
	public float getStepLat(){
		return (getLatitudeTop() - getLatitudeBottom()) / m_latDim;
	}
	
	public RegularGrid(float lonSW, float latSW, float lonNE, float latNE, int lonDim, int latDim) 
	{
		super(lonSW, latSW, lonNE, latNE);
		
		m_lonDim = lonDim;
		m_latDim = latDim;
	}

	@Override
	public int GetDim() {
		return getLatDim() * getLonDim();
	}
}
