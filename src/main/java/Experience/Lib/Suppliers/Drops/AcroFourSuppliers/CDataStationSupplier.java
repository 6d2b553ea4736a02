/*
 * Looks up station registry records through the DROPS station service and returns them as vectors
 * of StationAnagEx filtered by observation type. The single-station lookups send a
 * StationAnagHolder as an in/out argument to FillDataStationByName or FillDataStation. On return
 * code 0 they fetch that station's sensor list and keep the station only if one of its sensors
 * converts to the requested EObservationType. The plural variants loop over the single lookups and
 * concatenate the results, while the area and full-list queries pass a sensor-class filter
 * straight to the service and copy the returned array into a vector. Every service call in this
 * file uses the operations object and data source obtained from SrvDROPS.
 */
package Experience.Lib.Suppliers.Drops.AcroFourSuppliers;

import Experience.Corba.StructuresDefinition.SensorAnag;
import Experience.Corba.StructuresDefinition.StationAnag;
import Experience.Corba.StructuresDefinition.StationAnagEx;
import Experience.Corba.StructuresDefinition.StationAnagHolder;
import Experience.Corba.StructuresDefinition.SupplierAnag;
import Experience.Data.GeoRef.GeoWindow;
import Experience.Lib.Services.StationService.SensorClass;
import Experience.Lib.Suppliers.Drops.EObservationType;
import Experience.Lib.Suppliers.Drops.SrvDROPS;

import java.util.Vector;

public class CDataStationSupplier extends CDropsAcroFourSupplier {


	int m_aiSuppliers [] = {1,2,3,40,50};

	  public CDataStationSupplier( int [] aiSuppliers ) {
	  }
	  public CDataStationSupplier( double [] adSuppliers ) {
			  System.out.println("CDataStationSupplier Double constructor");
	  }
	  
	  public CDataStationSupplier()
	  {
		  
	  }
	  /**
	   * Returns a vector of at most one element: the station named sName if the service accepts
	   * the name with return code 0 and at least one of its sensors converts to ObservationType;
	   * otherwise it returns an empty vector, never null. Exceptions from the service are not
	   * caught and reach the caller.
	   */
	  public Vector<StationAnagEx> GetByDataStationName(String sName, EObservationType ObservationType) throws Exception
	  {

		  //Si crea l'holder della struttura da passare la suo parametro IN/OUT
		  StationAnagHolder oStationAnagHolder = new StationAnagHolder();
		  // The holder's value is both sent and read back; only the name is filled in here, and
		  // every other field starts at zero or an empty string so that no string field is null
		  // when the structure is marshalled.
		  oStationAnagHolder.value = new StationAnag();
		  oStationAnagHolder.value.m_sName = sName;
		  oStationAnagHolder.value.m_fLat = 0.0F;
		  oStationAnagHolder.value.m_fLon = 0.0F;
		  oStationAnagHolder.value.m_iAltitude = 0;
		  oStationAnagHolder.value.m_iStationId = 0;
		  oStationAnagHolder.value.m_sCity = "";
		  oStationAnagHolder.value.m_sCode = "";
		  oStationAnagHolder.value.m_sDistrict = "";
		  oStationAnagHolder.value.m_sNation = "";
		  oStationAnagHolder.value.m_sRegion = "";
		  
		  //Si crea il vettore da ritornare
		  Vector<StationAnagEx> retValue =  new Vector<StationAnagEx>();
		  
		  //si invoca al funzione del servizio con il suo dataconfig
		  int iRetCode = SrvDROPS.getStationServiceOperations().FillDataStationByName(SrvDROPS.getStationServiceDataSource(), oStationAnagHolder);
		  
		  //Se e' ritornato 0 allora si e' ottenuto un vero anagrafico di stazione
		  if ( iRetCode == 0 )
		  {
			  //Si costruisce la struttura di input per la chiamata al metodo per ottenere i sensori della stazione
			  int[] aiStationId = new int[1];
			  // The id is read from the holder after the call, so it is the one the service
			  // returned for this name rather than the zero set above.
			  aiStationId[0] = oStationAnagHolder.value.m_iStationId;
				  
			  //Si ottengono i sensori
			  SensorAnag[][] aoSensors = SrvDROPS.getStationServiceOperations().GetSensorList(SrvDROPS.getStationServiceDataSource(), aiStationId);

			  
			  // Only row 0 of the result is read, since a single station id was sent. The loop
			  // returns at the first matching sensor, so for sensor classes A, B, A and a request
			  // for A the vector still gets one entry, built at the first sensor.
			  for	 (SensorAnag oSensor : aoSensors[0])
			  {
				  //Controllo che sensore sia del tipo richiesto
				  SensorClass eClass =  SensorClass.FromClass(oSensor.m_iClass);
				 
				  // FromClass turns the raw class code into a SensorClass, and the test compares
				  // enum values by identity.
				  if ( eClass.ToEObservationType() == ObservationType)
				  {
					  //Trovato il sensore richiesto
					  //si costruisce la struttura di output
					StationAnagEx oToAdd =  new StationAnagEx(oStationAnagHolder.value.m_sName, 
							  									oStationAnagHolder.value.m_sCode,
							  									oStationAnagHolder.value.m_sCity ,
							  									oStationAnagHolder.value.m_sDistrict ,
							  									oStationAnagHolder.value.m_sRegion ,
							  									oStationAnagHolder.value.m_sNation ,
							  									oStationAnagHolder.value.m_fLat ,
							  									oStationAnagHolder.value.m_fLon ,
							  									oStationAnagHolder.value.m_iAltitude ,
							  									oStationAnagHolder.value.m_iStationId,
							  								    aoSensors[0]);
					  
					  // The entry carries the station's whole sensor list, not only the sensor
					  // that matched.
					  retValue.add(oToAdd );
					  return retValue;
					  
				  }
				 
			  }	 		  
			  // Reached when the station exists but none of its sensors matches, so it is left
			  // out.
			  return retValue;
		  }
		  else
			  return retValue;
	  }
	  
