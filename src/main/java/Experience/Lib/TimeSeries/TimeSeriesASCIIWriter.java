package Experience.Lib.TimeSeries;

import Experience.Data.ExpDate;
import Experience.Lib.Exceptions.ExpException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.PrintWriter;
import java.util.Locale;
import java.util.Vector;

/**
 * Libreria per la scrittura di idrogrammi
 */

public class TimeSeriesASCIIWriter {
	
  /**
   * Costruttore
   */
  public TimeSeriesASCIIWriter() { }

	/**
	 * Scrive un idrogramma su file
	 * @param _Hg L'idrogramma da scrivere
	 * @param _strFileOut Il nome del file su cui fare l'output
	 */
	public static void WriteToFile(TimeSeries _Hg, String _strFileOut) throws ExpException {

		File out = new File(_strFileOut);
		// PrintWriter on a File creates it or truncates an existing one. An unopenable
		// path becomes ExpException. The file is closed even when _Write throws.
		try (PrintWriter pw = new PrintWriter(out)) {
				_Write(_Hg, pw);
		}
		catch (FileNotFoundException e) {
			throw new ExpException("Impossibile scrivere su " + _strFileOut);
		}
	}
	
        /**
	 * Scrive un idrogramma su file
	 * @param _Hg L'idrogramma da scrivere
	 * @param _strFileOut Il nome del file su cui fare l'output
	 */
	public static void WriteToFileIrr(TimeSeriesIrr _Hg, String _strFileOut) throws ExpException {

		File out = new File(_strFileOut);
		try (PrintWriter pw = new PrintWriter(out)) {
				_WriteIrr(_Hg, pw);
		}
		catch (FileNotFoundException e) {
			throw new ExpException("Impossibile scrivere su " + _strFileOut);
		}
	}
	/**
	 * Scrive un idrogramma su un PrintWriter
	 * @param _Hg L'idrogramma da scrivere
	 * @param _out Lo stream su cui fare l'output
	 */
	public static void WriteToPrintWriter(TimeSeries _Hg, PrintWriter _out) throws ExpException {
		// The caller's writer is neither closed nor flushed here, except for the flush done by
		// checkError.
		_Write(_Hg, _out);

	}

	public static void WriteToPrintWriterIrr(TimeSeriesIrr _Hg, PrintWriter _out) throws ExpException {
		_WriteIrr(_Hg, _out);

	}

	/**
	 * Scrive un idrogramma
	 * @param _Hg L'idrogramma da scrivere
	 * @param _out Lo stream di output su cui scrivere l'idrogramma
	 */
	private static void _Write(TimeSeries _Hg, PrintWriter _out) throws ExpException {
		//Controlla che l'idrogramma sia valido
		if (!_Hg.IsValid()) {
			// An invalid series is rejected before anything reaches the stream.
			throw new ExpException("Idrogamma non valido");
		}
		
		//Ora scrive le linee di dato
		for (int i = 0; i < _Hg.GetNumDati(); i++) {
			//Ricava la data
			ExpDate Date = _Hg.GetTimeAt(i);

			// GetMonth is zero-based, hence the +1. %4d pads the year with spaces, not zeros.
			// Locale.US keeps the dot as decimal separator whatever the default locale.
			String sLine = String.format(Locale.US, "%02d/%02d/%4d %02d:%02d:%02d\t", Date.GetDay(), 
																									 				 Date.GetMonth() + 1,
																									 				 Date.GetYear(), 
																									 				 Date.GetHour(),
																									 				 Date.GetMinute(),
																				 													 Date.GetSecond());

			// Each row holds one value per series in m_arrDati for time index i. With the tab
			// already ending the date, two tabs separate the date from the first value, and %f
			// gives six decimals, so 1.5 becomes 1.500000.
			for (int l = 0; l < _Hg.m_arrDati.length; l++) {
				sLine = sLine + String.format(Locale.US, "\t%f", _Hg.GetDataAt(l, i));
			}
			_out.println(sLine);
		}
		
		//Cicla sui bookmark e scrive
		Vector<TimeSeries.Bookmark> vctBookmarks = _Hg.GetBookmarks();
		for (TimeSeries.Bookmark bm : vctBookmarks) {
			ExpDate Date = new ExpDate(bm.iTimet);
			// The leading @ and the dashes in the date mark bookmark lines apart from data lines.
			// Fields are the date, the type code (0 when the bookmark has no type) and the description.
			String sLine = String.format(Locale.US, "@%02d-%02d-%4d %02d:%02d:%02d\t%d\t%s", Date.GetDay(), 
																									 				 Date.GetMonth() + 1,
																									 				 Date.GetYear(), 
																									 				 Date.GetHour(),
																									 				 Date.GetMinute(),
																				 													 Date.GetSecond(),
																				 													 bm.eType == null ? 0 : bm.eType.toInt(),
																				 													 bm.sDesc);
      _out.println(sLine);																	 				 													 						
		}
		
		//Scrive le etichette, se previste
		if (_Hg.m_strDesc != null ) {
		  // The L line appears only when labels exist, so readers must treat it as optional.
		  _out.print("L");
			  for (int i = 0; i < _Hg.m_strDesc.length; i++) {
			   _out.print("\t" + _Hg.m_strDesc[i]);
		  }
		  _out.println("");
		}

		//Scrive il tipo di ciascun dato
		if (_Hg.m_Type != null) {
		  _out.print("!");
			for (int i = 0; i < _Hg.m_Type.length; i++) {					
				_out.print("\t" + _Hg.m_Type[i].toInt());
			}
		  _out.println("");
		}

		//Scrive le caratteristiche base
		_out.print("B");
		// GetDateRef and GetTimestamp must return integral values for %d, otherwise format throws
		// IllegalFormatConversionException.
		String strBaseAttr = String.format(Locale.US, "\t%s\t%s\t%s\t%d\t%d\t%s", _Hg.GetName(),
																									   _Hg.GetNomeProcedura(),
																									   _Hg.GetScenario(),
																									   _Hg.GetDateRef(),
                                                   _Hg.GetTimestamp(),
                                                   _Hg.GetGateway());
    _out.println(strBaseAttr);
    
    // PrintWriter never throws IOException, so checkError, which also flushes, is the only place a
    // failed write surfaces.
    if (_out.checkError()) {
			throw new ExpException("Errore in scrittura");
		}
	}    

