/*
 * Moves IMSGService object references between CORBA values and streams, and turns untyped
 * references into typed IMSGService ones. write and read go through the stream's object-reference
 * calls. insert and extract build on write and read to fill or drain an Any. narrow and
 * unchecked_narrow wrap a remote reference's delegate in a _IMSGServiceStub; only narrow checks
 * the type first.
 */
package Experience.Corba.Services.MSGService;

public abstract class IMSGServiceHelper
{
	/**
	 * Repository id used both to build the TypeCode and for the _is_a check in narrow; it matches
	 * the first id the servant reports in IMSGServicePOA.
	 */
	private static String  _id = "IDL:Experience/Corba/Services/MSGService/IMSGService:1.0";

	public static void insert (org.omg.CORBA.Any a, IMSGService that)
	{
		org.omg.CORBA.portable.OutputStream out = a.create_output_stream ();
		a.type (type ());
		write (out, that);
		// The reference is written to a scratch stream and then read back into the Any, so the Any
		// holds the marshalled reference tagged with the interface TypeCode.
		a.read_value (out.create_input_stream (), type ());
	}

	public static IMSGService extract (org.omg.CORBA.Any a)
	{
		return read (a.create_input_stream ());
	}

	private static org.omg.CORBA.TypeCode __typeCode = null;
	/**
	 * Synchronized so that concurrent first calls create and cache a single TypeCode.
	 */
	synchronized public static org.omg.CORBA.TypeCode type ()
	{
		if (__typeCode == null)
		{
			__typeCode = org.omg.CORBA.ORB.init ().create_interface_tc (IMSGServiceHelper.id (), "IMSGService");
		}
		return __typeCode;
	}

	public static String id ()
	{
		return _id;
	}

	public static IMSGService read (org.omg.CORBA.portable.InputStream istream)
	{
		// Passing the stub class lets the stream build a proxy of that class, which narrow then
		// returns unchanged or re-wraps.
		return narrow (istream.read_Object (_IMSGServiceStub.class));
	}

	public static void write (org.omg.CORBA.portable.OutputStream ostream, IMSGService value)
	{
		ostream.write_Object (value);
	}

	public static IMSGService narrow (org.omg.CORBA.Object obj)
	{
		// Null passes through, and a local implementation is returned as is. Otherwise _is_a may
		// cost a remote call, and a reference of another type raises BAD_PARAM.
		if (obj == null)
			return null;
		else if (obj instanceof IMSGService)
			return(IMSGService)obj;
		else if (!obj._is_a (id()))
			throw new org.omg.CORBA.BAD_PARAM ();
		else
		{
			org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
			_IMSGServiceStub stub = new _IMSGServiceStub ();
			stub._set_delegate (delegate);
			return stub;
		}
	}

	/**
	 * With no _is_a check, a reference of the wrong type is only detected when one of its
	 * operations is invoked.
	 */
	public static IMSGService unchecked_narrow (org.omg.CORBA.Object obj)
	{
		if (obj == null)
			return null;
		if (obj instanceof IMSGService)
			return(IMSGService)obj;
		else
		{
			org.omg.CORBA.portable.Delegate delegate = ((org.omg.CORBA.portable.ObjectImpl)obj)._get_delegate ();
			_IMSGServiceStub stub = new _IMSGServiceStub ();
			stub._set_delegate (delegate);
			return stub;
		}
	}
} // class IMSGServiceHelper
