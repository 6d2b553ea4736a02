// Skeleton dello stand-in del servizio remoto delle stazioni
package Experience.Corba.Services.StationServiceNew;

import Experience.Corba.StructuresDefinition.DataSource;
import Experience.Corba.StructuresDefinition.DataSourceArrayHelper;
import Experience.Corba.StructuresDefinition.DataSourceHandle;
import Experience.Corba.StructuresDefinition.DataSourceHandleHelper;
import Experience.Corba.StructuresDefinition.DataSourceHelper;
import Experience.Corba.StructuresDefinition.FloatArrayArrayHelper;
import Experience.Corba.StructuresDefinition.FloatArrayArrayHolder;
import Experience.Corba.StructuresDefinition.FloatArrayHelper;
import Experience.Corba.StructuresDefinition.LongArrayHelper;
import Experience.Corba.StructuresDefinition.LongArrayHolder;
import Experience.Corba.StructuresDefinition.SensorAnag;
import Experience.Corba.StructuresDefinition.SensorAnagArrayArrayHelper;
import Experience.Corba.StructuresDefinition.StationAnagEx;
import Experience.Corba.StructuresDefinition.StationAnagExArrayHelper;
import Experience.Corba.StructuresDefinition.StationAnagHelper;
import Experience.Corba.StructuresDefinition.StationAnagHolder;
import Experience.Corba.StructuresDefinition.SupplierAnag;
import Experience.Corba.StructuresDefinition.SupplierAnagArrayHelper;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;

/**
 * Skeleton per lo stand-in del servizio remoto StationSupplierNew (un altro programma); nella
 * risposta il risultato precede i parametri out/inout.
 */
public abstract class IStationServiceNewPOA extends org.omg.PortableServer.Servant implements IStationServiceNewOperations, org.omg.CORBA.portable.InvokeHandler {
	private static String[] ids = {IStationServiceNewHelper.id(), "IDL:Experience/Corba/ExpService/IExpService:1.0"};