	  /**
	   * Calls GetByDataStationName once per name, in array order, and appends each result. Unknown
	   * names or names with no matching sensor add nothing, a repeated name adds its station
	   * again, and the first exception aborts the whole batch with nothing returned.
	   */
	  public Vector<StationAnagEx> GetByDataStationNames(String[] asName, EObservationType ObservationType) throws Exception
		{
			  Vector<StationAnagEx> retValue =  new Vector<StationAnagEx>();
			  Vector<StationAnagEx> aoTemp =  null;
			  for (String sName : asName)
			  {
				  aoTemp = GetByDataStationName(sName, ObservationType);
				  if (( aoTemp != null ) && (aoTemp.size() > 0))
					  retValue.addAll(aoTemp);
			  }
			  return retValue;
		}
	  
	  /**
	   * Same flow as GetByDataStationName, but the key is the numeric id placed in m_iStationId,
	   * the name starts empty and the call is FillDataStation. It returns at most one station, or
	   * an empty vector when the code is rejected or no sensor matches.
	   */
	  public Vector<StationAnagEx> GetByDataStationCode(int iCode, EObservationType ObservationType) throws Exception
	  {

		  //Si crea l'holder della struttura da passare la suo parametro IN/OUT
		  StationAnagHolder oStationAnagHolder = new StationAnagHolder();
		  oStationAnagHolder.value = new StationAnag();
		  oStationAnagHolder.value.m_sName = "";
		  oStationAnagHolder.value.m_fLat = 0.0F;
		  oStationAnagHolder.value.m_fLon = 0.0F;
		  oStationAnagHolder.value.m_iAltitude = 0;
		  oStationAnagHolder.value.m_iStationId = iCode;
		  oStationAnagHolder.value.m_sCity = "";
		  oStationAnagHolder.value.m_sCode = "";
		  oStationAnagHolder.value.m_sDistrict = "";
		  oStationAnagHolder.value.m_sNation = "";
		  oStationAnagHolder.value.m_sRegion = "";
		  
		  //Si crea il vettore da ritornare
		  Vector<StationAnagEx> retValue =  new Vector<StationAnagEx>();
		  
		  //si invoca al funzione del servizio con il suo dataconfig
		  int iRetCode = SrvDROPS.getStationServiceOperations().FillDataStation(SrvDROPS.getStationServiceDataSource(), oStationAnagHolder);
		  
		  //Se e' ritornato 0 allora si e' ottenuto un vero anagrafico di stazione
		  if ( iRetCode == 0 )
		  {
			  //Si costruisce la struttura di input per la chiamata al metodo per ottenere i sensori della stazione
			  int[] aiStationId = new int[1];
			  aiStationId[0] = oStationAnagHolder.value.m_iStationId;
				  
			  //Si ottengono i sensori
			  SensorAnag[][] aoSensors = SrvDROPS.getStationServiceOperations().GetSensorList(SrvDROPS.getStationServiceDataSource(), aiStationId);

			  for	 (SensorAnag oSensor : aoSensors[0])
			  {
				  //Controllo che sensore sia del tipo richiesto
				  SensorClass eClass =  SensorClass.FromClass(oSensor.m_iClass);
				 
				  if ( eClass.ToEObservationType() == ObservationType)
				  {
					  //Trovato il sensore richiesto
					  //si costruisce la struttura di output
					StationAnagEx oToAdd =  new StationAnagEx(oStationAnagHolder.value.m_sName, 
							  									oStationAnagHolder.value.m_sCode,
							  									oStationAnagHolder.value.m_sCity ,
							  									oStationAnagHolder.value.m_sDistrict ,
							  									oStationAnagHolder.value.m_sRegion ,
							  									oStationAnagHolder.value.m_sNation ,
							  									oStationAnagHolder.value.m_fLat ,
							  									oStationAnagHolder.value.m_fLon ,
							  									oStationAnagHolder.value.m_iAltitude ,
							  									oStationAnagHolder.value.m_iStationId,
							  								    aoSensors[0]);
					  
					  retValue.add(oToAdd );
					  return retValue;
					  
				  }
				 
			  }	 		  
			  return retValue;
		  }
		  else
			  return retValue;
	  }
	  
