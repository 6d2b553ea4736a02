/*
 * Holds a DOM document that maps a CSerie tree to byte offsets. CSerie.ToSorgente builds it with
 * Add while writing the body, then stores its XML text as one data section. CDataBrowser reads it
 * back with FromSorgente and queries it with Select to find where a node starts. Each elem carries
 * name, value and pos attributes, with pos relative to the start of the body.
 */
package Experience.Data;

import Experience.Lib.CDataSection;
import Experience.Lib.CSorgente;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.IExpSerializable;
import Experience.Lib.Util.Codes4CDataSections;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import javax.xml.xpath.XPathConstants;
import javax.xml.xpath.XPathFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Indice XML di una CSerie: un <elem name= value= pos=> per nodo, annidati come l'albero; pos e'
 * la posizione del nodo nel corpo della serie.
 */
public class CDataIndex implements IExpSerializable {
	/**
	 * FromSorgente replaces the whole document, so elements returned by Add before that call
	 * belong to the old one.
	 */
	private Document m_document;

	public CDataIndex() throws ExpException {
		try {
			m_document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		} catch (Exception e) {
			throw new ExpException("CDataIndex: " + e.getMessage());
		}
	}

	// nuovo <elem> sotto parent (null: la radice)
	public Element Add(Element parent, String name, String value, int pos) {
		// The element is appended under parent, or as the document root when parent is null; a DOM
		// document accepts only one root element, so a second null-parent call raises
		// DOMException, and CSerie passes null only for its top node.
		Element oElem = m_document.createElement("elem");
		oElem.setAttribute("name", name);
		oElem.setAttribute("value", value);
		oElem.setAttribute("pos", String.valueOf(pos));
		(parent == null ? (Node) m_document : parent).appendChild(oElem);
		return oElem;
	}

	public NodeList Select(String sXPath) throws ExpException {
		try {
			// The expression is evaluated against the whole document, so paths start from the root
			// elem, as in /elem/elem[@name='x'].
			return (NodeList) XPathFactory.newInstance().newXPath().evaluate(sXPath, m_document, XPathConstants.NODESET);
		} catch (Exception e) {
			throw new ExpException("CDataIndex.Select: " + sXPath + ": " + e.getMessage());
		}
	}

	public String toString() {
		ByteArrayOutputStream oBytes = new ByteArrayOutputStream();
		try {
			TransformerFactory.newInstance().newTransformer().transform(new DOMSource(m_document), new StreamResult(oBytes));
		} catch (Exception e) {
			// This is unchecked because toString cannot declare ExpException.
			throw new IllegalStateException("CDataIndex.toString: " + e.getMessage());
		}
		// The default transformer writes UTF-8, which ToSorgente re-encodes with the same charset.
		return oBytes.toString(java.nio.charset.StandardCharsets.UTF_8);
	}

	// una sezione dati con il testo XML
	public void ToSorgente(CSorgente oCSorgente) throws ExpException {
		oCSorgente.AddSection(new CDataSection(Codes4CDataSections.CGUID_CDataIndex,
				toString().getBytes(java.nio.charset.StandardCharsets.UTF_8)));
	}

	public void FromSorgente(CSorgente oCSorgente) throws IllegalArgumentException, ExpException {
		CDataSection oSection = oCSorgente.NextDataSection(Codes4CDataSections.CGUID_CDataIndex);
		try {
			// A malformed section becomes an ExpException; a wrong section kind or GUID has
			// already failed with IllegalArgumentException in NextDataSection.
			m_document = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(new ByteArrayInputStream(oSection.m_abData));
		} catch (Exception e) {
			throw new ExpException("CDataIndex.FromSorgente: " + e.getMessage());
		}
	}

	/**
	 * Nothing follows the index in the serializer's table.
	 */
	public void GetTable(CSerializableTable table) {
	}
}
