package Experience.Corba.ExpService;

public abstract class IExpDataServantHelper
{
	private static String _id = "IDL:Experience/Corba/ExpService/IExpDataServant:1.0";
	private static org.omg.CORBA.TypeCode __typeCode = null;

	synchronized public static org.omg.CORBA.TypeCode type ()
	{
		if (__typeCode == null)
			__typeCode = org.omg.CORBA.ORB.init ().create_interface_tc (_id, "IExpDataServant");
		return __typeCode;
	}

	public static String id ()
	{
		return _id;
	}

	public static IExpDataServant read (org.omg.CORBA.portable.InputStream istream)
	{
		return narrow (istream.read_Object (_IExpDataServantStub.class));
	}

	public static void write (org.omg.CORBA.portable.OutputStream ostream, IExpDataServant value)
	{
		ostream.write_Object (value);
	}

	public static IExpDataServant narrow (org.omg.CORBA.Object obj)
	{
		if (obj == null)
			return null;
		else if (obj instanceof IExpDataServant)
			return (IExpDataServant)obj;
		else if (!obj._is_a (id ()))
			throw new org.omg.CORBA.BAD_PARAM ();
		_IExpDataServantStub stub = new _IExpDataServantStub ();
		stub._set_delegate (((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ());
		return stub;
	}
} // class IExpDataServantHelper
