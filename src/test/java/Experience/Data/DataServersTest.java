/*
 * Integration tests for the sensor-data and meteo-model data servers, each activated on the root
 * POA and called through an ORB reference. Objects are serialized with CSorgenteManager, inserted
 * under a random GUID, selected back by attributes and read again. Round trips are checked by
 * comparing Dump strings. A random modelType per test keeps rows from earlier runs out of the
 * selection counts. The SQL server address is set once before all tests.
 */
package Experience.Data;

import static org.junit.jupiter.api.Assertions.*;

import Experience.Corba.DataServer.IDataServer;
import Experience.Corba.DataServer.IDataServerPOA;
import Experience.Corba.StructuresDefinition.*;
import Experience.Data.MeteoModel.CMeteoModel;
import Experience.Data.MeteoModel.CMeteoModelDataServer;
import Experience.Data.Sensors.CSensorData;
import Experience.Data.Sensors.CSensorDataDataServer;
import Experience.Lib.API.CMediatore;
import Experience.Lib.IExpSerializable;
import Experience.Lib.CSorgenteManager;
import Experience.Lib.Suppliers.Drops.SrvDROPS;
import java.util.Arrays;
import java.util.Random;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

// I due data server sulla MariaDB locale (.ci/db-data.sh), chiamati attraverso l'ORB
class DataServersTest {
	static final Random RND = new Random();
	/**
	 * Reference, availability and acquisition times written into every inserted record and checked
	 * again after reading.
	 */
	static final String REF = "2024-03-01 12:00:00", DISP = "2024-03-01 13:30:00", ACQ = "2024-03-01 11:15:00";

	@BeforeAll
	static void Sql() {
		SrvDROPS.setServerSQL("127.0.0.1");
	}

	static IDataServer Activate(IDataServerPOA oServant) throws Exception {
		// Turning the reference into a string and back through GetComponent makes every test call
		// go through the ORB rather than straight to the servant.
		org.omg.CORBA.Object oRef = CMediatore.GetRootPOA().servant_to_reference(oServant);
		return (IDataServer) CMediatore.GetComponent(CMediatore.GetORB().object_to_string(oRef));
	}

	static CAttribute[] Attrs(String... as) {
		// Pairs consecutive strings as name and value; integer division drops an odd trailing
		// string, so 5 strings give 2 attributes.
		CAttribute[] ao = new CAttribute[as.length / 2];
		for (int i = 0; i < ao.length; i++)
			ao[i] = new CAttribute(as[2 * i], as[2 * i + 1]);
		return ao;
	}

	static String Dump(IExpSerializable o) {
		// Anything that is not a CFloatMatrix is treated as a CSerie. Children are appended
		// recursively in order, so both structure and order affect the comparison.
		if (o instanceof CFloatMatrix m)
			return m.m_name + "=" + m.m_value + ":" + m.m_numRows + "x" + m.m_numCols + Arrays.toString(m.m_values);
		CSerie s = (CSerie) o;
		StringBuilder b = new StringBuilder(s.m_name + "=" + s.m_value + "[");
		for (IExpSerializable c : s.m_children)
			b.append(Dump(c));
		return b + "]";
	}

	static CFloatMatrix Matrix(String sName, String sValue, int iRows, int iCols, float... af) {
		CFloatMatrix m = new CFloatMatrix();
		m.m_name = sName;
		m.m_value = sValue;
		m.m_numRows = iRows;
		m.m_numCols = iCols;
		m.m_values = af;
		return m;
	}

	// radice / probabilita / quota 1000, 2000 / tempo 0, 6 / immagine sProb con valori quota+tempo
	static CSerie Tree(String sProb) {
		// Builds four images; for example, quota 2000 and tempo 6 give the values 2006 and -2006.
		CSerie oProb = new CSerie("probabilita", "");
		for (int q = 1000; q <= 2000; q += 1000) {
			CSerie oQuota = new CSerie("quota", "" + q);
			for (int t = 0; t <= 6; t += 6) {
				CSerie oTempo = new CSerie("tempo", "" + t);
				oTempo.m_children.add(Matrix("immagine", sProb, 1, 2, q + t, -q - t));
				oQuota.m_children.add(oTempo);
			}
			oProb.m_children.add(oQuota);
		}
		CSerie oRoot = new CSerie("immagini", "");
		oRoot.m_children.add(oProb);
		return oRoot;
	}

