package Experience.Lib;

import Experience.Data.CSerializableTable;
import Experience.Lib.Exceptions.ExpException;

/**
 * Legge o scrive un oggetto sulla sorgente: prima l'oggetto, poi (in ordine e a fondo) quelli
 * della sua tabella.
 */
public class CExpSingleObjectSerializer {
	private CSorgente m_sorgente;

	public void SetSorgente(CSorgente oCSorgente) {
		m_sorgente = oCSorgente;
	}

	public void Read(IExpSerializable obj) throws IllegalArgumentException, ExpException {
		obj.FromSorgente(m_sorgente);
		CSerializableTable oTable = new CSerializableTable();
		obj.GetTable(oTable);
		for (IExpSerializable oItem : oTable)
			Read(oItem);
	}

	public void Write(IExpSerializable obj) throws ExpException {
		obj.ToSorgente(m_sorgente);
		CSerializableTable oTable = new CSerializableTable();
		obj.GetTable(oTable);
		for (IExpSerializable oItem : oTable)
			Write(oItem);
	}
}
