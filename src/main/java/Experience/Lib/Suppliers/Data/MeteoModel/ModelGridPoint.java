package Experience.Lib.Suppliers.Data.MeteoModel;

/**
 * Punto di griglia di un modello: X colonna, Y riga.
 */
public class ModelGridPoint {
	public int X, Y;
}
