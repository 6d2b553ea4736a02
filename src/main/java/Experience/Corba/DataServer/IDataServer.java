package Experience.Corba.DataServer;

import Experience.Corba.ExpService.IExpService;

/**
 * Data server Experience (vedi IDataServerOperations).
 */
public interface IDataServer extends IDataServerOperations, IExpService, org.omg.CORBA.portable.IDLEntity
{
} // interface IDataServer
