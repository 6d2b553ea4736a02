/*
 * Holds a longitude/latitude window as four floats and converts it to and from a text form such as
 * 7.0#43.0#9.0#45.0. The order is left longitude, bottom latitude, right longitude, top latitude.
 * The string constructor parses through fromString, and toString writes the same order, so the
 * output of one can be fed back to the other.
 */
package Experience.Data.GeoRef;

import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Util.O;

import java.util.StringTokenizer;

/**
 * Contiene le 4 coordinate (lon/lat) di una finestra di coordinate
 */
public class GeoWindow {
	// stringa separatrice delle quattro coordinate geografiche, usata dai metodi serialize/deserialize
	private static final String STRING_SEPARATOR = "#"; 
	
	// Deafult constructor
	public GeoWindow() 
	{
	}
	
	// Constructor a partire dalle quattro coordinate
	public GeoWindow(float longitudeLeft, float latitudeBottom, float longitudeRight, float latitudeTop ) 
	{
		m_fLongitudeLeft = longitudeLeft;
		m_fLatitudeBottom = latitudeBottom;
		m_fLongitudeRight = longitudeRight;
		m_fLatitudeTop = latitudeTop;
	}
	
	// Constructor a partire da stringa serializzata
	public GeoWindow(String sString) throws ExpException
	{
		fromString(sString);
	}
	
	/**
	 * Defaults used by the no-arg constructor: longitude 7 to 9, latitude 43 to 45. Field
	 * initializers run before each constructor body, so the other constructors overwrite them.
	 */
	private float m_fLatitudeTop = 45; 
	private float m_fLongitudeLeft = 7;
	private float m_fLatitudeBottom = 43;
	private float m_fLongitudeRight =  9;
	
	/**
	 * Serialize
	 * @return String object with LonLeft - LatBottom - LonRight - LatTop
	 */
	public String toString()
	{
		StringBuilder sb = new StringBuilder();
		sb.append(m_fLongitudeLeft).append(STRING_SEPARATOR);
		sb.append(m_fLatitudeBottom).append(STRING_SEPARATOR);
		sb.append(m_fLongitudeRight).append(STRING_SEPARATOR);
		sb.append(m_fLatitudeTop);
		
		return sb.toString();
	}
	
	/*
	 * Deserialize
	 */
	private void fromString(String sString) throws ExpException
	{
		// StringTokenizer skips empty tokens, so a string such as 7##43#9#45 still yields four
		// values and passes the count check.
		StringTokenizer oTokenizer = new StringTokenizer(sString, STRING_SEPARATOR);
		
		if(oTokenizer.countTokens() != 4)
			throw new ExpException("Impossibile ottenere le coordinate dalla stringa " + sString);
			
		// A bad number, for example in 7#abc#9#45, makes parseFloat throw. The error is logged and
		// rethrown as ExpException, so the constructor fails and no window is returned.
		try
		{
			m_fLongitudeLeft = Float.parseFloat(oTokenizer.nextToken());
			m_fLatitudeBottom = Float.parseFloat(oTokenizer.nextToken());
			m_fLongitudeRight =  Float.parseFloat(oTokenizer.nextToken());
			m_fLatitudeTop = Float.parseFloat(oTokenizer.nextToken());
			
		}
		catch(Exception e)
		{
			O.log(e);
			throw new ExpException("Formato numerico non valido!");
		}
	}

	public float getLatitudeBottom() {
		return m_fLatitudeBottom;
	}

	public void setLatitudeBottom(float latitudeBottom) {
		m_fLatitudeBottom = latitudeBottom;
	}

	public float getLatitudeTop() {
		return m_fLatitudeTop;
	}

	public void setLatitudeTop(float latitudeTop) {
		m_fLatitudeTop = latitudeTop;
	}

	public float getLongitudeRight() {
		return m_fLongitudeRight;
	}

	public void setLongitudeRight(float longitudeRight) {
		m_fLongitudeRight = longitudeRight;
	}

	public float getLongitudeLeft() {
		return m_fLongitudeLeft;
	}

	public void setLongitudeLeft(float longitudeLeft) {
		m_fLongitudeLeft = longitudeLeft;
	}
	
}
