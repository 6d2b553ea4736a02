/*
 * Fetches station observations and gridded maps from the DROPS station service and wraps each
 * answer in local holder types. The three station methods share one pattern. For each station they
 * pick the id of the first sensor whose class equals the requested observation type, pass the id
 * array and the date range to one service call, then copy the CORBA holder outputs into
 * CObservationDatas or DataOut. The map methods pass their arguments straight through and copy
 * grid sizes and station counts into a SensorMapDrops. Between calls the class keeps only the
 * station supplier reference, which each station method checks first.
 */
package Experience.Lib.Suppliers.Drops.AcroFourSuppliers;

import Experience.Corba.StructuresDefinition.FloatArrayArrayHolder;
import Experience.Corba.StructuresDefinition.LongArrayHolder;
import Experience.Corba.StructuresDefinition.SensorAnag;
import Experience.Corba.StructuresDefinition.StationAnagEx;
import Experience.Data.ExpDate;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Services.StationService.SensorClass;
import Experience.Lib.Suppliers.Drops.EObservationType;
import Experience.Lib.Suppliers.Drops.SrvDROPS;

import java.util.Vector;

import org.omg.CORBA.IntHolder;

public class CObservationSupplier extends CDropsAcroFourSupplier
{
	/**
	 * Only the three station methods test this for null, and they return null or -1 when it is
	 * missing.
	 */
	CDataStationSupplier m_oDataStationSupplier = null;

	public CObservationSupplier() throws ExpException
	{
		super();
		m_oDataStationSupplier = new CDataStationSupplier();//ForAcroFour
	}


	/**
	 * Returns one row per input station and one column per returned time, and all stations share
	 * the same times. A null station vector gives null. A nonzero service code gives a result that
	 * holds the stations but has no observation matrix and an empty time list.
	 */
	public CObservationDatas GetByDataStations( ExpDate dtFrom ,
												ExpDate dtTo   ,
												int     iStep ,
												Vector <StationAnagEx> aoDataStations ,
												EObservationType ObservationType )
	{

		if ( m_oDataStationSupplier == null ) return null; //ForAcroFour


		CObservationDatas retValue;
		retValue= new CObservationDatas();
		
		retValue.m_aoDataStation = aoDataStations;
		if (retValue.m_aoDataStation==null) return null;

		SensorAnag[] oSensors;
		// Slots line up with station positions. A station with no sensors, or with no sensor of
		// the requested class, keeps id 0, the Java default.
		int ids[] = new int[aoDataStations.size()];

		for (int y=0;y<retValue.m_aoDataStation.size();y++)
		{
			oSensors = retValue.m_aoDataStation.get(y).m_arrSensorsAnag;

			if (oSensors==null) continue;

			for (int z=0;z<oSensors.length;z++)
			{
				// The first matching sensor wins, so a station carrying two sensors of the class
				// reports only the first one's id.
				if (ObservationType.ToSensorClass().getSensorClass() == oSensors[z].m_iClass)
				{
					ids[y]=oSensors[z].m_iStationId;
					break;
				}
			}//for z
		}//for y

		
		FloatArrayArrayHolder data = new FloatArrayArrayHolder();
		LongArrayHolder tempi = new LongArrayHolder();

		// The service fills data with per-station value rows and tempi with the time instants
		// shared by all stations; iStep is passed through unchanged.
		int iRetCode = SrvDROPS.getStationServiceOperations().GetSensorData_arr( SrvDROPS.getStationServiceDataSource(),
														ObservationType.ToSensorClass().getSensorClass(),
									ids,dtFrom.GetString(),dtTo.GetString(),iStep,data,tempi);

		if (iRetCode==0)
		{
			if (retValue.m_adObservations==null) {

				// The matrix is sized from the station count and the returned time count; for
				// example, 3 stations and 24 instants give a 3x24 matrix.
				retValue.m_adObservations = 
						new double[retValue.m_aoDataStation.size()][tempi.value.length];

				//setto i tempi una sola volta, sono comuni a tutte le stazioni
				// salvo la data di riferim,ento
					retValue.m_aoReferenceTimes = new Vector <ExpDate>();
					for (int g=0;g<tempi.value.length;g++)
					{
						ExpDate dtTempDate;
						dtTempDate = new ExpDate(tempi.value[g]);
						retValue.m_aoReferenceTimes.add(dtTempDate);

					}

				}
				//riempo i dati

				for (int r=0;r<retValue.m_aoDataStation.size();r++)
				{
					// Each row copies only as many values as the service returned for that
					// station, widening float to double; any cells beyond that stay 0.
					for (int y=0;y<data.value[r].length;y++)
					{

						retValue.m_adObservations[r][y] =
								data.value[r][y];
					}
				}
				return retValue;
		} //if iRetCode==0
		else
		{
			return retValue;
		}


	}

