/*
 * Converts between generic CORBA object references and IDataServer: narrow gives back a typed
 * reference, read and write pass references over a stream, and type and id describe the interface
 * to the ORB.
 */
package Experience.Corba.DataServer;

public abstract class IDataServerHelper
{
	private static String _id = "IDL:Experience/Corba/DataServer/IDataServer:1.0";
	/**
	 * Built on first use by type() and then reused.
	 */
	private static org.omg.CORBA.TypeCode __typeCode = null;

	synchronized public static org.omg.CORBA.TypeCode type ()
	{
		if (__typeCode == null)
			__typeCode = org.omg.CORBA.ORB.init ().create_interface_tc (_id, "IDataServer");
		return __typeCode;
	}

	public static String id ()
	{
		return _id;
	}

	public static IDataServer read (org.omg.CORBA.portable.InputStream istream)
	{
		// read_Object is given the stub class so the ORB can build the reference, which narrow
		// then checks.
		return narrow (istream.read_Object (_IDataServerStub.class));
	}

	public static void write (org.omg.CORBA.portable.OutputStream ostream, IDataServer value)
	{
		ostream.write_Object (value);
	}

	public static IDataServer narrow (org.omg.CORBA.Object obj)
	{
		if (obj == null)
			return null;
		else if (obj instanceof IDataServer)
			return (IDataServer)obj;
		else if (!obj._is_a (id ()))
			throw new org.omg.CORBA.BAD_PARAM ();
		_IDataServerStub stub = new _IDataServerStub ();
		stub._set_delegate (((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ());
		return stub;
	}
} // class IDataServerHelper
