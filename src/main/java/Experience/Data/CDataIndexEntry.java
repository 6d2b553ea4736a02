package Experience.Data;

/**
 * Percorso XPath di un elemento nell'indice.
 */
public class CDataIndexEntry {
	public String m_xpath;

	public CDataIndexEntry(String xpath) {
		m_xpath = xpath;
	}
}