	/**
	 * Unlike GetByDataStations, this keeps each sensor's own start time and time step instead of a
	 * shared timeline, and it uses the simulated raw query. On success it returns the value the
	 * service put in TimeStep_mcm. It returns -1 when the station supplier is missing or the
	 * service code is nonzero, and in those cases it leaves data untouched.
	 */
	public int GetByDataStations_CompatibleTimeStep( ExpDate dtFrom ,
												ExpDate dtTo   ,
												Vector <StationAnagEx> aoDataStations ,
												EObservationType ObservationType  ,
												DataOut			 data )
	{

		if ( m_oDataStationSupplier == null ) return -1;

		SensorAnag[] oSensors;
		// Uses the same id selection as GetByDataStations: one slot per station, and 0 when no
		// sensor matches.
		int ids[] = new int[aoDataStations.size()];

		for (int y=0;y<aoDataStations.size();y++)
		{
			oSensors = aoDataStations.get(y).m_arrSensorsAnag;

			if (oSensors==null) continue;

			for (int z=0;z<oSensors.length;z++)
			{
				if (ObservationType.ToSensorClass().getSensorClass() == oSensors[z].m_iClass)
				{
					ids[y]=oSensors[z].m_iStationId;
					break;
				}
			}//for z
		}//for y

		IntHolder TimeStep_mcm = new IntHolder();
		LongArrayHolder StartTime =new LongArrayHolder();
		LongArrayHolder TimeStep = new LongArrayHolder();
		FloatArrayArrayHolder Values = new FloatArrayArrayHolder();

		int iRetCode = SrvDROPS.getStationServiceOperations()
			.GetSensoriData_Raw_Simulate(SrvDROPS.getStationServiceDataSource(),
			ObservationType.ToSensorClass().getSensorClass(),ids,
			dtFrom.GetString(),dtTo.GetString(),Values,StartTime, 
			TimeStep,TimeStep_mcm);


		// The fields of data are filled only on success, so callers must check the return value
		// before reading them.
		if(iRetCode==0)
		{
			data.a1iStartTime = StartTime.value;
			data.a1iTimeStep = TimeStep.value;
			data.a2fData = Values.value;
			data.i_mcm_TimeStep = TimeStep_mcm.value;
			return TimeStep_mcm.value;
		}

		else
		{
			return -1;
		}
	}

	/**
	 * Has the same contract as GetByDataStations_CompatibleTimeStep but calls the plain raw query
	 * instead of the simulated one.
	 */
	public int GetByDataStations_Raw( ExpDate dtFrom ,
												ExpDate dtTo   ,
												Vector <StationAnagEx> aoDataStations ,
												EObservationType ObservationType  ,
												DataOut			 data )
	{

		if ( m_oDataStationSupplier == null ) return -1;

		SensorAnag[] oSensors;
		int ids[] = new int[aoDataStations.size()];

		for (int y=0;y<aoDataStations.size();y++)
		{
			oSensors = aoDataStations.get(y).m_arrSensorsAnag;

			if (oSensors==null) continue;

			for (int z=0;z<oSensors.length;z++)
			{
				if (ObservationType.ToSensorClass().getSensorClass() == oSensors[z].m_iClass)
				{
					ids[y]=oSensors[z].m_iStationId;
					break;
				}
			}//for z
		}//for y

		IntHolder TimeStep_mcm = new IntHolder();
		LongArrayHolder StartTime =new LongArrayHolder();
		LongArrayHolder TimeStep = new LongArrayHolder();
		FloatArrayArrayHolder Values = new FloatArrayArrayHolder();

		int iRetCode = SrvDROPS.getStationServiceOperations()
			.GetSensoriData_Raw(SrvDROPS.getStationServiceDataSource(),
			ObservationType.ToSensorClass().getSensorClass(),ids,
			dtFrom.GetString(),dtTo.GetString(),Values,StartTime, 
			TimeStep,TimeStep_mcm);


		if(iRetCode==0)
		{
			data.a1iStartTime = StartTime.value;
			data.a1iTimeStep = TimeStep.value;
			data.a2fData = Values.value;
			data.i_mcm_TimeStep = TimeStep_mcm.value;
			return TimeStep_mcm.value;
		}

		else
		{
			return -1;
		}
	}

