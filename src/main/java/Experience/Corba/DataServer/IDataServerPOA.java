/*
 * Server-side dispatch for the data server. The ORB calls _invoke with an operation name, and the
 * name is mapped to a case. That case reads the arguments from the request, runs the servant's
 * method and writes its result into the reply. Replies carry the int return value first, then any
 * out value, which is the same order _IDataServerStub reads them.
 */
package Experience.Corba.DataServer;

import Experience.Corba.StructuresDefinition.CAttribute;
import Experience.Corba.StructuresDefinition.CAttributeVectorHelper;
import Experience.Corba.StructuresDefinition.CGUID;
import Experience.Corba.StructuresDefinition.CGUIDHelper;
import Experience.Corba.StructuresDefinition.CGuidVectorHelper;
import Experience.Corba.StructuresDefinition.CGuidVectorHolder;
import Experience.Corba.StructuresDefinition.CSorgenteHandle;
import Experience.Corba.StructuresDefinition.CSorgenteHandleHelper;
import Experience.Corba.StructuresDefinition.CSorgenteHandleHolder;

/**
 * Skeleton dei data server: il servant estende questa classe e implementa le operazioni.
 */
public abstract class IDataServerPOA extends org.omg.PortableServer.Servant implements IDataServerOperations, org.omg.CORBA.portable.InvokeHandler
{
	/**
	 * Maps an operation name to its case number in _invoke; a name missing here is answered with
	 * BAD_OPERATION.
	 */
	private static java.util.Hashtable<String, Integer> methods = new java.util.Hashtable<String, Integer> ();
	static
	{
		methods.put ("SelectGUID", 0);
		methods.put ("GetRecord", 1);
		methods.put ("GetIndex", 2);
		methods.put ("Insert", 3);
	}

	/**
	 * Repository ids returned by _all_interfaces, most derived first.
	 */
	private static String[] ids = {"IDL:Experience/Corba/DataServer/IDataServer:1.0", "IDL:Experience/Corba/ExpService/IExpService:1.0"};

	public org.omg.CORBA.portable.OutputStream _invoke (String method, org.omg.CORBA.portable.InputStream in, org.omg.CORBA.portable.ResponseHandler rh)
	{
		org.omg.CORBA.portable.OutputStream out = null;
		Integer __method = methods.get (method);
		if (__method == null)
			throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

		switch (__method.intValue ())
		{
			case 0:  // SelectGUID
			{
				CAttribute[] filters = CAttributeVectorHelper.read (in);
				// out vuoto se il servant non lo assegna (es. errore SQL)
				CGuidVectorHolder result = new CGuidVectorHolder (new CGUID[0]);
				int $result = this.SelectGUID (filters, result);
				out = rh.createReply ();
				out.write_long ($result);
				CGuidVectorHelper.write (out, result.value);
				break;
			}

			case 1:  // GetRecord
			case 2:  // GetIndex
			{
				CGUID guid = CGUIDHelper.read (in);
				// The holder starts with an empty handle so the reply can still be written when
				// the servant leaves it unchanged.
				CSorgenteHandleHolder result = new CSorgenteHandleHolder (new CSorgenteHandle ());
				// Both operations take a GUID and fill a handle, so they share one case and differ
				// only in the method called.
				int $result = (__method.intValue () == 1) ? this.GetRecord (guid, result) : this.GetIndex (guid, result);
				out = rh.createReply ();
				out.write_long ($result);
				CSorgenteHandleHelper.write (out, result.value);
				break;
			}

			case 3:  // Insert
			{
				// Handle first, then GUID: the order in which the stub writes them.
				CSorgenteHandle oCSorgenteHandle = CSorgenteHandleHelper.read (in);
				CGUID guid = CGUIDHelper.read (in);
				int $result = this.Insert (oCSorgenteHandle, guid);
				out = rh.createReply ();
				out.write_long ($result);
				break;
			}

			default:
				throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
		}

		return out;
	}

	@Override
	public String[] _all_interfaces (org.omg.PortableServer.POA poa, byte[] objectId)
	{
		// Returns a copy, so callers cannot change the shared static array.
		return (String[])ids.clone ();
	}
} // class IDataServerPOA
