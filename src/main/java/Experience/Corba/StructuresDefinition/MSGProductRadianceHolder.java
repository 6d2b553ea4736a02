package Experience.Corba.StructuresDefinition;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

/**
 * Helper classe to implement the "inout" behavior between the server and the client.
 * @link MSGProductRadiance
 */
 public final class MSGProductRadianceHolder 
       implements Streamable
{
    
    /**
     * Null until a constructor or _read sets it. The ORB fills this slot for out and inout
     * parameters.
     */
    public MSGProductRadiance value = null;

    /**
     * Default constructor.
     */
    public MSGProductRadianceHolder (){
    }
    
    /**
     * Constructor with an initial value.
     * @param initialValue Initial value.
     */
    public MSGProductRadianceHolder (MSGProductRadiance initialValue)
    {
        value = initialValue;
    }
    
    /**
     * Read value (data) from the CORBA stream
     * @param istream CORBA stream object.
     * @see Streamable.
     */
    public void _read (InputStream istream){
        value = MSGProductRadianceHelper.read (istream);
    }

    /**
     * Write value (data) to the CORBA stream
     * @param ostream CORBA stream object.
     * @see Streamable.
     */
    public void _write (OutputStream ostream){
        // value must be non-null here, because the helper reads its fields directly.
        MSGProductRadianceHelper.write (ostream,value);
    }

    /**
     * Returns the TypeCode corresponding to this class 
     * @see Streamable.
     */
    public TypeCode _type () {
        // Same TypeCode the helper uses for marshalling.
        return MSGProductRadianceHelper.type ();
    }

}
