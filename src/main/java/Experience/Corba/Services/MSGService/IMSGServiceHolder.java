/*
 * Mutable box for an IMSGService reference, usable as an out or inout argument; reading, writing
 * and the TypeCode all come from IMSGServiceHelper.
 */
package Experience.Corba.Services.MSGService;

public final class IMSGServiceHolder implements org.omg.CORBA.portable.Streamable
{
	public IMSGService value = null;

	public IMSGServiceHolder () {}

	public IMSGServiceHolder (IMSGService initialValue)
	{
		value = initialValue;
	}

	public void _read (org.omg.CORBA.portable.InputStream in)
	{
		value = IMSGServiceHelper.read (in);
	}

	public void _write (org.omg.CORBA.portable.OutputStream out)
	{
		IMSGServiceHelper.write (out, value);
	}

	public org.omg.CORBA.TypeCode _type ()
	{
		return IMSGServiceHelper.type ();
	}
}
