/*
 * Holds one sensor data record and converts it to and from a CSorgente section stream. ToSorgente
 * writes fixed info sections in the order Name, Type, Value, refDate, dispDate, acqDate, visArea,
 * gateway, then one info section per attribute, then a data section tagged with CGUID_CSensorData.
 * FromSorgente reads that same order back and throws at the first mismatch, so the two methods
 * must be changed together. The image series m_cImage is not part of that stream: GetTable hands
 * it to the caller's table instead.
 */
package Experience.Data.Sensors;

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

public class CSensorData extends CDataElement {

	public CSensorData(String name, String referenceValue, String type) {
		super(name, referenceValue, type);
	}

	/**
	 * The three dates go into the stream as ExpDate strings and into the database as timestamps;
	 * they keep their default ExpDate values until FromSorgente or the data server assigns them.
	 */
	public ExpDate m_referenceDate = new ExpDate();
	public ExpDate m_disponibilityDate = new ExpDate();
	public ExpDate m_acquisitionDate = new ExpDate();
	/**
	 * Written as the decimal text of visArea; FromSorgente parses it with Integer.parseInt, so
	 * non-integer text fails with NumberFormatException, which is itself an
	 * IllegalArgumentException.
	 */
	public int m_visibilityArea;
	public String m_gateway = "";
	/**
	 * Not written by ToSorgente nor read by FromSorgente; GetTable exposes it, and the data server
	 * stores it separately as the binData column.
	 */
	public CSerie m_cImage = new CSerie();

	@Override
	public void FromSorgente(CSorgente oCSorgente) throws IllegalArgumentException,
			ExpException {
		if (oCSorgente == null)
			throw new IllegalArgumentException(
					"CSensorData.FromSorgente: oCSorgente == null");

		CInfoSection oCInfoSection;

		// Name
		oCInfoSection = oCSorgente.NextInfoSection();
		// Fields are read by position: the next info section must carry exactly this name, so a
		// stream with every field present but in another order still fails here.
		if (!oCInfoSection.GetInfoName().equals("Name"))
			throw new IllegalArgumentException(
					"CSensorData.FromSorgente: oCInfoSection.GetInfoName() != 'Name'");
		m_name = oCInfoSection.GetInfoValue();

		// Type
		oCInfoSection = oCSorgente.NextInfoSection();
		if (!oCInfoSection.GetInfoName().equals("Type"))
			throw new IllegalArgumentException(
					"CSensorData.FromSorgente: oCInfoSection.GetInfoName() != 'Type'");
		m_type = oCInfoSection.GetInfoValue();

		// ReferenceValue
		oCInfoSection = oCSorgente.NextInfoSection();
		if (!oCInfoSection.GetInfoName().equals("Value"))
			throw new IllegalArgumentException(
					"CSensorData.FromSorgente: oCInfoSection.GetInfoName() != 'Value'");
		m_referenceValue = oCInfoSection.GetInfoValue();

		//ReferenceDate
		oCInfoSection = oCSorgente.NextInfoSection();
		if (!oCInfoSection.GetInfoName().equals("refDate"))
			throw new IllegalArgumentException(
					"CSensorData.FromSorgente: oCInfoSection.GetInfoName() != 'refDate'");
		m_referenceDate.SetString(oCInfoSection.GetInfoValue());

		//DisponibilityDate
		oCInfoSection = oCSorgente.NextInfoSection();
		if (!oCInfoSection.GetInfoName().equals("dispDate"))
			throw new IllegalArgumentException(
					"CSensorData.FromSorgente: oCInfoSection.GetInfoName() != 'refDate'");
		m_disponibilityDate.SetString(oCInfoSection.GetInfoValue());

		//AcquisitionDate
		oCInfoSection = oCSorgente.NextInfoSection();
		if (!oCInfoSection.GetInfoName().equals("acqDate"))
			throw new IllegalArgumentException(
					"CSensorData.FromSorgente: oCInfoSection.GetInfoName() != 'refDate'");
		m_acquisitionDate.SetString(oCInfoSection.GetInfoValue());

		//VisibilityArea
		oCInfoSection = oCSorgente.NextInfoSection();
		if (!oCInfoSection.GetInfoName().equals("visArea"))
			throw new IllegalArgumentException(
					"CSensorData.FromSorgente: oCInfoSection.GetInfoName() != 'visibilityArea'");
		m_visibilityArea = Integer.parseInt(oCInfoSection.GetInfoValue());

		//gateway
		oCInfoSection = oCSorgente.NextInfoSection();
		if (!oCInfoSection.GetInfoName().equals("gateway"))
			throw new IllegalArgumentException(
					"CSensorData.FromSorgente: oCInfoSection.GetInfoName() != 'gateway'");
		m_gateway = oCInfoSection.GetInfoValue();

		// Attributes...
		CSection oCSection = oCSorgente.NextSection();
		// Every info section after gateway becomes an attribute, whatever its name, and the loop
		// stops at the first section that is not an info section. If NextSection yields null,
		// instanceof is false and the else branch below throws.
		while (oCSection instanceof CInfoSection) {
			// oCSection is Attribute
			CInfoSection oTmpInfoSection = (CInfoSection) oCSection;
			CAttribute oCAttribute = new CAttribute(oTmpInfoSection
					.GetInfoName(), oTmpInfoSection.GetInfoValue());

			m_attributes.Add(oCAttribute);
			oCSection = oCSorgente.NextSection();
		}

		// ==============
		// Data section (only the GUID is checked)
		// ==============
		if (oCSection instanceof CDataSection) {
			CDataSection oTmpDataSection = (CDataSection) oCSection;
			if (oTmpDataSection.m_GUID.m_lLeastSig != Codes4CDataSections.CGUID_CSensorData.m_lLeastSig)
				throw new IllegalArgumentException(
						"CSensorData.FromSorgente: oTmpDataSection.m_GUID.m_lLeastSig, valore non corretto");
			if (oTmpDataSection.m_GUID.m_lMostSig != Codes4CDataSections.CGUID_CSensorData.m_lMostSig)
				throw new IllegalArgumentException(
						"CSensorData.FromSorgente: oTmpDataSection.m_GUID.m_lMostSig, valore non corretto");

		} else
			throw new IllegalArgumentException(
					"CMeteoModel.FromSorgente: NextSection non ' ne Info ne Data");
	}

