/*
 * Gives random access to a serialized CSerie. The constructor rewinds the source, parses the
 * leading CDataIndex and records where the body starts. GetElement runs an XPath on that index,
 * moves the buffer to each selected node's pos and reads it with the serializer. The read only
 * lands on the chosen node if the serializer was given a source over this same buffer.
 */
package Experience.Data;

import Experience.Lib.CExpSingleObjectSerializer;
import Experience.Lib.CSharedBuffer;
import Experience.Lib.CSorgente;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.IExpSerializable;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Naviga una CSerie serializzata: ne legge l'indice e poi solo gli elementi chiesti.
 */
public class CDataBrowser {
	private CSorgente m_sorgente;
	private CExpSingleObjectSerializer m_serializer;
	private CDataIndex m_index;
	private int m_iBodyPos;

	public CDataBrowser(CSorgente oCSorgente, CExpSingleObjectSerializer oSerializer) throws ExpException {
		m_sorgente = oCSorgente;
		m_serializer = oSerializer;
		oCSorgente.GetBuffer().SetPos(0, CSharedBuffer.BufferModeReading);
		m_index = new CDataIndex();
		m_index.FromSorgente(oCSorgente);
		// Offsets in the index count from here, because CSerie.ToSorgente records them in a
		// separate body buffer that is appended after the index.
		m_iBodyPos = oCSorgente.GetBuffer().GetPos();
	}

	public CSorgente GetSorgente() {
		return m_sorgente;
	}

	public CDataIndex GetIndex() {
		return m_index;
	}

	/**
	 * Legge in target l'elemento trovato dal percorso; se sono piu' d'uno, target (una CSerie) li
	 * riceve come figli, nell'ordine della serie.
	 */
	public void GetElement(CDataIndexEntry entry, IExpSerializable target) throws ExpException {
		NodeList aoNodes = m_index.Select(entry.m_xpath);
		if (aoNodes.getLength() == 0)
			throw new ExpException("CDataBrowser.GetElement: nessun elemento per " + entry.m_xpath);
		if (aoNodes.getLength() == 1) {
			SetPos(aoNodes.item(0));
			m_serializer.Read(target);
			return;
		}
		// One match reads straight into target; several matches are accepted only when target is a
		// CSerie, which collects them as children.
		if (!(target instanceof CSerie))
			throw new ExpException("CDataBrowser.GetElement: piu' elementi per " + entry.m_xpath);
		for (int i = 0; i < aoNodes.getLength(); i++) {
			SetPos(aoNodes.item(i));
			// Each match is typed by peeking: an info section starts a CSerie, and anything else
			// is read as a CFloatMatrix.
			IExpSerializable oChild = CSerie.NextIsInfo(m_sorgente) ? new CSerie() : new CFloatMatrix();
			m_serializer.Read(oChild);
			((CSerie) target).m_children.add(oChild);
		}
	}

	private void SetPos(org.w3c.dom.Node oNode) throws ExpException {
		// For example, a body start of 120 and a pos attribute of 37 place the buffer at 157.
		int iPos = m_iBodyPos + Integer.parseInt(((Element) oNode).getAttribute("pos"));
		m_sorgente.GetBuffer().SetPos(iPos, CSharedBuffer.BufferModeReading);
	}
}
