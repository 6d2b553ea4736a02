/*
 * Immutable name/value pair that CSorgente encodes as an info section.
 */
package Experience.Lib;

/**
 * Sezione nome/valore.
 */
public class CInfoSection extends CSection {
	private String m_name;
	private String m_value;

	public CInfoSection(String name, String value) {
		m_name = name;
		m_value = value;
	}

	public String GetInfoName() {
		return m_name;
	}

	public String GetInfoValue() {
		return m_value;
	}
}
