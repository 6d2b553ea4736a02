package Experience.Corba.StructuresDefinition;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Helper classe to implement the "inout" behavior between the server and the client.
 * @link MSGProduct
 */
 public final class MSGProductHolder 
       implements Streamable
{
    
    /**
     * Null until a constructor or _read sets it. The ORB fills this slot for out and inout
     * parameters.
     */
    public MSGProduct value = null;

    /**
     * Default constructor.
     */
    public MSGProductHolder (){
    }
    
    /**
     * Constructor with an initial value.
     * @param initialValue Initial value.
     */
    public MSGProductHolder (MSGProduct initialValue)
    {
        value = initialValue;
    }
    
    /**
     * Read value (data) from the CORBA stream
     * @param istream CORBA stream object.
     * @see Streamable.
     */
    public void _read (InputStream istream){
        value = MSGProductHelper.read (istream);
    }

    /**
     * Write value (data) to the CORBA stream
     * @param ostream CORBA stream object.
     * @see Streamable.
     */
    public void _write (OutputStream ostream){
        // value must be non-null, since the helper reads its fields directly.
        MSGProductHelper.write (ostream,value);
    }

    /**
     * Returns the TypeCode corresponding to this class 
     * @see Streamable.
     */
    public TypeCode _type () {
        // Reports the helper's TypeCode, so it matches what is marshalled.
        return MSGProductHelper.type ();
    }

}