	/**
	 * Asks the service for a regular grid over the box at the given steps. The grid sizes come
	 * back through holders and are copied so callers can index the flat m_afMap. This call
	 * produces no station counts, so those stay -1.
	 */
	public SensorMapDrops GetMap(float lonLeft, float latBottom, float lonRight, float latTop, float latstep,
							float lonStep, String dtBegin, String dtEnd,
							float radius, int sensorClass, String raggr)
	{

	SensorMapDrops oRet = new SensorMapDrops();
		IntHolder dimX,dimY;
		dimX = new IntHolder();
		dimY = new IntHolder();

		oRet.m_afMap = SrvDROPS.getStationServiceOperations()
		                       .GetMap(SrvDROPS.getStationServiceDataSource(),
									   lonLeft,latBottom,lonRight,latTop,
									   latstep,lonStep,dtBegin, dtEnd,
									   radius, dimX, dimY,sensorClass,raggr);
		oRet.m_iDimX = dimX.value;
		oRet.m_iDimY=dimY.value;

			return oRet;
	}



	/**
	 * Works like GetMapEx but calls the filtered service variant. It also records how many
	 * stations were valid out of the total, and passes undefValue through to the service.
	 */
	public SensorMapDrops GetMapEx_Filtered(float lonLeft, float latBottom, float lonRight, float latTop,
		                    float latstep,float lonStep, String dtBegin, String dtEnd,
							float radius,float undefValue, int sensorClass, String raggr)
	{
		SensorMapDrops oRet = new SensorMapDrops();
		IntHolder dimX,dimY,numValidStations,numTotalStations;
		dimX = new IntHolder();
		dimY = new IntHolder();
		numValidStations =new IntHolder();
		numTotalStations=new IntHolder();

		oRet.m_afMap = SrvDROPS.getStationServiceOperations()
		                       .GetMapEx_Filtered(SrvDROPS.getStationServiceDataSource(),
									   lonLeft,latBottom,lonRight,latTop,
									   latstep,lonStep,dtBegin, dtEnd,
									   radius, dimX, dimY, numValidStations,
									           numTotalStations,undefValue,
									   sensorClass,raggr);
		oRet.m_iDimX = dimX.value;
		oRet.m_iDimY=dimY.value;
		oRet.m_iNumTotalStations=numTotalStations.value;
		oRet.m_iNumValidStations=numValidStations.value;

			return oRet;

	}


	/**
	 * Builds a regular-grid map that also reports valid and total station counts; undefValue is
	 * passed through to the service.
	 */
	public SensorMapDrops GetMapEx(float lonLeft, float latBottom, float lonRight, float latTop,
		                    float latstep,float lonStep, String dtBegin, String dtEnd,
							float radius,float undefValue, int sensorClass, String raggr)
	{
		SensorMapDrops oRet = new SensorMapDrops();
		IntHolder dimX,dimY,numValidStations,numTotalStations;
		dimX = new IntHolder();
		dimY = new IntHolder();
		numValidStations =new IntHolder();
		numTotalStations=new IntHolder();

		oRet.m_afMap = SrvDROPS.getStationServiceOperations()
		                       .GetMapEx(SrvDROPS.getStationServiceDataSource(),
									   lonLeft,latBottom,lonRight,latTop,
									   latstep,lonStep,dtBegin, dtEnd,
									   radius, dimX, dimY, numValidStations,
									           numTotalStations,undefValue,
									   sensorClass,raggr);
		oRet.m_iDimX = dimX.value;
		oRet.m_iDimY=dimY.value;
		oRet.m_iNumTotalStations=numTotalStations.value;
		oRet.m_iNumValidStations=numValidStations.value;

			return oRet;

	}


