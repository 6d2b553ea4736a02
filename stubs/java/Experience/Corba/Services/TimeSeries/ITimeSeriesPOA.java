// Skeleton dello stand-in del servizio remoto TimeSeries
package Experience.Corba.Services.TimeSeries;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;

/**
 * Skeleton per lo stand-in del servizio remoto TimeSeries (un altro programma).
 */
public abstract class ITimeSeriesPOA extends org.omg.PortableServer.Servant implements ITimeSeriesOperations, org.omg.CORBA.portable.InvokeHandler {
	private static String[] ids = {ITimeSeriesHelper.id(), "IDL:Experience/Corba/ExpService/IExpService:1.0"};

	public OutputStream _invoke(String method, InputStream in, ResponseHandler rh) {
		OutputStream out;
		switch (method) {
			case "Get": {
				int iDateRef = in.read_long();
				String sName = in.read_string();
				String sProcedure = in.read_string();
				String sScenario = in.read_string();
				String $result = Get(iDateRef, sName, sProcedure, sScenario);
				out = rh.createReply();
				out.write_string($result);
				break;
			}
			case "Insert": {
				String sSerialized = in.read_string();
				String sGateway = in.read_string();
				TimeSeriesPrimaryKey $result = Insert(sSerialized, sGateway);
				out = rh.createReply();
				TimeSeriesPrimaryKeyHelper.write(out, $result);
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
