package Experience.Corba.ExpService;

import java.util.function.Consumer;
import java.util.function.Function;

import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;

/**
 * Stub client di IExpService; base degli stub derivati, che fanno ogni chiamata con _call.
 */
public class _IExpServiceStub extends org.omg.CORBA.portable.ObjectImpl implements IExpService
{
	private static String[] __ids = {"IDL:Experience/Corba/ExpService/IExpService:1.0"};

	public String[] _ids ()
	{
		return (String[])__ids.clone ();
	}

	/**
	 * Invia la richiesta sOp: oArgs scrive gli argomenti, oResult legge la risposta
	 * (valore di ritorno, poi i parametri out).
	 */
	protected <T> T _call (String sOp, Consumer<OutputStream> oArgs, Function<InputStream, T> oResult)
	{
		InputStream $in = null;
		try
		{
			OutputStream $out = _request (sOp, true);
			oArgs.accept ($out);
			$in = _invoke ($out);
			return oResult.apply ($in);
		}
		catch (ApplicationException $ex)
		{
			// nessuna eccezione utente e' dichiarata
			throw new org.omg.CORBA.MARSHAL ($ex.getId ());
		}
		catch (RemarshalException $rm)
		{
			return _call (sOp, oArgs, oResult);
		}
		finally
		{
			_releaseReply ($in);
		}
	}
} // class _IExpServiceStub
