package Experience.Lib.Exceptions;

/**
 * Eccezione applicativa del framework Experience.
 */
public class ExpException extends Exception {
	public ExpException(String sMessage) {
		super(sMessage);
	}
}
