package Experience.Data;

import Experience.Lib.CInfoSection;
import Experience.Lib.CSection;
import Experience.Lib.CSharedBuffer;
import Experience.Lib.CSharedBufferManager;
import Experience.Lib.CSorgente;
import Experience.Lib.CSorgenteManager;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.IExpSerializable;

import java.util.Vector;

import org.w3c.dom.Element;

/**
 * Nodo con nome e valore e figli (CSerie o CFloatMatrix). Serializzata: l'indice (CDataIndex),
 * poi il corpo: info nome/valore, info "n" (numero dei figli), i figli.
 */
public class CSerie implements IExpSerializable {
	public String m_name;
	public String m_value;
	public Vector<IExpSerializable> m_children = new Vector<IExpSerializable>();

	public CSerie() {
		this("", "");
	}

	public CSerie(String name, String value) {
		m_name = name;
		m_value = value;
	}

	// il corpo va prima in un buffer a parte, per avere nell'indice le posizioni dei nodi
	public void ToSorgente(CSorgente oCSorgente) throws ExpException {
		CSorgente oBody = CSorgenteManager.NewSorgente(CSharedBufferManager.Create(CSorgenteManager.NewSorgenteHandle(0), "rw"));
		CDataIndex oIndex = new CDataIndex();
		WriteBody(oBody, oIndex, null);
		oIndex.ToSorgente(oCSorgente);
		CSharedBuffer oBuffer = oBody.GetBuffer();
		oCSorgente.GetBuffer().MemWriteBytes(oBuffer.GetBytes(oBuffer.GetSize(), 0), -2);
	}

	private void WriteBody(CSorgente oBody, CDataIndex oIndex, Element oParent) throws ExpException {
		Element oElem = oIndex.Add(oParent, m_name, m_value, oBody.GetBuffer().GetPos());
		oBody.AddSection(new CInfoSection(m_name, m_value));
		oBody.AddSection(new CInfoSection("n", String.valueOf(m_children.size())));
		for (IExpSerializable oChild : m_children) {
			if (oChild instanceof CSerie) {
				((CSerie) oChild).WriteBody(oBody, oIndex, oElem);
			} else {
				CFloatMatrix oMatrix = (CFloatMatrix) oChild;
				oIndex.Add(oElem, oMatrix.m_name, oMatrix.m_value, oBody.GetBuffer().GetPos());
				oMatrix.ToSorgente(oBody);
			}
		}
	}

	// l'indice sta davanti solo alla radice: il nodo letto da CDataBrowser parte dal corpo
	public void FromSorgente(CSorgente oCSorgente) throws IllegalArgumentException, ExpException {
		if (!NextIsInfo(oCSorgente))
			new CDataIndex().FromSorgente(oCSorgente);
		CInfoSection oInfo = oCSorgente.NextInfoSection();
		m_name = oInfo.GetInfoName();
		m_value = oInfo.GetInfoValue();
		oInfo = oCSorgente.NextInfoSection();
		if (!oInfo.GetInfoName().equals("n"))
			throw new IllegalArgumentException("CSerie.FromSorgente: manca il numero dei figli");
		m_children.clear();
		for (int i = Integer.parseInt(oInfo.GetInfoValue()); i > 0; i--) {
			IExpSerializable oChild = NextIsInfo(oCSorgente) ? new CSerie() : new CFloatMatrix();
			oChild.FromSorgente(oCSorgente);
			m_children.add(oChild);
		}
	}

	// i figli stanno nel corpo
	public void GetTable(CSerializableTable table) {
	}

	// la prossima sezione e' info (una CSerie)? La posizione non cambia.
	static boolean NextIsInfo(CSorgente oCSorgente) throws ExpException {
		CSharedBuffer oBuffer = oCSorgente.GetBuffer();
		int iPos = oBuffer.GetPos();
		CSection oCSection = oCSorgente.NextSection();
		oBuffer.SetPos(iPos, CSharedBuffer.BufferModeReading);
		return oCSection instanceof CInfoSection;
	}
}
