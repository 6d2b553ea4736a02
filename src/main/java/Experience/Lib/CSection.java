package Experience.Lib;

/**
 * Sezione di una CSorgente (CInfoSection o CDataSection).
 */
public abstract class CSection {
}