	  /**
	   * Calls GetByDataStationCode for each code in order and concatenates the results; a repeated
	   * code is added twice, and any exception ends the loop.
	   */
	  public Vector<StationAnagEx> GetByDataStationCodes(int[] aiCodes, EObservationType ObservationType) throws Exception
	  {
		  Vector<StationAnagEx> retValue =  new Vector<StationAnagEx>();
		  Vector<StationAnagEx> aoTemp =  null;
		  for (int iCode : aiCodes)
		  {
		    aoTemp = GetByDataStationCode(iCode, ObservationType);
			  if (( aoTemp != null ) && ( aoTemp.size() > 0))
				  retValue.addAll(aoTemp);
		  }
		  return retValue;
		  
	  }
	  
	  public Vector<StationAnagEx> GetByRegion(String sRegion, EObservationType ObservationType) throws Exception
	  {
		  System.out.println("WARNING : Not yet implemented ! ! ! ! !");
		  Vector<StationAnagEx> retValue =  new Vector<StationAnagEx>();
		  return retValue;
	  }
	  
	  public Vector<StationAnagEx> GetByDistrict(String sDistrict, EObservationType ObservationType) throws Exception
	  {
		  
		  System.out.println("WARNING : Not yet implemented ! ! ! ! !");
		  Vector<StationAnagEx> retValue =  new Vector<StationAnagEx>();
		  return retValue;
	  }
	  
	  public Vector<StationAnagEx> GetByBasin(String sBasin, EObservationType ObservationType) throws Exception
	  {

		  System.out.println("WARNING : Not yet implemented ! ! ! ! !");
		  Vector<StationAnagEx> retValue =  new Vector<StationAnagEx>();

		  return retValue;
	  }

	  public Vector<StationAnagEx> GetByAlertZone(String sZone, EObservationType Observationtype)
	  {
		  System.out.println("WARNING : Not yet implemented ! ! ! ! !");
		  Vector<StationAnagEx> retValue =  new Vector<StationAnagEx>();
		  return retValue;
	  }
	  
