package Experience.Corba.ExpService;

/**
 * Servant di dati Experience (vedi IExpDataServantOperations).
 */
public interface IExpDataServant extends IExpDataServantOperations, IExpService, org.omg.CORBA.portable.IDLEntity
{
} // interface IExpDataServant
