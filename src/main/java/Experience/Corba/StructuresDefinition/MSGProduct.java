package Experience.Corba.StructuresDefinition;

/**
 * Intestazione comune dei prodotti MSG (canale, calibrazione, proiezione, dimensioni).
 */
public final class MSGProduct implements org.omg.CORBA.portable.IDLEntity {
	public String m_chanName = null;
	public float m_calOffset = 0;
	public float m_calSlope = 0;
	public int m_cfac = 0;
	public int m_lfac = 0;
	public int m_coff = 0;
	public int m_loff = 0;
	public String m_projName = null;
	public int m_width = 0;
	public int m_height = 0;
}
