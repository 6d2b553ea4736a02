/*
 * Checks that CSensorData.FromSorgente reads a sorgente made of info sections in a fixed order
 * followed by one data section. It also checks that a sorgente with the first two keys swapped, or
 * with a data section carrying another GUID, is refused with IllegalArgumentException.
 */
package Experience.Data;

import static org.junit.jupiter.api.Assertions.*;

import Experience.Corba.StructuresDefinition.CGUID;
import Experience.Corba.StructuresDefinition.CSorgenteHandle;
import Experience.Data.Sensors.CSensorData;
import Experience.Lib.*;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Util.Codes4CDataSections;
import org.junit.jupiter.api.Test;

class SerializationRulesTest {
	static final String D = "2024-01-02 03:04:05";

	/**
	 * Wraps a shared buffer opened "rw" for the handle in a new sorgente; AddSection then writes
	 * into that buffer.
	 */
	static CSorgente Sorgente(CSorgenteHandle oHandle) throws ExpException {
		return CSorgenteManager.NewSorgente(CSharedBufferManager.Create(oHandle, "rw"));
	}

	// le otto sezioni info di CSensorData, un attributo, poi la sezione dati con guid
	static CSorgente Sensor(String sFirst, String sSecond, CGUID guid) throws ExpException {
		CSorgente s = Sorgente(CSorgenteManager.NewSorgenteHandle(0));
		// Key/value pairs in order; the first and third keys are parameters so a test can swap
		// Name and Type.
		String[] as = { sFirst, "n", sSecond, "t", "Value", "v", "refDate", D, "dispDate", D, "acqDate", D,
				"visArea", "3", "gateway", "g", "modelType", "9" };
		for (int i = 0; i < as.length; i += 2)
			s.AddSection(new CInfoSection(as[i], as[i + 1]));
		s.AddSection(new CDataSection(guid, new byte[1]));
		// Rewinds the buffer to position 0 in reading mode, so that FromSorgente starts at the
		// first section.
		s.GetBuffer().SetPos(0, CSharedBuffer.BufferModeReading);
		return s;
	}

	@Test
	void sensorFromSorgenteChecksOrderAndGuid() throws ExpException {
		CSensorData o = new CSensorData("", "", "");
		o.FromSorgente(Sensor("Name", "Type", Codes4CDataSections.CGUID_CSensorData));
		// Each info value lands in its own field: name, type, reference value, acquisition date,
		// visibility area, gateway, and the modelType attribute.
		assertEquals("n t v " + D + " 3 g 9", o.GetName() + " " + o.GetType() + " " + o.GetReferenceValue() + " "
				+ o.m_acquisitionDate + " " + o.m_visibilityArea + " " + o.m_gateway + " " + o.GetAttribute("modelType"));
		// Swapped Name and Type keys are refused, so the keys are checked by position.
		assertThrows(IllegalArgumentException.class,
				() -> new CSensorData("", "", "").FromSorgente(Sensor("Type", "Name", Codes4CDataSections.CGUID_CSensorData)));
		// A data section whose GUID belongs to another type is also refused.
		assertThrows(IllegalArgumentException.class,
				() -> new CSensorData("", "", "").FromSorgente(Sensor("Name", "Type", Codes4CDataSections.CGUID_CMeteoModel)));
	}
}
