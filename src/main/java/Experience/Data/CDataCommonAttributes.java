package Experience.Data;

/**
 * Attributi comuni di un record dei data server.
 */
public class CDataCommonAttributes {
	public ExpDate m_acquisitionDate = new ExpDate();
	public ExpDate m_disponibilityDate = new ExpDate();
	public ExpDate m_referenceDate = new ExpDate();
	public String m_gateway = "";
	public int m_visibilityArea;
}
