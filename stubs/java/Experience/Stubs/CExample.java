// Esempio del README contro l'host stand-in
package Experience.Stubs;

import java.util.Arrays;
import java.util.Vector;

import Experience.Corba.StructuresDefinition.MSGBrowserElement;
import Experience.Corba.StructuresDefinition.SensorAnag;
import Experience.Corba.StructuresDefinition.StationAnagEx;
import Experience.Data.ExpDate;
import Experience.Data.GeoRef.GeoWindow;
import Experience.Lib.Services.StationService.SensorClass;
import Experience.Lib.Suppliers.Drops.EObservationType;
import Experience.Lib.Suppliers.Drops.SrvDROPS;
import Experience.Lib.Suppliers.Drops.AcroFourSuppliers.CDataStationSupplier;
import Experience.Lib.Suppliers.Drops.AcroFourSuppliers.CIdrogrammiSupplier;
import Experience.Lib.Suppliers.Drops.AcroFourSuppliers.CMSGSupplier;
import Experience.Lib.Suppliers.Drops.AcroFourSuppliers.LAMISupplier;
import Experience.Lib.Suppliers.Drops.AcroFourSuppliers.CObservationDatas;
import Experience.Lib.Suppliers.Drops.AcroFourSuppliers.CObservationSupplier;
import Experience.Lib.Suppliers.Drops.AcroFourSuppliers.DataOut;
import Experience.Lib.Suppliers.Drops.AcroFourSuppliers.SensorMapDrops;
import Experience.Lib.TimeSeries.TimeSeriesIrr;
import Experience.Lib.Util.ExpDropsClient.ExpDropsClient;

/**
 * Esempio del README: usa i supplier DROPS contro l'host in esecuzione (CStandInHost) e stampa i
 * risultati. Uso: java ... Experience.Stubs.CExample [host [porta]] (default localhost 1922).
 */
