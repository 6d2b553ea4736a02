package Experience.Lib;

import Experience.Data.CSerializableTable;
import Experience.Lib.Exceptions.ExpException;

/**
 * Oggetto serializzabile su una CSorgente: le proprie sezioni, poi quelle degli oggetti che
 * GetTable aggiunge, nell'ordine.
 */
public interface IExpSerializable {
	void FromSorgente(CSorgente oCSorgente) throws IllegalArgumentException, ExpException;

	void ToSorgente(CSorgente oCSorgente) throws ExpException;

	void GetTable(CSerializableTable table);
}
