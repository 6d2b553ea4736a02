// Skeleton dello stand-in del servizio remoto MeteoModels
package Experience.Corba.Services.MeteoModels;

import Experience.Corba.StructuresDefinition.CSorgenteHandle;
import Experience.Corba.StructuresDefinition.CSorgenteHandleHelper;
import Experience.Corba.StructuresDefinition.FloatArrayHelper;
import Experience.Corba.StructuresDefinition.LongArrayHelper;
import Experience.Corba.StructuresDefinition.StringArrayHelper;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;

/**
 * Skeleton per lo stand-in del servizio remoto MeteoModels (un altro programma), con IExpDataServant.
 */
public abstract class IMeteoModelsPOA extends org.omg.PortableServer.Servant implements IMeteoModelsOperations, org.omg.CORBA.portable.InvokeHandler {
	private static String[] ids = {IMeteoModelsHelper.id(), "IDL:Experience/Corba/ExpService/IExpDataServant:1.0", "IDL:Experience/Corba/ExpService/IExpService:1.0"};

	public OutputStream _invoke(String method, InputStream in, ResponseHandler rh) {
		OutputStream out;
		switch (method) {
			// campo: modello, corsa, variabile, livello, istante
			case "GetNativeData":
			case "GetGridDim":
			case "GetGridLat":
			case "GetGridLon":
			case "GetGridType": {
				String sModel = in.read_string();
				int iRun = in.read_long();
				String sVariable = in.read_string();
				int iLevel = in.read_long();
				int iDate = in.read_long();
				if (method.equals("GetNativeData")) {
					MapData $result = GetNativeData(sModel, iRun, sVariable, iLevel, iDate);
					out = rh.createReply();
					MapDataHelper.write(out, $result);
				} else if (method.equals("GetGridDim")) {
					IntHolder dimX = new IntHolder(), dimY = new IntHolder();
					GetGridDim(sModel, iRun, sVariable, iLevel, iDate, dimX, dimY);
					out = rh.createReply();
					out.write_long(dimX.value);
					out.write_long(dimY.value);
				} else if (method.equals("GetGridType")) {
					int $result = GetGridType(sModel, iRun, sVariable, iLevel, iDate);
					out = rh.createReply();
					out.write_long($result);
				} else {
					float[] $result = method.equals("GetGridLat") ? GetGridLat(sModel, iRun, sVariable, iLevel, iDate) : GetGridLon(sModel, iRun, sVariable, iLevel, iDate);
					out = rh.createReply();
					FloatArrayHelper.write(out, $result);
				}
				break;
			}
			case "GetLevels": {
				String sModel = in.read_string();
				int iRun = in.read_long();
				String sVariable = in.read_string();
				int[] $result = GetLevels(sModel, iRun, sVariable);
				out = rh.createReply();
				LongArrayHelper.write(out, $result);
				break;
			}
			case "GetTimeLine": {
				String sModel = in.read_string();
				int iRun = in.read_long();
				String sVariable = in.read_string();
				int iLevel = in.read_long();
				int[] $result = GetTimeLine(sModel, iRun, sVariable, iLevel);
				out = rh.createReply();
				LongArrayHelper.write(out, $result);
				break;
			}
			case "GetRuns":
			case "GetReferenceDates": {
				String sModel = in.read_string();
				int iFrom = in.read_long();
				int iTo = in.read_long();
				int[] $result = method.equals("GetRuns") ? GetRuns(sModel, iFrom, iTo) : GetReferenceDates(sModel, iFrom, iTo);
				out = rh.createReply();
				LongArrayHelper.write(out, $result);
				break;
			}
			case "GetVariables": {
				String sModel = in.read_string();
				int iRun = in.read_long();
				String[] $result = GetVariables(sModel, iRun);
				out = rh.createReply();
				StringArrayHelper.write(out, $result);
				break;
			}
			// operazioni di IExpDataServant
			case "GetSerializationSize":
			case "Delete": {
				String sType = in.read_string();
				int iDtRef = in.read_long();
				int $result = method.equals("Delete") ? Delete(sType, iDtRef) : GetSerializationSize(sType, iDtRef);
				out = rh.createReply();
				out.write_long($result);
				break;
			}
			case "GetSerialization": {
				String sType = in.read_string();
				int iDtRef = in.read_long();
				CSorgenteHandle $result = GetSerialization(sType, iDtRef);
				out = rh.createReply();
				CSorgenteHandleHelper.write(out, $result);
				break;
			}
			case "Archive": {
				int $result = Archive(CSorgenteHandleHelper.read(in));
				out = rh.createReply();
				out.write_long($result);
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
