package Experience.Corba.Services.StationServiceNew;

import Experience.Corba.ExpService.IExpService;

/**
 * Servizio stazioni (interfaccia CORBA).
 */
public interface IStationServiceNew extends IStationServiceNewOperations, IExpService, org.omg.CORBA.portable.IDLEntity
{
}
