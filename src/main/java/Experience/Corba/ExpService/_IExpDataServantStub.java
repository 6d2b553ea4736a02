/*
 * Client-side proxy for the data servant operations. Every call goes through the inherited _call,
 * which writes the arguments in parameter order and decodes the reply with the given reader.
 * Service stubs such as _IMeteoModelsStub and _IMSGServiceStub extend it and inherit these
 * operations.
 */
package Experience.Corba.ExpService;

import Experience.Corba.StructuresDefinition.CSorgenteHandle;
import Experience.Corba.StructuresDefinition.CSorgenteHandleHelper;
import Experience.Corba.StructuresDefinition.LongArrayHelper;

/**
 * Stub client di IExpDataServant; base degli stub dei servant di dati (es. IMSGService).
 */
public class _IExpDataServantStub extends _IExpServiceStub implements IExpDataServant
{
	private static String[] __ids = {"IDL:Experience/Corba/ExpService/IExpDataServant:1.0", "IDL:Experience/Corba/ExpService/IExpService:1.0"};

	public String[] _ids ()
	{
		return (String[])__ids.clone ();
	}

	public int[] GetReferenceDates (String sType, int iDtBegin, int iDtEnd)
	{
		// The range travels as two IDL longs after the type name; the reply is an array read by
		// LongArrayHelper.
		return _call ("GetReferenceDates", o -> { o.write_string (sType); o.write_long (iDtBegin); o.write_long (iDtEnd); }, LongArrayHelper::read);
	}

	public int GetSerializationSize (String sType, int iDtRef)
	{
		return _call ("GetSerializationSize", o -> { o.write_string (sType); o.write_long (iDtRef); }, i -> i.read_long ());
	}

	public CSorgenteHandle GetSerialization (String sType, int iDtRef)
	{
		// Returns the whole serialized structure decoded by CSorgenteHandleHelper.
		return _call ("GetSerialization", o -> { o.write_string (sType); o.write_long (iDtRef); }, CSorgenteHandleHelper::read);
	}

	public int Archive (CSorgenteHandle oSource)
	{
		return _call ("Archive", o -> CSorgenteHandleHelper.write (o, oSource), i -> i.read_long ());
	}

	public int Delete (String sType, int iDtRef)
	{
		return _call ("Delete", o -> { o.write_string (sType); o.write_long (iDtRef); }, i -> i.read_long ());
	}
} // class _IExpDataServantStub
