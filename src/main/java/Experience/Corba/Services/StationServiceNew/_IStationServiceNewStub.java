/*
 * Client-side proxy for the station service: each public method hands an operation name and two
 * lambdas to the inherited _call, the first writing the arguments to the request stream and the
 * second reading the reply. GetAvailableDataSource lists the sources and OpenDataSource turns one
 * into a DataSourceHandle, which then leads the arguments of the station, sensor, supplier and map
 * requests. writeWin and writeIrr hold the argument prefixes shared by the regular-grid and
 * irregular-grid map calls. fill, raw and mapEx each serve two operations whose wire layouts are
 * identical and differ only by name. Holders are assigned inside the reply lambdas, so their
 * fields change only when a reply is decoded.
 */
package Experience.Corba.Services.StationServiceNew;

import Experience.Corba.ExpService._IExpServiceStub;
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

/**
 * Stub client del servizio stazioni: nella risposta il risultato precede i parametri out/inout.
 */
public class _IStationServiceNewStub extends _IExpServiceStub implements IStationServiceNew {
	/**
	 * Repository ids this stub answers to: the most derived interface first, then the base service
	 * interface it extends.
	 */
	private static String[] __ids = {IStationServiceNewHelper.id(), "IDL:Experience/Corba/ExpService/IExpService:1.0"};

	/**
	 * Returns a copy, so callers cannot alter the shared static array.
	 */
	public String[] _ids() {
		return (String[]) __ids.clone();
	}

	// Griglia regolare: finestra, passi, date e raggio, come li chiedono le mappe
	private static void writeWin(OutputStream out, DataSourceHandle oHandle, float fLonLeft, float fLatBottom, float fLonRight, float fLatTop, float fLatStep, float fLonStep, String sDtBegin, String sDtEnd, float fRadius) {
		DataSourceHandleHelper.write(out, oHandle);
		out.write_float(fLonLeft);
		out.write_float(fLatBottom);
		out.write_float(fLonRight);
		out.write_float(fLatTop);
		// The latitude step is written before the longitude step, while the corners go longitude
		// first; the server reads by position, not by name, so swapping two float arguments here
		// would go undetected.
		out.write_float(fLatStep);
		out.write_float(fLonStep);
		out.write_string(sDtBegin);
		out.write_string(sDtEnd);
		out.write_float(fRadius);
	}

	// Punti di una griglia irregolare, date e raggio
	private static void writeIrr(OutputStream out, DataSourceHandle oHandle, float[] afLon, float[] afLat, int iDimX, int iDimY, String sDtBegin, String sDtEnd, float fRadius, int iSensorClass, String sRaggr) {
		DataSourceHandleHelper.write(out, oHandle);
		FloatArrayHelper.write(out, afLon);
		FloatArrayHelper.write(out, afLat);
		// The grid sizes follow the two coordinate arrays; the array lengths are sent as given,
		// with no check against iDimX and iDimY on this side.
		out.write_long(iDimX);
		out.write_long(iDimY);
		out.write_string(sDtBegin);
		out.write_string(sDtEnd);
		out.write_float(fRadius);
		// Sensor class and the grouping string close this prefix, so GetMapIrrEx appends fUndef
		// after them rather than in the position mapEx uses.
		out.write_long(iSensorClass);
		out.write_string(sRaggr);
	}

	/**
	 * Takes no arguments: the request lambda writes nothing, and the reply is the whole array of
	 * sources that OpenDataSource accepts.
	 */
	public DataSource[] GetAvailableDataSource() {
		return _call("GetAvailableDataSource", out -> {}, DataSourceArrayHelper::read);
	}

	/**
	 * Sends one DataSource and gets back the handle that the other data calls expect as their
	 * first argument.
	 */
	public DataSourceHandle OpenDataSource(DataSource oSource) {
		return _call("OpenDataSource", out -> DataSourceHelper.write(out, oSource), DataSourceHandleHelper::read);
	}

	/**
	 * Same wire layout as FillDataStation; only the operation name differs.
	 */
	public int FillDataStationByName(DataSourceHandle oHandle, StationAnagHolder oStation) {
		return fill("FillDataStationByName", oHandle, oStation);
	}

	public int FillDataStation(DataSourceHandle oHandle, StationAnagHolder oStation) {
		return fill("FillDataStation", oHandle, oStation);
	}

	/**
	 * Shared body of the two station lookups. oStation is inout: its current value is sent after
	 * the handle, and once the reply arrives it is replaced by the station decoded after the int
	 * result.
	 */
	private int fill(String sOp, DataSourceHandle oHandle, StationAnagHolder oStation) {
		return _call(sOp, out -> {
			DataSourceHandleHelper.write(out, oHandle);
			StationAnagHelper.write(out, oStation.value);
		}, in -> {
			int iRet = in.read_long();
			oStation.value = StationAnagHelper.read(in);
			return iRet;
		});
	}

	/**
	 * One request covers many stations: the ids go out as a long sequence, and the reply is
	 * decoded as a two-level SensorAnag array.
	 */
	public SensorAnag[][] GetSensorList(DataSourceHandle oHandle, int[] aiStationIds) {
		return _call("GetSensorList", out -> {
			DataSourceHandleHelper.write(out, oHandle);
			LongArrayHelper.write(out, aiStationIds);
		}, SensorAnagArrayArrayHelper::read);
	}