	  /**
	   * Copies the m_ID of each supplier record, keeping the service's order; a null reply gives
	   * null and an empty list gives an empty array.
	   */
	  private int[] GetElencoSuppliers()
	  {

		  SupplierAnag[] aoSuppliers = SrvDROPS.getStationServiceOperations().GetSupplierList(SrvDROPS.getStationServiceDataSource());
		  
		  if ( aoSuppliers == null )
			  return null;
		  int[] aiStationSupplier = new int[aoSuppliers.length];
		  for (int iSuppliers = 0; iSuppliers < aoSuppliers.length; iSuppliers++)
			  aiStationSupplier[iSuppliers] = aoSuppliers[iSuppliers].m_ID;
		  return aiStationSupplier;
		  
	  }
 
	  /**
	   * Queries stations inside the window for the one sensor class derived from ObservationType,
	   * with no supplier filter. The corners go to the service in the order left longitude, bottom
	   * latitude, right longitude, top latitude. A null or empty reply yields an empty vector.
	   */
	  public Vector<StationAnagEx> GetByArea(GeoWindow oArea, EObservationType ObservationType) throws Exception
	  {
		  //Si costruisce l'ID del sensore da ricercare
		  int[] aiSensorClass = new int[1];
		  aiSensorClass[0] = ObservationType.ToSensorClass().getSensorClass();
		  
		  String sRaggr ="";
		  
		  //Si costruisce la struttura di output
		  StationAnagEx[] aoStations = SrvDROPS.getStationServiceOperations().GetStationsByGeoWinEx(
				  SrvDROPS.getStationServiceDataSource(), 
				  oArea.getLongitudeLeft(), 
				  oArea.getLatitudeBottom(), 
				  oArea.getLongitudeRight(), 
				  oArea.getLatitudeTop(), 
				  new int[0], 
				  aiSensorClass, 
				  sRaggr);
		  
		  Vector<StationAnagEx> retValue =  new Vector<StationAnagEx>();
		  
		  if (( aoStations != null ) && (aoStations.length > 0))
		  {
			  for (int iStations = 0; iStations < aoStations.length; iStations++)
			  {
				  retValue.add(aoStations[iStations]);
			  }
			  return retValue;
		  }
		  
		  return retValue;
	  }
	  

	  @SuppressWarnings("deprecation")
	public Vector<StationAnagEx> GetAllStation(EObservationType ObservationType, String sStereotipo, String sNome) 
	  {
		 //Si costruisce la struttura di input per interrogazione servizio DROPS
		  int[] aiSensorClass = null;
		  
		  // When the derived sensor class is -1, an empty class array is sent instead of an array
		  // holding -1.
		  if (ObservationType.ToSensorClass().getSensorClass() != -1)
		  {
			  aiSensorClass = new int[1];
			  aiSensorClass[0] = ObservationType.ToSensorClass().getSensorClass();
		  }
		  else
		  {
			  aiSensorClass = new int[0];
		  }
		  
		  // The grouping string joins sStereotipo, a literal '%' and sNome, so "A" and "B" give
		  // "A%B". An empty sStereotipo gives an empty string whatever sNome is. A null
		  // sStereotipo throws NullPointerException, and a null sNome with a non-empty sStereotipo
		  // yields "A%null".
		  String sRaggr = (sStereotipo.length()> 0) ? sStereotipo + '%'+ sNome : "";
		  
		  StationAnagEx[] aoStations =  SrvDROPS.getStationServiceOperations().GetStationsEx(SrvDROPS.getStationServiceDataSource(), 
				   																			new int[0], 
				   																			aiSensorClass, sRaggr);
		  // Unlike the other queries, this one returns null, not an empty vector, when the service
		  // returns null.
		  if ( aoStations == null )
			  return null;
		  //Si crea la struttura di ritorno
		  Vector<StationAnagEx> retValue =  new Vector<StationAnagEx>();
		  //Si copia il risultato della chiamata al servizio nel vettore da ritornare
		  for (int iStations = 0; iStations < aoStations.length; iStations++)
			  retValue.add(aoStations[iStations]);
		  return retValue;
		  
	  }
	  public Vector<String> GetBasinsList() 
	  {
		  Vector<String> retValue = new Vector<String>();
		  return retValue;
		  
	  }
	
}
