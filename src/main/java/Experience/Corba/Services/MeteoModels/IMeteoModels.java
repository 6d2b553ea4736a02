package Experience.Corba.Services.MeteoModels;

import Experience.Corba.ExpService.IExpDataServant;

/**
 * Servizio modelli meteo (interfaccia CORBA).
 */
public interface IMeteoModels extends IMeteoModelsOperations, IExpDataServant, org.omg.CORBA.portable.IDLEntity
{
}