	private static void _WriteIrr(TimeSeriesIrr _Hg, PrintWriter _out) throws ExpException {
		//Controlla che l'idrogramma sia valido
		if (!_Hg.IsValid()) {
			throw new ExpException("Idrogamma non valido");
		}
		
		//Ora scrive le linee di dato 
		for (int i = 0; i < _Hg.GetNumDati(); i++) {
			//Ricava la data
			ExpDate Date = _Hg.GetTimeAt(i);

			// Output format is the same as in _Write, so one reader handles both series types.
			String sLine = String.format(Locale.US, "%02d/%02d/%4d %02d:%02d:%02d\t", Date.GetDay(), 
                                                                                     Date.GetMonth() + 1,
                                                                                     Date.GetYear(), 
                                                                                     Date.GetHour(),
                                                                                     Date.GetMinute(),
                                                                                     Date.GetSecond());

			for (int l = 0; l < _Hg.m_arrDati.length; l++) {
				sLine = sLine + String.format(Locale.US, "\t%f", _Hg.GetDataAt(l, i));
			}
			_out.println(sLine);
		}
		
		//Cicla sui bookmark e scrive
		Vector<TimeSeriesIrr.Bookmark> vctBookmarks = _Hg.GetBookmarks();
		for (TimeSeriesIrr.Bookmark bm : vctBookmarks) {
			ExpDate Date = new ExpDate(bm.iTimet);
			String sLine = String.format(Locale.US, "@%02d-%02d-%4d %02d:%02d:%02d\t%d\t%s", Date.GetDay(), 
                                                                                             Date.GetMonth() + 1,
                                                                                             Date.GetYear(), 
                                                                                             Date.GetHour(),
                                                                                             Date.GetMinute(),
                                                                                             Date.GetSecond(),
                                                                                             bm.eType == null ? 0 : bm.eType.toInt(),
                                                                                             bm.sDesc);
			_out.println(sLine);																	 				 													 						
		}
		
		//Scrive le etichette, se previste
		if (_Hg.m_strDesc != null ) {
		  _out.print("L");
			  for (int i = 0; i < _Hg.m_strDesc.length; i++) {
			   _out.print("\t" + _Hg.m_strDesc[i]);
		  }
		  _out.println("");
		}

		//Scrive il tipo di ciascun dato
		if (_Hg.m_Type != null) {
		  _out.print("!");
			for (int i = 0; i < _Hg.m_Type.length; i++) {					
				_out.print("\t" + _Hg.m_Type[i].toInt());
			}
		  _out.println("");
		}

		//Scrive le caratteristiche base
		_out.print("B");
		String strBaseAttr = String.format(Locale.US, "\t%s\t%s\t%s\t%d\t%d\t%s", _Hg.GetName(),
                                                                                  _Hg.GetNomeProcedura(),
                                                                                  _Hg.GetScenario(),
                                                                                  _Hg.GetDateRef(),
                                                                                  _Hg.GetTimestamp(),
                                                                                  _Hg.GetGateway());
    _out.println(strBaseAttr);
    
    if (_out.checkError()) {
			throw new ExpException("Errore in scrittura");
		}
  
  }	  
}
