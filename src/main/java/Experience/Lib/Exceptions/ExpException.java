package Experience.Lib.Exceptions;

/**
 * Eccezione applicativa del framework Experience.
 */
public class ExpException extends Exception {
	private static final long serialVersionUID = 1L;

	public ExpException(String sMessage) {
		super(sMessage);
	}
}
