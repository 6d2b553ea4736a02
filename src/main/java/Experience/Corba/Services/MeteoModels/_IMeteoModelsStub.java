/*
 * Client proxy of the weather model service. Each method sends its request through the inherited
 * _call, and the data servant operations come from _IExpDataServantStub. A field is identified by
 * model, run, variable, level and date, which writeField writes in that order for every operation
 * that addresses one field. Listing operations such as GetLevels and GetTimeLine send a prefix of
 * that sequence.
 */
package Experience.Corba.Services.MeteoModels;

import Experience.Corba.ExpService._IExpDataServantStub;
import Experience.Corba.StructuresDefinition.FloatArrayHelper;
import Experience.Corba.StructuresDefinition.LongArrayHelper;
import Experience.Corba.StructuresDefinition.StringArrayHelper;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.portable.OutputStream;

/**
 * Stub client del servizio modelli meteo; le operazioni di IExpDataServant vengono dalla base.
 */
public class _IMeteoModelsStub extends _IExpDataServantStub implements IMeteoModels {
	/**
	 * Three ids: this service, the data servant and the base service.
	 */
	private static String[] __ids = {IMeteoModelsHelper.id(), "IDL:Experience/Corba/ExpService/IExpDataServant:1.0", "IDL:Experience/Corba/ExpService/IExpService:1.0"};

	public String[] _ids() {
		return (String[]) __ids.clone();
	}

	// Modello, corsa, variabile, livello e istante che individuano un campo
	private static void writeField(OutputStream out, String sModel, int iRun, String sVariable, int iLevel, int iDate) {
		out.write_string(sModel);
		out.write_long(iRun);
		out.write_string(sVariable);
		out.write_long(iLevel);
		out.write_long(iDate);
	}

	public MapData GetNativeData(String sModel, int iRun, String sVariable, int iLevel, int iDate) {
		// The reply is one MapData structure decoded by MapDataHelper.
		return _call("GetNativeData", out -> writeField(out, sModel, iRun, sVariable, iLevel, iDate), MapDataHelper::read);
	}

	public int[] GetLevels(String sModel, int iRun, String sVariable) {
		return _call("GetLevels", out -> {
			out.write_string(sModel);
			out.write_long(iRun);
			// The level and date that writeField would add are left out.
			out.write_string(sVariable);
		}, LongArrayHelper::read);
	}

	public int[] GetTimeLine(String sModel, int iRun, String sVariable, int iLevel) {
		return _call("GetTimeLine", out -> {
			out.write_string(sModel);
			out.write_long(iRun);
			out.write_string(sVariable);
			out.write_long(iLevel);
		}, LongArrayHelper::read);
	}

	public void GetGridDim(String sModel, int iRun, String sVariable, int iLevel, int iDate, IntHolder dimX, IntHolder dimY) {
		// The operation returns nothing, so the reader stores dimX and then dimY in the holders
		// and gives back null, which is discarded.
		_call("GetGridDim", out -> writeField(out, sModel, iRun, sVariable, iLevel, iDate), in -> {
			dimX.value = in.read_long();
			dimY.value = in.read_long();
			return null;
		});
	}

	public float[] GetGridLat(String sModel, int iRun, String sVariable, int iLevel, int iDate) {
		return _call("GetGridLat", out -> writeField(out, sModel, iRun, sVariable, iLevel, iDate), FloatArrayHelper::read);
	}

	public float[] GetGridLon(String sModel, int iRun, String sVariable, int iLevel, int iDate) {
		return _call("GetGridLon", out -> writeField(out, sModel, iRun, sVariable, iLevel, iDate), FloatArrayHelper::read);
	}

	public int GetGridType(String sModel, int iRun, String sVariable, int iLevel, int iDate) {
		// Reads a single IDL long as the grid type.
		return _call("GetGridType", out -> writeField(out, sModel, iRun, sVariable, iLevel, iDate), in -> in.read_long());
	}

	public int[] GetRuns(String sModel, int iFrom, int iTo) {
		return _call("GetRuns", out -> {
			out.write_string(sModel);
			out.write_long(iFrom);
			// The model name, then the two time bounds as IDL longs.
			out.write_long(iTo);
		}, LongArrayHelper::read);
	}

	public String[] GetVariables(String sModel, int iRun) {
		return _call("GetVariables", out -> {
			out.write_string(sModel);
			// The reply is decoded as a string array by StringArrayHelper.
			out.write_long(iRun);
		}, StringArrayHelper::read);
	}
}
