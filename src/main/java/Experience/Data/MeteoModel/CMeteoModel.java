/*
 * Serializes a weather model record as a fixed sequence of named info sections, then its free
 * attributes as further info sections, then a one-byte data section tagged CGUID_CMeteoModel that
 * closes the record. ToSorgente and FromSorgente must list the fields in the same order, because
 * NextInfo checks each name as it reads. GetTable hands m_images to the serializer, which writes
 * or reads that CSerie right after the record.
 */
package Experience.Data.MeteoModel;

import Experience.Corba.StructuresDefinition.CAttribute;
import Experience.Data.CDataElement;
import Experience.Data.CSerializableTable;
import Experience.Data.CSerie;
import Experience.Data.ExpDate;
import Experience.Lib.CDataSection;
import Experience.Lib.CInfoSection;
import Experience.Lib.CSection;
import Experience.Lib.CSorgente;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Util.Codes4CDataSections;

/**
 * Uscita di un modello meteo: come CSensorData, sezioni info in ordine fisso, attributi liberi,
 * una sezione dati CGUID_CMeteoModel; le immagini (m_images) seguono nella tabella.
 */
public class CMeteoModel extends CDataElement {
	public ExpDate m_acquisitionDate = new ExpDate();
	public ExpDate m_disponibilityDate = new ExpDate();
	public ExpDate m_referenceDate = new ExpDate();
	public int m_dataMeasureUnit;
	public int m_visibilityArea;
	public int m_numCols;
	public int m_numRows;
	public int m_numProbabilities;
	public int m_numQuotas;
	public int m_numTimes;
	public String m_gateway = "";
	/**
	 * Starts empty; its content travels after this record through GetTable, not inside the
	 * sections written here.
	 */
	public CSerie m_images = new CSerie();

	public CMeteoModel(String name, String referenceValue, String type) {
		super(name, referenceValue, type);
	}

	@Override
	public void FromSorgente(CSorgente oCSorgente) throws IllegalArgumentException, ExpException {
		if (oCSorgente == null)
			throw new IllegalArgumentException("CMeteoModel.FromSorgente: oCSorgente == null");
		// Each NextInfo call throws IllegalArgumentException when the next name differs, so a
		// stream whose fields are reordered fails at the first difference.
		m_name = NextInfo(oCSorgente, "Name");
		m_type = NextInfo(oCSorgente, "Type");
		m_referenceValue = NextInfo(oCSorgente, "Value");
		// Dates must be in ExpDate text form; a malformed value throws ExpException.
		m_referenceDate.SetString(NextInfo(oCSorgente, "refDate"));
		m_disponibilityDate.SetString(NextInfo(oCSorgente, "dispDate"));
		m_acquisitionDate.SetString(NextInfo(oCSorgente, "acqDate"));
		// parseInt throws NumberFormatException on a non-numeric value, and that exception is not
		// wrapped.
		m_visibilityArea = Integer.parseInt(NextInfo(oCSorgente, "visArea"));
		m_gateway = NextInfo(oCSorgente, "gateway");
		m_dataMeasureUnit = Integer.parseInt(NextInfo(oCSorgente, "measureUnit"));
		m_numCols = Integer.parseInt(NextInfo(oCSorgente, "numCols"));
		m_numRows = Integer.parseInt(NextInfo(oCSorgente, "numRows"));
		m_numProbabilities = Integer.parseInt(NextInfo(oCSorgente, "numProbabilities"));
		m_numQuotas = Integer.parseInt(NextInfo(oCSorgente, "numQuotas"));
		m_numTimes = Integer.parseInt(NextInfo(oCSorgente, "numTimes"));

		// attributi fino alla sezione dati
		CSection oCSection = oCSorgente.NextSection();
		// Attribute names are not checked, so any info section after the fixed fields becomes an
		// attribute; a null section at the terminator ends the loop and fails the check below.
		while (oCSection instanceof CInfoSection) {
			CInfoSection oInfo = (CInfoSection) oCSection;
			m_attributes.Add(new CAttribute(oInfo.GetInfoName(), oInfo.GetInfoValue()));
			oCSection = oCSorgente.NextSection();
		}
		// The GUID is compared half by half; the data byte itself is not examined.
		if (!(oCSection instanceof CDataSection)
				|| ((CDataSection) oCSection).m_GUID.m_lMostSig != Codes4CDataSections.CGUID_CMeteoModel.m_lMostSig
				|| ((CDataSection) oCSection).m_GUID.m_lLeastSig != Codes4CDataSections.CGUID_CMeteoModel.m_lLeastSig)
			throw new IllegalArgumentException("CMeteoModel.FromSorgente: manca la sezione dati CMeteoModel");
	}

	@Override
	public void ToSorgente(CSorgente oCSorgente) throws ExpException {
		if (oCSorgente == null)
			throw new IllegalArgumentException("CMeteoModel.ToSorgente: oCSorgente == null");
		// The order here must match the NextInfo calls in FromSorgente, and a null name, type or
		// value would fail when AddSection encodes it.
		String[][] aasInfo = { { "Name", GetName() }, { "Type", GetType() }, { "Value", GetReferenceValue() },
				{ "refDate", m_referenceDate.GetString() }, { "dispDate", m_disponibilityDate.GetString() },
				{ "acqDate", m_acquisitionDate.GetString() }, { "visArea", String.valueOf(m_visibilityArea) },
				{ "gateway", m_gateway }, { "measureUnit", String.valueOf(m_dataMeasureUnit) },
				{ "numCols", String.valueOf(m_numCols) }, { "numRows", String.valueOf(m_numRows) },
				{ "numProbabilities", String.valueOf(m_numProbabilities) },
				{ "numQuotas", String.valueOf(m_numQuotas) }, { "numTimes", String.valueOf(m_numTimes) } };
		for (String[] asInfo : aasInfo)
			oCSorgente.AddSection(new CInfoSection(asInfo[0], asInfo[1]));
		for (CAttribute oCAttribute : GetAttributes().GetAttributes())
			oCSorgente.AddSection(new CInfoSection(oCAttribute.m_name, oCAttribute.m_value));
		// come CSensorData: un solo byte, si controlla il GUID
		oCSorgente.AddSection(new CDataSection(Codes4CDataSections.CGUID_CMeteoModel, new byte[1]));
	}

	@Override
	public void GetTable(CSerializableTable table) {
		if (table == null)
			throw new IllegalArgumentException("CMeteoModel.GetTable: table == null");
		// m_images is added by reference, so on reading the serializer fills this same CSerie,
		// whose FromSorgente clears its old children first.
		table.add(m_images);
	}
}
