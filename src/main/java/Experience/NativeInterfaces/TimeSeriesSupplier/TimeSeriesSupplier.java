/*
 * Stores and reads irregular time series through a native library, keyed by name, procedure,
 * scenario, reference date and timestamp. Insert checks a series, serializes it to text and passes
 * it to the native side, then turns the integer result into a TimeSeries_PrimaryKey. On failure it
 * returns an invalid key whose Scenario holds the reason, and does not throw. Both Get overloads
 * go through GetLastAt to the native lookup, using MAX_TIMESTAMP as the time bound when the caller
 * gives none. __FillTimeSeriesObject parses stored text back into a series and attaches its
 * timestamps and gateway.
 */
package Experience.NativeInterfaces.TimeSeriesSupplier;

import Experience.Corba.Services.TimeSeries.TimeSeriesPrimaryKey;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.TimeSeries.TimeSeriesASCIIReader;
import Experience.Lib.TimeSeries.TimeSeriesIrr;
import Experience.Lib.TimeSeries.TimeSeriesRecord;

/**
 * TimeSeriesSupplier: Manage inserimento e lettura dal database in SQLite
 */
public class TimeSeriesSupplier {
    /**
     * Upper time bound used by keys built without a timestamp and by the four-argument Get.
     */
    private static final int MAX_TIMESTAMP = 2147397247;

    static {
        // Runs once at class initialization, and every native method here depends on it; an
        // UnsatisfiedLinkError is thrown if the library cannot be found.
        System.loadLibrary("TimeSeriesSupplier");
    }

    /**
     * Key of one stored series; code outside the package can read timestamp only through
     * GetTimestamp and can set it only through a constructor.
     */
    public static class TimeSeries_PrimaryKey {
        public String Nome;
        public String NomeProcedura;
        public String Scenario;
        public int dateRef;
        protected int timestamp;

        TimeSeries_PrimaryKey()
        {
            Nome=null; NomeProcedura=null; Scenario=null; dateRef=-1;
            timestamp = MAX_TIMESTAMP;
        }

        /**
         * Copies every field from the CORBA key, including its timestamp, so lookups keep that
         * key's time bound.
         */
        public TimeSeries_PrimaryKey(TimeSeriesPrimaryKey oKey) {
            Nome=oKey.Nome; NomeProcedura=oKey.NomeProcedura; Scenario=oKey.Scenario; dateRef=oKey.dateRef;
            timestamp = oKey.timestamp;
        }

        TimeSeries_PrimaryKey(String sNome, String sNomeProcedura, String sScenario, int dateRef)
        {
            timestamp = MAX_TIMESTAMP;
            Nome = sNome; NomeProcedura = sNomeProcedura; Scenario = sScenario; this.dateRef = dateRef;
        }
        TimeSeries_PrimaryKey(String sNome, String sNomeProcedura, String sScenario, int dateRef, int timestamp)
        {
            this.timestamp = MAX_TIMESTAMP;
            Nome = sNome; NomeProcedura = sNomeProcedura; Scenario = sScenario; this.dateRef = dateRef;
            this.timestamp = timestamp;
        }

        public int GetTimestamp() {
            return timestamp;
        }

        /**
         * Puts "#" in Nome and NomeProcedura, which is what IsValid tests; for example
         * GetInvalidObj("x").toString() gives "#;#;x;0;" followed by MAX_TIMESTAMP.
         */
        public static TimeSeries_PrimaryKey GetInvalidObj(String sReason)
        {
          return new TimeSeries_PrimaryKey("#", "#", sReason, 0);
        }

        public boolean IsValid()
        {
            // Nome and NomeProcedura must be non-null here, so a key from the no-argument
            // constructor throws NullPointerException. Scenario carries the reason.
            if(Nome.equals("#") && NomeProcedura.equals("#"))
                return false;

            return true;
        }

        public String toString()
        {
            return Nome + ";" + NomeProcedura+";"+Scenario+";"+dateRef + ";"+timestamp;
        }
    };