	@Test
	void sensorDataServer() throws Exception {
		IDataServer oSrv = Activate(new CSensorDataDataServer());
		// The random type stays below 2^30, so iType + 1 is always another positive type with no
		// records.
		int iType = RND.nextInt(1 << 30);
		String sType = "" + iType;
		CSensorData oData = new CSensorData("n", "v", "t");
		oData.m_referenceDate.SetString(REF);
		oData.m_disponibilityDate.SetString(DISP);
		oData.m_acquisitionDate.SetString(ACQ);
		oData.m_gateway = "gw1";
		oData.m_visibilityArea = 7;
		oData.GetAttributes().Add(new CAttribute("modelType", sType));
		oData.m_cImage = new CSerie("img", "1");
		oData.m_cImage.m_children.add(Matrix("a", "1", 1, 2, 1, 2));
		oData.m_cImage.m_children.add(Matrix("b", "2", 2, 1, 3, 4.5f));
		CGUID oGuid = new CGUID(RND.nextLong(), RND.nextLong());
		// 0 is the success code for Insert, SelectGUID and GetRecord.
		assertEquals(0, oSrv.Insert(CSorgenteManager.Serialize(oData), oGuid));

		CGuidVectorHolder oFound = new CGuidVectorHolder();
		// The selection time falls between the reference and availability times, and exactly one
		// GUID must match this test's type.
		assertEquals(0, oSrv.SelectGUID(Attrs("modelType", sType, "refDate", REF, "dispDate", "2024-03-01 13:00:00"), oFound));
		assertEquals(1, oFound.value.length);
		assertEquals(oGuid.m_lMostSig, oFound.value[0].m_lMostSig);
		assertEquals(oGuid.m_lLeastSig, oFound.value[0].m_lLeastSig);
		// A type with no records still returns success, with an empty array.
		assertEquals(0, oSrv.SelectGUID(Attrs("modelType", "" + (iType + 1), "refDate", REF, "dispDate", "2024-03-01 13:00:00"), oFound));
		assertEquals(0, oFound.value.length);
		// Without modelType the server answers -1.
		assertEquals(-1, oSrv.SelectGUID(Attrs("refDate", REF, "dispDate", "2024-03-01 13:00:00"), oFound));
		// The sensor server rejects a bare CSerie with -1.
		assertEquals(-1, oSrv.Insert(CSorgenteManager.Serialize(new CSerie("img", "1")), new CGUID(RND.nextLong(), 2)));

		CSorgenteHandleHolder oRecord = new CSorgenteHandleHolder();
		assertEquals(0, oSrv.GetRecord(oGuid, oRecord));
		CSensorData oBack = new CSensorData("", "", "");
		CSorgenteManager.Deserialize(oRecord.value, oBack);
		// The scalar fields are compared as one concatenated string.
		assertEquals(REF + DISP + ACQ + "gw1" + 7, oBack.m_referenceDate.GetString() + oBack.m_disponibilityDate.GetString()
				+ oBack.m_acquisitionDate.GetString() + oBack.m_gateway + oBack.m_visibilityArea);
		assertEquals(Dump(oData.m_cImage), Dump(oBack.m_cImage));
	}

	static CGUID InsertModel(IDataServer oSrv, String sType, String sProb) throws Exception {
		CMeteoModel oModel = new CMeteoModel("lam", "v", "t");
		oModel.m_referenceDate.SetString(REF);
		oModel.m_disponibilityDate.SetString(DISP);
		oModel.m_acquisitionDate.SetString(ACQ);
		oModel.m_gateway = "gw2";
		// The dimensions match Tree: two quotas, two times, one probability and 1x2 images.
		oModel.m_numQuotas = oModel.m_numTimes = oModel.m_numCols = 2;
		oModel.m_numProbabilities = oModel.m_numRows = 1;
		oModel.GetAttributes().Add(new CAttribute("modelType", sType));
		oModel.m_images = Tree(sProb);
		CGUID oGuid = new CGUID(RND.nextLong(), RND.nextLong());
		assertEquals(0, oSrv.Insert(CSorgenteManager.Serialize(oModel), oGuid));
		return oGuid;
	}

