// Skeleton dello stand-in del servizio remoto Interpolators
package Experience.Corba.Services.Interpolators;

import Experience.Corba.StructuresDefinition.FloatArrayHelper;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;

/**
 * Skeleton per lo stand-in del servizio remoto Interpolators (un altro programma).
 */
public abstract class IInterpolators_Thiessen_IQDPOA extends org.omg.PortableServer.Servant implements IInterpolators_Thiessen_IQDOperations, org.omg.CORBA.portable.InvokeHandler {
	private static String[] ids = {IInterpolators_Thiessen_IQDHelper.id(), "IDL:Experience/Corba/ExpService/IExpService:1.0"};

	public OutputStream _invoke(String method, InputStream in, ResponseHandler rh) {
		if (!method.equals("InterpolateWithLinearRegression"))
			throw new org.omg.CORBA.BAD_OPERATION(0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
		String sDataSource = in.read_string();
		int iSensorClass = in.read_long();
		int iOperation = in.read_long();
		float fLonLeft = in.read_float();
		float fLatBottom = in.read_float();
		float fLonRight = in.read_float();
		float fLatTop = in.read_float();
		float fLatStep = in.read_float();
		float fLonStep = in.read_float();
		String sDtBegin = in.read_string();
		String sDtEnd = in.read_string();
		float fRadius = in.read_float();
		IntHolder dimX = new IntHolder(), dimY = new IntHolder();
		float[] $result = InterpolateWithLinearRegression(sDataSource, iSensorClass, iOperation, fLonLeft, fLatBottom, fLonRight, fLatTop, fLatStep, fLonStep, sDtBegin, sDtEnd, fRadius, dimX, dimY);
		OutputStream out = rh.createReply();
		FloatArrayHelper.write(out, $result);
		out.write_long(dimX.value);
		out.write_long(dimY.value);
		return out;
	}

	@Override
	public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId) {
		return (String[]) ids.clone();
	}
}
