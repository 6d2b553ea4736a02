package Experience.Corba.Services.Interpolators;

import Experience.Corba.ExpService.IExpService;

/**
 * Servizio di interpolazione (interfaccia CORBA).
 */
public interface IInterpolators_Thiessen_IQD extends IInterpolators_Thiessen_IQDOperations, IExpService, org.omg.CORBA.portable.IDLEntity
{
}
