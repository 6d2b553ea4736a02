/*
 * Client-side proxy of IDataServer. Each operation hands _call an argument writer and a reply
 * reader, so the wire format mirrors the cases of IDataServerPOA. The reader takes the int return
 * value first. For operations with an out parameter, it then stores the decoded value in the
 * caller's holder before returning.
 */
package Experience.Corba.DataServer;

import Experience.Corba.ExpService._IExpServiceStub;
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
 * Stub client di IDataServer: marshalling speculare a IDataServerPOA (ritorno, poi i parametri out).
 */
public class _IDataServerStub extends _IExpServiceStub implements IDataServer
{
	private static String[] __ids = {"IDL:Experience/Corba/DataServer/IDataServer:1.0", "IDL:Experience/Corba/ExpService/IExpService:1.0"};

	public String[] _ids ()
	{
		// Cloned so each caller gets its own copy of the id list.
		return (String[])__ids.clone ();
	}

	public int SelectGUID (CAttribute[] filters, CGuidVectorHolder result)
	{
		// Example: a reply with return 0 and two GUIDs sets result.value to a two-element array
		// and returns 0.
		return _call ("SelectGUID", o -> CAttributeVectorHelper.write (o, filters), i -> { int iRet = i.read_long (); result.value = CGuidVectorHelper.read (i); return iRet; });
	}

	public int GetRecord (CGUID guid, CSorgenteHandleHolder result)
	{
		return _call ("GetRecord", o -> CGUIDHelper.write (o, guid), i -> { int iRet = i.read_long (); result.value = CSorgenteHandleHelper.read (i); return iRet; });
	}

	public int GetIndex (CGUID guid, CSorgenteHandleHolder result)
	{
		return _call ("GetIndex", o -> CGUIDHelper.write (o, guid), i -> { int iRet = i.read_long (); result.value = CSorgenteHandleHelper.read (i); return iRet; });
	}

	public int Insert (CSorgenteHandle oCSorgenteHandle, CGUID guid)
	{
		// Insert has no out parameter, so the reply is only the return value.
		return _call ("Insert", o -> { CSorgenteHandleHelper.write (o, oCSorgenteHandle); CGUIDHelper.write (o, guid); }, i -> i.read_long ());
	}
} // class _IDataServerStub