	@Override
	public void ToSorgente(CSorgente oCSorgente) throws ExpException {
		if (oCSorgente == null)
			throw new IllegalArgumentException(
					"CSensorData.ToSorgente: oCSorgente == null");

		CInfoSection oCInfoSection;

		// Name
		oCInfoSection = new CInfoSection("Name", GetName());
		oCSorgente.AddSection(oCInfoSection);

		// Type
		oCInfoSection = new CInfoSection("Type", GetType());
		oCSorgente.AddSection(oCInfoSection);

		// ReferenceValue
		oCInfoSection = new CInfoSection("Value", GetReferenceValue());
		oCSorgente.AddSection(oCInfoSection);

		//ReferenceDate
		oCInfoSection = new CInfoSection("refDate", m_referenceDate
				.GetString());
		oCSorgente.AddSection(oCInfoSection);

		//disponibilityDate
		oCInfoSection = new CInfoSection("dispDate", m_disponibilityDate
				.GetString());
		oCSorgente.AddSection(oCInfoSection);

		//acquisitionDate
		oCInfoSection = new CInfoSection("acqDate", m_acquisitionDate
				.GetString());
		oCSorgente.AddSection(oCInfoSection);

		//visibilityArea
		oCInfoSection = new CInfoSection("visArea", String
				.valueOf(m_visibilityArea));
		oCSorgente.AddSection(oCInfoSection);

		//gateway
		oCInfoSection = new CInfoSection("gateway", m_gateway);
		oCSorgente.AddSection(oCInfoSection);

		// Attributes...
		for (int i = 0; i < GetAttributes().GetAttributes().size(); i++) {
			CAttribute oCAttribute = GetAttributes()
					.GetAttributes().get(i);
			oCInfoSection = new CInfoSection(oCAttribute.m_name,
					oCAttribute.m_value);
			oCSorgente.AddSection(oCInfoSection);
		}

		// ==============
		// Data section with a single placeholder byte
		// ==============
		{
			// FromSorgente checks only this section's GUID, so the byte content written here is
			// never read back.
			byte[] abByte = new byte[1];
			abByte[0] = 0;

			CDataSection oCDataSection = new CDataSection(
					Codes4CDataSections.CGUID_CSensorData, abByte);
			oCSorgente.AddSection(oCDataSection);
		}

	}

	@Override
	public void GetTable(CSerializableTable table) {
		// A null table is rejected before anything is added; m_cImage is the only entry this
		// element contributes.
		if(table == null)
			throw new IllegalArgumentException(
					"CSensorData.GetTable: table == null");
		table.add(m_cImage);
	}

}
