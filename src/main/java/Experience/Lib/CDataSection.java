package Experience.Lib;

import Experience.Corba.StructuresDefinition.CGUID;

/**
 * Sezione di dati binari, marcata dal GUID del tipo che la scrive.
 */
public class CDataSection extends CSection {
	public CGUID m_GUID;
	public byte[] m_abData;

	public CDataSection(CGUID guid, byte[] abData) {
		m_GUID = guid;
		m_abData = abData;
	}
}
