package Experience.Lib.Services.MeteoModels;

import Experience.Lib.Exceptions.ExpException;

/**
 * Tipo di griglia di un modello (codice = ordinale): RegularGrid o IrregularGrid.
 */
public enum ModelGridType {
	REGULAR, IRREGULAR;

	public static ModelGridType FromOrdinal(int iOrdinal) throws ExpException {
		if (iOrdinal < 0 || iOrdinal >= values().length)
			throw new ExpException("Tipo di griglia sconosciuto: " + iOrdinal);
		return values()[iOrdinal];
	}
}
