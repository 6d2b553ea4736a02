package Experience.Corba.ExpService;

/**
 * Interfaccia base di ogni componente Experience raggiungibile via CORBA.
 */
public interface IExpService extends org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
} // interface IExpService
