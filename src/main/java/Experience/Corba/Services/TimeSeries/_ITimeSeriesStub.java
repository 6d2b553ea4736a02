/*
 * Client proxy for the time-series service: Get sends the reference date and three name strings
 * and reads back one string, while Insert sends the serialized series and gateway name and decodes
 * the returned key.
 */
package Experience.Corba.Services.TimeSeries;

import Experience.Corba.ExpService._IExpServiceStub;

/**
 * Stub client del servizio serie temporali.
 */
public class _ITimeSeriesStub extends _IExpServiceStub implements ITimeSeries {
	private static String[] __ids = {ITimeSeriesHelper.id(), "IDL:Experience/Corba/ExpService/IExpService:1.0"};

	public String[] _ids() {
		return (String[]) __ids.clone();
	}

	public String Get(int iDateRef, String sName, String sProcedure, String sScenario) {
		return _call("Get", out -> {
			// The int date goes out before the strings.
			out.write_long(iDateRef);
			out.write_string(sName);
			out.write_string(sProcedure);
			out.write_string(sScenario);
		}, in -> in.read_string());
	}

	public TimeSeriesPrimaryKey Insert(String sSerialized, String sGateway) {
		return _call("Insert", out -> {
			out.write_string(sSerialized);
			out.write_string(sGateway);
		}, TimeSeriesPrimaryKeyHelper::read);
	}
}