	public SupplierAnag[] GetSupplierList(DataSourceHandle oHandle) {
		return _call("GetSupplierList", out -> DataSourceHandleHelper.write(out, oHandle), SupplierAnagArrayHelper::read);
	}

	/**
	 * Sends the geographic window in lon/lat corner order, then the supplier and sensor-class
	 * filters, then sRaggr; GetStationsEx sends the same request without the four corners.
	 */
	public StationAnagEx[] GetStationsByGeoWinEx(DataSourceHandle oHandle, float fLonLeft, float fLatBottom, float fLonRight, float fLatTop, int[] aiSuppliers, int[] aiSensorClasses, String sRaggr) {
		return _call("GetStationsByGeoWinEx", out -> {
			DataSourceHandleHelper.write(out, oHandle);
			out.write_float(fLonLeft);
			out.write_float(fLatBottom);
			out.write_float(fLonRight);
			out.write_float(fLatTop);
			LongArrayHelper.write(out, aiSuppliers);
			LongArrayHelper.write(out, aiSensorClasses);
			out.write_string(sRaggr);
		}, StationAnagExArrayHelper::read);
	}

	public StationAnagEx[] GetStationsEx(DataSourceHandle oHandle, int[] aiSuppliers, int[] aiSensorClasses, String sRaggr) {
		return _call("GetStationsEx", out -> {
			DataSourceHandleHelper.write(out, oHandle);
			LongArrayHelper.write(out, aiSuppliers);
			LongArrayHelper.write(out, aiSensorClasses);
			out.write_string(sRaggr);
		}, StationAnagExArrayHelper::read);
	}

	/**
	 * iStep is written after both dates. The reply fills data with a two-level float array and
	 * times with a long array, both assigned only after the int result has been read.
	 */
	public int GetSensorData_arr(DataSourceHandle oHandle, int iSensorClass, int[] aiIds, String sFrom, String sTo, int iStep, FloatArrayArrayHolder data, LongArrayHolder times) {
		return _call("GetSensorData_arr", out -> {
			DataSourceHandleHelper.write(out, oHandle);
			out.write_long(iSensorClass);
			LongArrayHelper.write(out, aiIds);
			out.write_string(sFrom);
			out.write_string(sTo);
			out.write_long(iStep);
		}, in -> {
			int iRet = in.read_long();
			data.value = FloatArrayArrayHelper.read(in);
			times.value = LongArrayHelper.read(in);
			return iRet;
		});
	}

	/**
	 * Shares its layout with GetSensoriData_Raw_Simulate through raw. Unlike GetSensorData_arr, no
	 * step is sent, and the timing comes back in startTime, timeStep and mcmTimeStep.
	 */
	public int GetSensoriData_Raw(DataSourceHandle oHandle, int iSensorClass, int[] aiIds, String sFrom, String sTo, FloatArrayArrayHolder values, LongArrayHolder startTime, LongArrayHolder timeStep, IntHolder mcmTimeStep) {
		return raw("GetSensoriData_Raw", oHandle, iSensorClass, aiIds, sFrom, sTo, values, startTime, timeStep, mcmTimeStep);
	}

	public int GetSensoriData_Raw_Simulate(DataSourceHandle oHandle, int iSensorClass, int[] aiIds, String sFrom, String sTo, FloatArrayArrayHolder values, LongArrayHolder startTime, LongArrayHolder timeStep, IntHolder mcmTimeStep) {
		return raw("GetSensoriData_Raw_Simulate", oHandle, iSensorClass, aiIds, sFrom, sTo, values, startTime, timeStep, mcmTimeStep);
	}

	/**
	 * Decodes the four out values in a fixed order: values, startTime, timeStep, then the single
	 * int mcmTimeStep. Every holder passed in is overwritten.
	 */
	private int raw(String sOp, DataSourceHandle oHandle, int iSensorClass, int[] aiIds, String sFrom, String sTo, FloatArrayArrayHolder values, LongArrayHolder startTime, LongArrayHolder timeStep, IntHolder mcmTimeStep) {
		return _call(sOp, out -> {
			DataSourceHandleHelper.write(out, oHandle);
			out.write_long(iSensorClass);
			LongArrayHelper.write(out, aiIds);
			out.write_string(sFrom);
			out.write_string(sTo);
		}, in -> {
			int iRet = in.read_long();
			values.value = FloatArrayArrayHelper.read(in);
			startTime.value = LongArrayHelper.read(in);
			timeStep.value = LongArrayHelper.read(in);
			mcmTimeStep.value = in.read_long();
			return iRet;
		});
	}

