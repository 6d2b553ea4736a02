package Experience.Data;

import static Experience.Data.DataServersTest.Dump;
import static Experience.Data.DataServersTest.Tree;
import static org.junit.jupiter.api.Assertions.*;

import Experience.Corba.StructuresDefinition.CGUID;
import Experience.Corba.StructuresDefinition.CSorgenteHandle;
import Experience.Data.MeteoModel.CMeteoModelIndexer;
import Experience.Data.Sensors.CSensorData;
import Experience.Lib.*;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Util.Codes4CDataSections;
import org.junit.jupiter.api.Test;

class SerializationRulesTest {
	static final String D = "2024-01-02 03:04:05";

	static CSorgente Sorgente(CSorgenteHandle oHandle) throws ExpException {
		return CSorgenteManager.NewSorgente(CSharedBufferManager.Create(oHandle, "rw"));
	}

	// le otto sezioni info di CSensorData, un attributo, poi la sezione dati con guid
	static CSorgente Sensor(String sFirst, String sSecond, CGUID guid) throws ExpException {
		CSorgente s = Sorgente(CSorgenteManager.NewSorgenteHandle(0));
		String[] as = { sFirst, "n", sSecond, "t", "Value", "v", "refDate", D, "dispDate", D, "acqDate", D,
				"visArea", "3", "gateway", "g", "modelType", "9" };
		for (int i = 0; i < as.length; i += 2)
			s.AddSection(new CInfoSection(as[i], as[i + 1]));
		s.AddSection(new CDataSection(guid, new byte[1]));
		s.GetBuffer().SetPos(0, CSharedBuffer.BufferModeReading);
		return s;
	}

	@Test
	void sensorFromSorgenteChecksOrderAndGuid() throws ExpException {
		CSensorData o = new CSensorData("", "", "");
		o.FromSorgente(Sensor("Name", "Type", Codes4CDataSections.CGUID_CSensorData));
		assertEquals("n t v " + D + " 3 g 9", o.GetName() + " " + o.GetType() + " " + o.GetReferenceValue() + " "
				+ o.m_acquisitionDate + " " + o.m_visibilityArea + " " + o.m_gateway + " " + o.GetAttribute("modelType"));
		assertThrows(IllegalArgumentException.class,
				() -> new CSensorData("", "", "").FromSorgente(Sensor("Type", "Name", Codes4CDataSections.CGUID_CSensorData)));
		assertThrows(IllegalArgumentException.class,
				() -> new CSensorData("", "", "").FromSorgente(Sensor("Name", "Type", Codes4CDataSections.CGUID_CMeteoModel)));
	}

	@Test
	void serieRoundTripKeepsTreeAndBytes() throws ExpException {
		CSorgenteHandle oHandle = CSorgenteManager.Serialize(Tree());
		CSerie oBack = new CSerie();
		CSorgenteManager.Deserialize(oHandle, oBack);
		assertEquals(Dump(Tree()), Dump(oBack));
		assertTrue(Dump(oBack).startsWith("immagini=[probabilita=[quota=1000[tempo=0[immagine=50:1x2[1000.0, -1000.0]]"));
		// GetBytes(GetSize(), 0) e MemWriteBytes(.., -2) ridanno gli stessi byte (il tappo 0 una volta)
		CSharedBuffer oCopy = CSharedBufferManager.Create(CSorgenteManager.NewSorgenteHandle(0), "rw");
		oCopy.MemWriteBytes(CSharedBufferManager.Create(oHandle, "r").GetBytes(oHandle.m_abBuffer.length, 0), -2);
		assertArrayEquals(oHandle.m_abBuffer, oCopy.GetBufHandle().m_abBuffer);
		assertThrows(ExpException.class, () -> CSharedBufferManager.Create(oHandle, "r").MemWriteBytes(new byte[1], -1));
	}

	@Test
	void indexFindsElementByPath() throws ExpException {
		CSorgente s = Sorgente(CSorgenteManager.Serialize(Tree()));
		CExpSingleObjectSerializer oSerializer = new CExpSingleObjectSerializer();
		oSerializer.SetSorgente(s);
		CDataBrowser oBrowser = new CDataBrowser(s, oSerializer);
		CMeteoModelIndexer oIndexer = new CMeteoModelIndexer(oBrowser.GetIndex());
		CFloatMatrix oImage = new CFloatMatrix();
		oBrowser.GetElement(oIndexer.EntryForImageAt("1000", "6", "50"), oImage);
		assertEquals("immagine=50:1x2[1006.0, -1006.0]", Dump(oImage));
		CSerie oTempo = new CSerie();
		oBrowser.GetElement(new CDataIndexEntry("/elem/elem/elem[@value='2000']/elem[@value='0']"), oTempo);
		assertEquals("tempo=0[immagine=50:1x2[2000.0, -2000.0]]", Dump(oTempo));
		assertThrows(ExpException.class, () -> oBrowser.GetElement(oIndexer.EntryForImageAt("3000", "6", "50"), oImage));
	}
}