    /**
     * The key returned on success carries MAX_TIMESTAMP, not an insertion time, so passing it to
     * Get reads with no time limit.
     */
    public TimeSeries_PrimaryKey Insert(TimeSeriesIrr _Hg, String sGateway)
    {
        if(!_Hg.IsValid())
            return TimeSeries_PrimaryKey.GetInvalidObj("Parametro Invalido");

        String sSerialized = _Hg.toString();

        if(sSerialized != null)
        {
            int iRetval = _Insert(_Hg.GetDateRef(), _Hg.GetName(), _Hg.GetNomeProcedura(), _Hg.GetScenario(), sGateway, sSerialized);

            // A native result of 0 means success and 5 is reported as SQLITE_BUSY; any other code
            // gets the generic failure reason.
            if(iRetval == 0)
                return new TimeSeries_PrimaryKey(_Hg.GetName(), _Hg.GetNomeProcedura(), 
                _Hg.GetScenario(), _Hg.GetDateRef());
            else if(iRetval==5)
                return TimeSeries_PrimaryKey.GetInvalidObj("Inserimento nel DB Timeseries fallito(SQLITE_BUSY)");
            else
                return TimeSeries_PrimaryKey.GetInvalidObj("Inserimento nel DB Timeseries fallito");

        }

        // Reached only when the series serializes to null.
        return TimeSeries_PrimaryKey.GetInvalidObj("Problemi serializzando TimeSeries su stringa");
    }

    public TimeSeriesIrr Get(TimeSeries_PrimaryKey pPara)
    {
        // Uses the key's own timestamp as the at_t bound.
        return GetLastAt(pPara.dateRef, pPara.Nome, pPara.NomeProcedura, pPara.Scenario, pPara.timestamp);
    }

    public TimeSeriesIrr Get(int dateRef, String NomeBacino, String NomeProcedura, String Scenario)
    {
        return GetLastAt(dateRef, NomeBacino, NomeProcedura, Scenario, MAX_TIMESTAMP);
    }

    public TimeSeriesIrr GetLastAt(int dateRef, String NomeBacino, String NomeProcedura, String Scenario, int at_t)
    {
        return _GetLastAt(dateRef, NomeBacino, NomeProcedura, Scenario, at_t);
    }

    /**
     * Recuepro di tutti gli indirizzi chiave
     */
    public native TimeSeries_PrimaryKey[] Query(String nome, String nomeProcedura, String scenario, int dateRef, int timestamp) ;

    /**
     * @return 0 in caso di probelmi
     */
    public native int GetLatestDateRefAvailable(String nome, String nomeProcedura, String scenario);

    private native int _Insert(int date_ref,  String nomeBacino, String nomeProcedura, String scenario, String gateway,  String serialized);
    private native TimeSeriesIrr _GetLastAt(int dateRef, String nomeBacino, String nomeProcedura, String scenario, int at_t);

    /**
     * Builds a TimeSeriesIrr from its serialized text; returns null if parsing fails.
     */
    private TimeSeriesIrr __FillTimeSeriesObject(String pNome, String pNomeProcedura,
                                                String pNomeScenario, String pSerialized, String pGateway,
                                                int _dateRef, int _timestamp, int _timestampInsertion)
    {
        // The reader receives one-element arrays, and arrHydro[0] is read back afterwards, so the
        // parsed series comes out through the array.
        String[] arrNome = {pNome};
        String[] arrNomeProcedura = {pNomeProcedura};
        String[] arrNomeScenario = {pNomeScenario};
        TimeSeriesIrr[] arrHydro = {new TimeSeriesIrr()};

        try {
            TimeSeriesASCIIReader.loadFromString_Irr(pSerialized,  arrNome, arrNomeProcedura,
                    arrNomeScenario, _dateRef, arrHydro);
        } catch (ExpException e) {
            // A parse failure is printed and null is returned, so callers must check for null.
            e.printStackTrace();
            return null;
        }
        // The timestamps and gateway are set after parsing, from the separate arguments rather
        // than from the serialized text.
        arrHydro[0].SetTimestamp(_timestamp);
        arrHydro[0].SetTimestampInsertion(_timestampInsertion);
        arrHydro[0].SetGateway(pGateway);

        return arrHydro[0];
    }


    /**
     * Ritorna i reference dates disponibili tra [_from;_to]
     */
    public native int []GetReferenceDatesBetween(int _from, int _to);


    public native TimeSeriesRecord []GetRecordData(int iDateRef);

    /**
     * Takes an array of the same record type that GetRecordData returns; the meaning of the int
     * result is set by the native side.
     */
    public native int RestoreRecordData(TimeSeriesRecord arrRecords[]);
}