	public OutputStream _invoke(String method, InputStream in, ResponseHandler rh) {
		OutputStream out;
		switch (method) {
			case "GetAvailableDataSource": {
				DataSource[] $result = GetAvailableDataSource();
				out = rh.createReply();
				DataSourceArrayHelper.write(out, $result);
				break;
			}
			case "OpenDataSource": {
				DataSourceHandle $result = OpenDataSource(DataSourceHelper.read(in));
				out = rh.createReply();
				DataSourceHandleHelper.write(out, $result);
				break;
			}
			case "FillDataStationByName":
			case "FillDataStation": {
				DataSourceHandle oHandle = DataSourceHandleHelper.read(in);
				StationAnagHolder oStation = new StationAnagHolder(StationAnagHelper.read(in));
				int $result = method.equals("FillDataStation") ? FillDataStation(oHandle, oStation) : FillDataStationByName(oHandle, oStation);
				out = rh.createReply();
				out.write_long($result);
				StationAnagHelper.write(out, oStation.value);
				break;
			}
			case "GetSensorList": {
				DataSourceHandle oHandle = DataSourceHandleHelper.read(in);
				int[] aiStationIds = LongArrayHelper.read(in);
				SensorAnag[][] $result = GetSensorList(oHandle, aiStationIds);
				out = rh.createReply();
				SensorAnagArrayArrayHelper.write(out, $result);
				break;
			}
			case "GetSupplierList": {
				DataSourceHandle oHandle = DataSourceHandleHelper.read(in);
				SupplierAnag[] $result = GetSupplierList(oHandle);
				out = rh.createReply();
				SupplierAnagArrayHelper.write(out, $result);
				break;
			}
			case "GetStationsByGeoWinEx": {
				DataSourceHandle oHandle = DataSourceHandleHelper.read(in);
				float fLonLeft = in.read_float();
				float fLatBottom = in.read_float();
				float fLonRight = in.read_float();
				float fLatTop = in.read_float();
				int[] aiSuppliers = LongArrayHelper.read(in);
				int[] aiSensorClasses = LongArrayHelper.read(in);
				String sRaggr = in.read_string();
				StationAnagEx[] $result = GetStationsByGeoWinEx(oHandle, fLonLeft, fLatBottom, fLonRight, fLatTop, aiSuppliers, aiSensorClasses, sRaggr);
				out = rh.createReply();
				StationAnagExArrayHelper.write(out, $result);
				break;
			}
			case "GetStationsEx": {
				DataSourceHandle oHandle = DataSourceHandleHelper.read(in);
				int[] aiSuppliers = LongArrayHelper.read(in);
				int[] aiSensorClasses = LongArrayHelper.read(in);
				String sRaggr = in.read_string();
				StationAnagEx[] $result = GetStationsEx(oHandle, aiSuppliers, aiSensorClasses, sRaggr);
				out = rh.createReply();
				StationAnagExArrayHelper.write(out, $result);
				break;
			}
			case "GetSensorData_arr": {
				DataSourceHandle oHandle = DataSourceHandleHelper.read(in);
				int iSensorClass = in.read_long();
				int[] aiIds = LongArrayHelper.read(in);
				String sFrom = in.read_string();
				String sTo = in.read_string();
				int iStep = in.read_long();
				FloatArrayArrayHolder data = new FloatArrayArrayHolder();
				LongArrayHolder times = new LongArrayHolder();
				int $result = GetSensorData_arr(oHandle, iSensorClass, aiIds, sFrom, sTo, iStep, data, times);
				out = rh.createReply();
				out.write_long($result);
				FloatArrayArrayHelper.write(out, data.value);
				LongArrayHelper.write(out, times.value);
				break;
			}
			case "GetSensoriData_Raw":
			case "GetSensoriData_Raw_Simulate": {
				DataSourceHandle oHandle = DataSourceHandleHelper.read(in);
				int iSensorClass = in.read_long();
				int[] aiIds = LongArrayHelper.read(in);
				String sFrom = in.read_string();
				String sTo = in.read_string();
				FloatArrayArrayHolder values = new FloatArrayArrayHolder();
				LongArrayHolder startTime = new LongArrayHolder();
				LongArrayHolder timeStep = new LongArrayHolder();
				IntHolder mcmTimeStep = new IntHolder();
				int $result = method.equals("GetSensoriData_Raw")
						? GetSensoriData_Raw(oHandle, iSensorClass, aiIds, sFrom, sTo, values, startTime, timeStep, mcmTimeStep)
						: GetSensoriData_Raw_Simulate(oHandle, iSensorClass, aiIds, sFrom, sTo, values, startTime, timeStep, mcmTimeStep);
				out = rh.createReply();
				out.write_long($result);
				FloatArrayArrayHelper.write(out, values.value);
				LongArrayHelper.write(out, startTime.value);
				LongArrayHelper.write(out, timeStep.value);
				out.write_long(mcmTimeStep.value);
				break;
			}
			case "GetMap":
			case "GetMapEx":
			case "GetMapEx_Filtered": {
				DataSourceHandle oHandle = DataSourceHandleHelper.read(in);
				float fLonLeft = in.read_float();
				float fLatBottom = in.read_float();
				float fLonRight = in.read_float();
				float fLatTop = in.read_float();
				float fLatStep = in.read_float();
				float fLonStep = in.read_float();
				String sDtBegin = in.read_string();
				String sDtEnd = in.read_string();
				float fRadius = in.read_float();
				IntHolder dimX = new IntHolder(), dimY = new IntHolder(), numValid = new IntHolder(), numTotal = new IntHolder();
				boolean bEx = !method.equals("GetMap");
				float fUndef = bEx ? in.read_float() : 0;
				int iSensorClass = in.read_long();
				String sRaggr = in.read_string();
				float[] $result;
				if (!bEx)
					$result = GetMap(oHandle, fLonLeft, fLatBottom, fLonRight, fLatTop, fLatStep, fLonStep, sDtBegin, sDtEnd, fRadius, dimX, dimY, iSensorClass, sRaggr);
				else if (method.equals("GetMapEx"))
					$result = GetMapEx(oHandle, fLonLeft, fLatBottom, fLonRight, fLatTop, fLatStep, fLonStep, sDtBegin, sDtEnd, fRadius, dimX, dimY, numValid, numTotal, fUndef, iSensorClass, sRaggr);
				else
					$result = GetMapEx_Filtered(oHandle, fLonLeft, fLatBottom, fLonRight, fLatTop, fLatStep, fLonStep, sDtBegin, sDtEnd, fRadius, dimX, dimY, numValid, numTotal, fUndef, iSensorClass, sRaggr);
				out = rh.createReply();
				FloatArrayHelper.write(out, $result);
				out.write_long(dimX.value);
				out.write_long(dimY.value);
				if (bEx) {
					out.write_long(numValid.value);
					out.write_long(numTotal.value);
				}
				break;
			}
			case "GetMapIrr":
			case "GetMapIrrEx": {
				DataSourceHandle oHandle = DataSourceHandleHelper.read(in);
				float[] afLon = FloatArrayHelper.read(in);
				float[] afLat = FloatArrayHelper.read(in);
				int iDimX = in.read_long();
				int iDimY = in.read_long();
				String sDtBegin = in.read_string();
				String sDtEnd = in.read_string();
				float fRadius = in.read_float();
				int iSensorClass = in.read_long();
				String sRaggr = in.read_string();
				if (method.equals("GetMapIrr")) {
					float[] $result = GetMapIrr(oHandle, afLon, afLat, iDimX, iDimY, sDtBegin, sDtEnd, fRadius, iSensorClass, sRaggr);
					out = rh.createReply();
					FloatArrayHelper.write(out, $result);
					break;
				}
				float fUndef = in.read_float();
				IntHolder numValid = new IntHolder(), numTotal = new IntHolder();
				float[] $result = GetMapIrrEx(oHandle, afLon, afLat, iDimX, iDimY, sDtBegin, sDtEnd, fRadius, iSensorClass, sRaggr, fUndef, numValid, numTotal);
				out = rh.createReply();
				FloatArrayHelper.write(out, $result);
				out.write_long(numValid.value);
				out.write_long(numTotal.value);
				break;
			}
			case "GetNoDataValue": {
				float $result = GetNoDataValue();
				out = rh.createReply();
				out.write_float($result);
				break;
			}
			case "GetUndefValue": {
				float $result = GetUndefValue();
				out = rh.createReply();
				out.write_float($result);
				break;
			}
			default:
				throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
		}
		return out;
	}

	@Override
	public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId) {
		return (String[]) ids.clone();
	}
}
