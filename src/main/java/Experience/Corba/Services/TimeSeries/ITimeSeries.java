package Experience.Corba.Services.TimeSeries;

import Experience.Corba.ExpService.IExpService;

/**
 * Servizio serie temporali (interfaccia CORBA).
 */
public interface ITimeSeries extends ITimeSeriesOperations, IExpService, org.omg.CORBA.portable.IDLEntity
{
}
