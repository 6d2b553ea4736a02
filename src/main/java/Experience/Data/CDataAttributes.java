/*
 * Keeps name/value attributes in insertion order and allows duplicate names; GetValue returns the
 * first match.
 */
package Experience.Data;

import Experience.Corba.StructuresDefinition.CAttribute;

import java.util.Vector;

public class CDataAttributes {
	private Vector<CAttribute> m_attributes = new Vector<CAttribute>();

	public void Add(CAttribute attribute) {
		m_attributes.add(attribute);
	}

	// valore del primo attributo con quel nome, null se manca
	public String GetValue(String name) {
		for (CAttribute oCAttribute : m_attributes)
			if (oCAttribute.m_name.equals(name))
				return oCAttribute.m_value;
		return null;
	}

	/**
	 * Returns the field itself, so the caller's changes affect this object.
	 */
	public Vector<CAttribute> GetAttributes() {
		return m_attributes;
	}
}
