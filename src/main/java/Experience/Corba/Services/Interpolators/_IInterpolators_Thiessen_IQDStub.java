/*
 * Client proxy of the interpolation service. The single operation sends its twelve in-arguments in
 * declaration order, then decodes a float grid followed by the two grid dimensions.
 */
package Experience.Corba.Services.Interpolators;

import Experience.Corba.ExpService._IExpServiceStub;
import Experience.Corba.StructuresDefinition.FloatArrayHelper;

import org.omg.CORBA.IntHolder;

/**
 * Stub client del servizio di interpolazione.
 */
public class _IInterpolators_Thiessen_IQDStub extends _IExpServiceStub implements IInterpolators_Thiessen_IQD {
	/**
	 * The first id is taken from the helper so the two classes share one string.
	 */
	private static String[] __ids = {IInterpolators_Thiessen_IQDHelper.id(), "IDL:Experience/Corba/ExpService/IExpService:1.0"};

	public String[] _ids() {
		return (String[]) __ids.clone();
	}

	public float[] InterpolateWithLinearRegression(String sDataSource, int iSensorClass, int iOperation, float fLonLeft, float fLatBottom, float fLonRight, float fLatTop, float fLatStep, float fLonStep, String sDtBegin, String sDtEnd, float fRadius, IntHolder dimX, IntHolder dimY) {
		return _call("InterpolateWithLinearRegression", out -> {
			out.write_string(sDataSource);
			out.write_long(iSensorClass);
			out.write_long(iOperation);
			out.write_float(fLonLeft);
			out.write_float(fLatBottom);
			out.write_float(fLonRight);
			out.write_float(fLatTop);
			out.write_float(fLatStep);
			out.write_float(fLonStep);
			out.write_string(sDtBegin);
			out.write_string(sDtEnd);
			// The holders dimX and dimY are out-only, so nothing is written for them.
			out.write_float(fRadius);
		}, in -> {
			// The array comes first, then dimX and dimY; reading them in another order would
			// misdecode the reply.
			float[] afRet = FloatArrayHelper.read(in);
			dimX.value = in.read_long();
			dimY.value = in.read_long();
			return afRet;
		});
	}
}
