package Experience.Corba.StructuresDefinition;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Helper classe to implement the "inout" behavior between the server and the client.
 * @link MSGProductBrightness
 */
 public final class MSGProductBrightnessHolder 
       implements Streamable
{
    
    /**
     * Null until a constructor or _read sets it. The ORB fills this slot for out and inout
     * parameters.
     */
    public MSGProductBrightness value = null;

    /**
     * Default constructor.
     */
    public MSGProductBrightnessHolder (){
    }
    
    /**
     * Constructor with an initial value.
     * @param initialValue Initial value.
     */
    public MSGProductBrightnessHolder (MSGProductBrightness initialValue)
    {
        value = initialValue;
    }
    
    /**
     * Read value (data) from the CORBA stream
     * @param istream CORBA stream object.
     * @see Streamable.
     */
    public void _read (InputStream istream){
        value = MSGProductBrightnessHelper.read (istream);
    }

    /**
     * Write value (data) to the CORBA stream
     * @param ostream CORBA stream object.
     * @see Streamable.
     */
    public void _write (OutputStream ostream){
        // Writes whatever value holds, so it must be assigned before the holder is sent.
        MSGProductBrightnessHelper.write (ostream,value);
    }

    /**
     * Returns the TypeCode corresponding to this class 
     * @see Streamable.
     */
    public TypeCode _type () {
        // Delegates so the holder reports the same TypeCode the helper marshals with.
        return MSGProductBrightnessHelper.type ();
    }

}
