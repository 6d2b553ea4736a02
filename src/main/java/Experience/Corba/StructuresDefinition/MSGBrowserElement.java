package Experience.Corba.StructuresDefinition;

/**
 * Elemento dell'archivio MSG: un canale disponibile ad una data (stringa come nelle chiamate MSG).
 */
public final class MSGBrowserElement implements org.omg.CORBA.portable.IDLEntity {
	public String m_chanName = null;
	public String m_date = null;

	public MSGBrowserElement() {
	}

	public MSGBrowserElement(String _m_chanName, String _m_date) {
		m_chanName = _m_chanName;
		m_date = _m_date;
	}
}