	/**
	 * Builds an irregular grid from caller-given coordinate arrays. The recorded dimensions are
	 * the caller's dimX and dimY, not values returned by the service.
	 */
	public SensorMapDrops GetMapIrr(float[] afLon, float[] afLat, int dimX,int dimY, String dtBegin, String dtEnd,
							float radius, int sensorClass, String raggr)
	{
		SensorMapDrops oRet = new SensorMapDrops();

		oRet.m_afMap = SrvDROPS.getStationServiceOperations()
		                       .GetMapIrr(SrvDROPS.getStationServiceDataSource(),
									   afLon,afLat,dimX,dimY,dtBegin, dtEnd,
									   radius, sensorClass,raggr);
		oRet.m_iDimX = dimX;
		oRet.m_iDimY=dimY;

			return oRet;
	}

	/**
	 * Works like GetMapIrr but also copies the valid and total station counts that the service
	 * returns through holders.
	 */
	public SensorMapDrops GetMapIrrEx(float[] afLon, float[] afLat, int dimX,int dimY,
		                    String dtBegin, String dtEnd,
							float radius, int sensorClass, String raggr, float undefValue)
	{
		SensorMapDrops oRet = new SensorMapDrops();
		IntHolder numValidStations, numTotalStations;
		numValidStations = new IntHolder();
		numTotalStations= new IntHolder();

		oRet.m_afMap = SrvDROPS.getStationServiceOperations()
		                       .GetMapIrrEx(SrvDROPS.getStationServiceDataSource(),
									   afLon,afLat,dimX,dimY,dtBegin, dtEnd,
									   radius, sensorClass, raggr,undefValue,numValidStations,numTotalStations);
		oRet.m_iDimX = dimX;
		oRet.m_iDimY=dimY;
		oRet.m_iNumTotalStations=numTotalStations.value;
		oRet.m_iNumValidStations=numValidStations.value;


			return oRet;

	}

	/**
	 * Uses the interpolator service with the general DROPS data source rather than the
	 * station-service source, and fixes the sensor class to TERMOMETRO; ioperation is passed
	 * through unchanged.
	 */
	public SensorMapDrops InterpolateWithLinearRegression( int ioperation,
                                                    float lonLeft,
                                                    float latBottom, 
                                                    float lonRight, 
                                                    float latTop,
                                                    float pLatstep,
                                                    float pLonStep ,
                                                    String pDtBegin,
                                                    String pDtEnd  ,
                                                    float pRadius  )
	{
		IntHolder iDimX    = new IntHolder();
		IntHolder iDimY    = new IntHolder();
		SensorMapDrops oMap   = new SensorMapDrops();

		oMap.m_afMap = SrvDROPS.getInterpolatorService()
					.InterpolateWithLinearRegression(SrvDROPS.getDataSource(),
					SensorClass.TERMOMETRO.getSensorClass(),ioperation,
					lonLeft,latBottom,lonRight,latTop,pLatstep,
					pLonStep,pDtBegin,pDtEnd,pRadius,iDimX, iDimY);

		oMap.m_iDimX = iDimX.value;
		oMap.m_iDimY =iDimY.value;

		return oMap;
	}

	/**
	 * Both this value and the undef value are read from the service on every call, not cached.
	 */
	public float GetNoDataValue()
	{
		return  SrvDROPS.getStationServiceOperations().GetNoDataValue();

	}

	public float GetUndefValue()
	{
		return  SrvDROPS.getStationServiceOperations().GetUndefValue();
	}


}