	/**
	 * Regular-grid map: the shared window prefix, then the sensor class and sRaggr. The float
	 * array comes back first, followed by the grid sizes in dimX and dimY.
	 */
	public float[] GetMap(DataSourceHandle oHandle, float fLonLeft, float fLatBottom, float fLonRight, float fLatTop, float fLatStep, float fLonStep, String sDtBegin, String sDtEnd, float fRadius, IntHolder dimX, IntHolder dimY, int iSensorClass, String sRaggr) {
		return _call("GetMap", out -> {
			writeWin(out, oHandle, fLonLeft, fLatBottom, fLonRight, fLatTop, fLatStep, fLonStep, sDtBegin, sDtEnd, fRadius);
			out.write_long(iSensorClass);
			out.write_string(sRaggr);
		}, in -> {
			float[] afRet = FloatArrayHelper.read(in);
			dimX.value = in.read_long();
			dimY.value = in.read_long();
			return afRet;
		});
	}

	public float[] GetMapEx(DataSourceHandle oHandle, float fLonLeft, float fLatBottom, float fLonRight, float fLatTop, float fLatStep, float fLonStep, String sDtBegin, String sDtEnd, float fRadius, IntHolder dimX, IntHolder dimY, IntHolder numValid, IntHolder numTotal, float fUndef, int iSensorClass, String sRaggr) {
		return mapEx("GetMapEx", oHandle, fLonLeft, fLatBottom, fLonRight, fLatTop, fLatStep, fLonStep, sDtBegin, sDtEnd, fRadius, dimX, dimY, numValid, numTotal, fUndef, iSensorClass, sRaggr);
	}

	public float[] GetMapEx_Filtered(DataSourceHandle oHandle, float fLonLeft, float fLatBottom, float fLonRight, float fLatTop, float fLatStep, float fLonStep, String sDtBegin, String sDtEnd, float fRadius, IntHolder dimX, IntHolder dimY, IntHolder numValid, IntHolder numTotal, float fUndef, int iSensorClass, String sRaggr) {
		return mapEx("GetMapEx_Filtered", oHandle, fLonLeft, fLatBottom, fLonRight, fLatTop, fLatStep, fLonStep, sDtBegin, sDtEnd, fRadius, dimX, dimY, numValid, numTotal, fUndef, iSensorClass, sRaggr);
	}

	/**
	 * Same request as GetMap except for fUndef, placed between the radius and the sensor class.
	 * The reply adds numValid and numTotal after dimX and dimY, in that order.
	 */
	private float[] mapEx(String sOp, DataSourceHandle oHandle, float fLonLeft, float fLatBottom, float fLonRight, float fLatTop, float fLatStep, float fLonStep, String sDtBegin, String sDtEnd, float fRadius, IntHolder dimX, IntHolder dimY, IntHolder numValid, IntHolder numTotal, float fUndef, int iSensorClass, String sRaggr) {
		return _call(sOp, out -> {
			writeWin(out, oHandle, fLonLeft, fLatBottom, fLonRight, fLatTop, fLatStep, fLonStep, sDtBegin, sDtEnd, fRadius);
			out.write_float(fUndef);
			out.write_long(iSensorClass);
			out.write_string(sRaggr);
		}, in -> {
			float[] afRet = FloatArrayHelper.read(in);
			dimX.value = in.read_long();
			dimY.value = in.read_long();
			numValid.value = in.read_long();
			numTotal.value = in.read_long();
			return afRet;
		});
	}

	/**
	 * Irregular grid with no extra outputs: the request is exactly writeIrr's prefix, and the
	 * reply is just the float array.
	 */
	public float[] GetMapIrr(DataSourceHandle oHandle, float[] afLon, float[] afLat, int iDimX, int iDimY, String sDtBegin, String sDtEnd, float fRadius, int iSensorClass, String sRaggr) {
		return _call("GetMapIrr", out -> writeIrr(out, oHandle, afLon, afLat, iDimX, iDimY, sDtBegin, sDtEnd, fRadius, iSensorClass, sRaggr), FloatArrayHelper::read);
	}

	/**
	 * Here fUndef is written after sRaggr, at the very end, unlike mapEx where it precedes the
	 * sensor class. The reply carries numValid and numTotal but no grid sizes, since the caller
	 * supplied iDimX and iDimY.
	 */
	public float[] GetMapIrrEx(DataSourceHandle oHandle, float[] afLon, float[] afLat, int iDimX, int iDimY, String sDtBegin, String sDtEnd, float fRadius, int iSensorClass, String sRaggr, float fUndef, IntHolder numValid, IntHolder numTotal) {
		return _call("GetMapIrrEx", out -> {
			writeIrr(out, oHandle, afLon, afLat, iDimX, iDimY, sDtBegin, sDtEnd, fRadius, iSensorClass, sRaggr);
			out.write_float(fUndef);
		}, in -> {
			float[] afRet = FloatArrayHelper.read(in);
			numValid.value = in.read_long();
			numTotal.value = in.read_long();
			return afRet;
		});
	}

	/**
	 * A query with no arguments whose whole reply is one float, read directly with the InputStream
	 * method.
	 */
	public float GetNoDataValue() {
		return _call("GetNoDataValue", out -> {}, InputStream::read_float);
	}

	/**
	 * Same shape as GetNoDataValue, under a different operation name.
	 */
	public float GetUndefValue() {
		return _call("GetUndefValue", out -> {}, InputStream::read_float);
	}
}
