/*
 * Base class for named data elements that serialize themselves to a CSorgente. Subclasses read
 * their fixed fields through NextInfo, which requires each info section to carry the expected
 * name. The free attributes kept here are stored as extra info sections, as CMeteoModel does after
 * its fixed fields.
 */
package Experience.Data;

import Experience.Lib.CInfoSection;
import Experience.Lib.CSorgente;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.IExpSerializable;

/**
 * Elemento di dati con nome, valore di riferimento, tipo e attributi liberi.
 */
public abstract class CDataElement implements IExpSerializable {
	public String m_name;
	public String m_type;
	public String m_referenceValue;
	public CDataAttributes m_attributes = new CDataAttributes();

	public CDataElement(String name, String referenceValue, String type) {
		m_name = name;
		m_referenceValue = referenceValue;
		m_type = type;
	}

	public String GetName() {
		return m_name;
	}

	public String GetType() {
		return m_type;
	}

	public String GetReferenceValue() {
		return m_referenceValue;
	}

	public CDataAttributes GetAttributes() {
		return m_attributes;
	}

	public String GetAttribute(String name) {
		return m_attributes.GetValue(name);
	}

	// valore della prossima sezione info, che deve chiamarsi sName
	protected static String NextInfo(CSorgente oCSorgente, String sName)
			throws IllegalArgumentException, ExpException {
		// The section is consumed even when its name does not match, so after the exception the
		// source stands past it; a data section instead of an info section throws from
		// NextInfoSection.
		CInfoSection oCInfoSection = oCSorgente.NextInfoSection();
		if (!oCInfoSection.GetInfoName().equals(sName))
			throw new IllegalArgumentException("FromSorgente: " + oCInfoSection.GetInfoName() + " al posto di " + sName);
		return oCInfoSection.GetInfoValue();
	}
}