public class CExample {
	public static void main(String[] args) throws Exception {
		SrvDROPS.setSrvExpDropsApp(args.length > 0 ? args[0] : "localhost");
		SrvDROPS.setPortExpDropsApp(args.length > 1 ? Integer.parseInt(args[1]) : ExpDropsClient.DEFAULT_PORT);
		SrvDROPS.Init();

		CDataStationSupplier oStations = new CDataStationSupplier();
		Vector<StationAnagEx> aoAll = oStations.GetAllStation(EObservationType.TEMPERATURA, "", "");
		System.out.println("Stazioni con termometro: " + aoAll.size());
		for (StationAnagEx o : aoAll) {
			StringBuilder sSensors = new StringBuilder();
			for (SensorAnag oS : o.m_arrSensorsAnag)
				sSensors.append(' ').append(SensorClass.FromClass(oS.m_iClass));
			System.out.println("  " + o.m_iStationId + " " + o.m_sName + " (" + o.m_sCode + ") lat " + o.m_fLat + " lon " + o.m_fLon + " quota " + o.m_iAltitude + " m, sensori:" + sSensors);
		}
		Vector<StationAnagEx> aoRain = oStations.GetByArea(new GeoWindow(8.0f, 44.5f, 9.0f, 45.0f), EObservationType.PRECIPITAZIONE);
		System.out.println("Pluviometri in 8-9E 44.5-45N: " + aoRain.size());
		Vector<StationAnagEx> aoTwo = oStations.GetByDataStationNames(new String[] {"Capo Marino", "Colle Alto"}, EObservationType.TEMPERATURA);

		CObservationSupplier oObs = new CObservationSupplier();
		CObservationDatas oDatas = oObs.GetByDataStations(new ExpDate("2024-05-01 06:00:00"), new ExpDate("2024-05-01 12:00:00"), 3600, aoTwo, EObservationType.TEMPERATURA);
		System.out.println("Temperature orarie (nodata " + oObs.GetNoDataValue() + "):");
		for (int t = 0; t < oDatas.m_aoReferenceTimes.size(); t++)
			System.out.printf("  %s  %s %.1f  %s %.1f%n", oDatas.m_aoReferenceTimes.get(t), aoTwo.get(0).m_sName, oDatas.GetObservation(0, t), aoTwo.get(1).m_sName, oDatas.GetObservation(1, t));

		DataOut oRaw = new DataOut();
		aoAll = oStations.GetAllStation(EObservationType.PRECIPITAZIONE, "", "");
		oObs.GetByDataStations_Raw(new ExpDate("2024-05-01 00:00:00"), new ExpDate("2024-05-01 23:59:59"), aoAll, EObservationType.PRECIPITAZIONE, oRaw);
		System.out.println("Serie grezze di precipitazione, passo comune " + oRaw.i_mcm_TimeStep + " s:");
		for (int i = 0; i < oRaw.a2fData.length; i++)
			System.out.println("  " + aoAll.get(i).m_sName + ": " + oRaw.a2fData[i].length + " valori dal " + new ExpDate(oRaw.a1iStartTime[i]) + " passo " + oRaw.a1iTimeStep[i]);

		SensorMapDrops oMap = oObs.GetMapEx(8.0f, 44.0f, 9.0f, 45.0f, 0.25f, 0.25f, "2024-05-01 09:00:00", "2024-05-01 12:00:00", 0.3f, -1f, SensorClass.TERMOMETRO.getSensorClass(), "");
		System.out.println("Mappa temperatura " + oMap.m_iDimX + "x" + oMap.m_iDimY + ", stazioni valide " + oMap.m_iNumValidStations + "/" + oMap.m_iNumTotalStations + " (-1 fuori raggio):");
		Print(oMap);
		SensorMapDrops oReg = oObs.InterpolateWithLinearRegression(0, 8.0f, 44.0f, 9.0f, 45.0f, 0.25f, 0.25f, "2024-05-01 09:00:00", "2024-05-01 12:00:00", 0.3f);
		System.out.println("Regressione sulla quota " + oReg.m_iDimX + "x" + oReg.m_iDimY + ":");
		Print(oReg);

		// Idrogrammi attraverso il servizio TimeSeries (serve -Djava.library.path=target/native)
		CIdrogrammiSupplier oIdro = new CIdrogrammiSupplier();
		oIdro.InsertIdrogramma(new double[][] {{0}, {1}, {2}}, new double[][] {{10, 12}, {15, 14}, {11, 13}}, "Entella", "Esempio", "Base", "2024-05-01 00:00:00", new int[] {0, 2});
		for (TimeSeriesIrr oTS : oIdro.GetTimeSeries("2024-05-01 00:00:00", "Entella", "Esempio", "Base"))
			System.out.print("Idrogramma:" + System.lineSeparator() + oTS);

		// Campi del modello meteo attraverso il servizio MeteoModels
		LAMISupplier oLami = new LAMISupplier("LAMI");
		String[] asVar = oLami.GetVariables();
		ExpDate[] aoRuns = oLami.GetReferenceDates(new ExpDate(ExpDate.Now().GetTime() - 86400).GetString(), ExpDate.Now().GetString());
		System.out.println("LAMI run " + Arrays.toString(aoRuns) + " variabili " + Arrays.toString(asVar));
		if (asVar != null && aoRuns.length > 0 && oLami.LoadVariable(aoRuns[aoRuns.length - 1].GetString(), asVar[0])) {
			String[] asDates = oLami.GetDates();
			float[] afImg = oLami.GetImageAt(oLami.GetLevels()[0], asDates[0]);
			System.out.println("  " + asVar[0] + " " + asDates[0] + " " + oLami.GetDimX() + "x" + oLami.GetDimY() + ": " + Arrays.toString(afImg));
		}

		// Dati MSG attraverso il servizio MSGService (immagini nella tabella msg_image di PostgreSQL)
		CMSGSupplier oMsg = new CMSGSupplier();
		for (MSGBrowserElement o : oMsg.GetAvailableChannelByDate("01-01-2000 00:00", "01-01-2100 00:00"))
			System.out.println("MSG " + o.m_chanName + " " + o.m_date + ": " + Arrays.toString(oMsg.GetBrightnessDirect(o.m_chanName, o.m_date).m_buffer));
	}

	// Righe da nord a sud
	private static void Print(SensorMapDrops oMap) {
		for (int y = oMap.m_iDimY - 1; y >= 0; y--) {
			StringBuilder s = new StringBuilder(" ");
			for (int x = 0; x < oMap.m_iDimX; x++)
				s.append(String.format(" %7.1f", oMap.m_afMap[y * oMap.m_iDimX + x]));
			System.out.println(s);
		}
	}
}
