package Experience.Lib.TimeSeries;

/**
 * Una riga dell'archivio delle serie temporali (natives GetRecordData/RestoreRecordData):
 * chiave, versione (timestamp), gateway e testo della serie (TimeSeriesIrr.toString()).
 */
public class TimeSeriesRecord {
	public int dateRef;
	public String nome;
	public String nomeProcedura;
	public String scenario;
	public String gateway;
	public int timestamp;
	public String serialized;
}