	static String Record(IDataServer oSrv, CGUID oGuid) throws Exception {
		CSorgenteHandleHolder oRecord = new CSorgenteHandleHolder();
		assertEquals(0, oSrv.GetRecord(oGuid, oRecord));
		CSerie oAll = new CSerie();
		CSorgenteManager.Deserialize(oRecord.value, oAll);
		return Dump(oAll);
	}

	// due record di un tipo: ciascuno letto per il suo GUID; poi un tipo senza record da' un array vuoto
	@Test
	void meteoModelDataServer() throws Exception {
		IDataServer oSrv = Activate(new CMeteoModelDataServer());
		int iType = RND.nextInt(1 << 30);
		String sType = "" + iType;
		// Both records share the type and differ only in the probability value on their images.
		CGUID oGuid = InsertModel(oSrv, sType, "50"), oGuid2 = InsertModel(oSrv, sType, "90");

		String[] asSel = { "modelType", sType, "refDate", REF, "realDate", "2024-03-01 13:00:00" };
		CGuidVectorHolder oFound = new CGuidVectorHolder();
		assertEquals(0, oSrv.SelectGUID(Attrs(asSel), oFound));
		assertEquals(2, oFound.value.length);
		assertEquals(Dump(Tree("50")), Record(oSrv, oGuid));
		assertEquals(Dump(Tree("90")), Record(oSrv, oGuid2));

		CSorgenteHandleHolder oRecord = new CSorgenteHandleHolder();
		// Copies into 12 slots, then fills slots 6 to 11 with quota, time and probability so that
		// a single image is selected.
		String[] asOne = Arrays.copyOf(asSel, 12);
		System.arraycopy(new String[] { "quota", "2000", "time", "6", "probability", "50" }, 0, asOne, 6, 6);
		assertEquals(0, oSrv.SelectGUID(Attrs(asOne), oFound));
		// GetRecord on the same GUID now returns only the image chosen by the preceding
		// SelectGUID: quota 2000 plus time 6 gives 2006.
		assertEquals(0, oSrv.GetRecord(oGuid, oRecord));
		CFloatMatrix oImage = new CFloatMatrix();
		CSorgenteManager.Deserialize(oRecord.value, oImage);
		assertEquals("immagine=50:1x2[2006.0, -2006.0]", Dump(oImage));

		// With no time given, the record is the series over both times at quota 1000, with values
		// 1000 and 1006.
		String[] asSerie = { asSel[0], asSel[1], asSel[2], asSel[3], asSel[4], asSel[5], "quota", "1000", "probability", "50" };
		assertEquals(0, oSrv.SelectGUID(Attrs(asSerie), oFound));
		assertEquals(0, oSrv.GetRecord(oGuid, oRecord));
		CSerie oSerie = new CSerie();
		CSorgenteManager.Deserialize(oRecord.value, oSerie);
		assertEquals("=[immagine=50:1x2[1000.0, -1000.0]immagine=50:1x2[1006.0, -1006.0]]", Dump(oSerie));

		// The index of the second record lists four images with value 90, one for each quota and
		// time pair.
		assertEquals(0, oSrv.GetIndex(oGuid2, oRecord));
		CDataIndex oIndex = new CDataIndex();
		CSorgenteManager.Deserialize(oRecord.value, oIndex);
		assertEquals(4, oIndex.Select("//elem[@name='immagine'][@value='90']").getLength());

		assertEquals(0, oSrv.SelectGUID(Attrs("modelType", "" + (iType + 1), "refDate", REF, "realDate", asSel[5]), oFound));
		assertEquals(0, oFound.value.length);
		// A fresh servant asked for an unknown GUID answers -1.
		assertEquals(-1, Activate(new CMeteoModelDataServer()).GetRecord(new CGUID(RND.nextLong(), 1), oRecord));
	}
}
