package Experience.Lib.Suppliers.Drops.AcroFourSuppliers;

import Experience.Corba.ExpService.IExpService;
import Experience.Corba.Services.TimeSeries.ITimeSeriesOperations;
import Experience.Corba.Services.TimeSeries.TimeSeriesPrimaryKey;
import Experience.Data.ExpDate;
import Experience.Lib.API.CMediatore;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.TimeSeries.TimeSeriesIrr;
import Experience.Lib.Util.O;
import Experience.NativeInterfaces.Utils;

/**
 * Reads and writes hydrograph time series through the TimeSeries service, which is resolved by IOR
 * on each call.
 */
public class CIdrogrammiSupplier extends CDropsAcroFourSupplier {

	static {
	  	// Loaded once when the class is initialised. If the library is missing, the first use of
	  	// the class fails with an error.
	  	System.loadLibrary("Utils");
	}
	public CIdrogrammiSupplier() throws ExpException {
	  }
	/**
	 * Returns a one-element array with the series. It returns an empty array when the IOR is null,
	 * the component is not a time series service, the result is null, or the lookup throws (the
	 * key is logged).
	 */
	public TimeSeriesIrr[] GetTimeSeries(String sDateRef, String nomeSezione, String nomeProcedura, String scenario)
	  {

		  ITimeSeriesOperations oTimeSeriesSupplier = null;
		  
		  String sIor = GetServiceIOR("TimeSeries");
		  if ( sIor != null)
		  {
			  IExpService  oService = CMediatore.GetComponent(sIor);
			  if (oService instanceof ITimeSeriesOperations)
			  {
				  oTimeSeriesSupplier = (ITimeSeriesOperations)oService;
				  O.log("Ottenuto ITimeSeriesOperations");
				  
				  try {
					String sTS = oTimeSeriesSupplier.Get(new ExpDate(sDateRef).GetTime(), nomeSezione, nomeProcedura, scenario);
					  if (sTS != null)
					  {
						  TimeSeriesIrr[] aoTS = new TimeSeriesIrr[1];
						  aoTS[0]= new TimeSeriesIrr( sTS );
						  return aoTS;
					  }
					   
				} catch (Exception e) {
					String sKey = sDateRef+" - "+nomeSezione+" - "+nomeProcedura+" - "+scenario;
					O.log("Impossibile ottenere la Timeseries per: "+sKey+"!");
				}
			  }
		  }
		  return new TimeSeriesIrr[0];
	  }
	
	
	/**
	 * Fa l'inserimento della timeserie dell'idrogramma nella base dati
	 * @param adTempi i tempi di riferimento
	 * @param adIdrogrammi gli idrogrammi (prima dimensione: uno per ogni riga; seconda: delle righe)
	 * @param sNomeBacino nome del sito sezione
	 * @param sNomeProcedura nome della procedura
	 * @param sScenario nome dello scenario
	 * @param sDataRiferimento data di riferiento
	 * @param aiTypes tipi delle singole colonne dell'idrogramma
	*/  
	public void InsertIdrogramma(double[][] adTempi, double[][] adIdrogrammi, String sNomeBacino, String sNomeProcedura, String sScenario, String sDataRiferimento, int[] aiTypes)
	{
		// Inserts with no column descriptions and no bookmarks.
		InsertIdrogramma(adTempi, adIdrogrammi, sNomeBacino, sNomeProcedura, sScenario, sDataRiferimento, aiTypes, new String[0], new CIdrogrammiBookmark[0]);
	}

	/**
	 * Fa l'inserimento della timeserie dell'idrogramma nella base dati
	 * @param adTempi i tempi di riferimento
	 * @param adIdrogrammi gli idrogrammi (prima dimensione: uno per ogni riga; seconda: delle righe)
	 * @param sNomeBacino nome del sito sezione
	 * @param sNomeProcedura nome della procedura
	 * @param sScenario nome dello scenario
	 * @param sDataRiferimento data di riferimento
	 * @param aiTypes tipi delle singole colonne dell'idrogramma
	 * @param bookmarks i segnapunti inseriti nell'idrogramma
	 */
	public void InsertIdrogramma(double[][] adTempi, double[][] adIdrogrammi, String sNomeBacino, String sNomeProcedura, String sScenario, String sDataRiferimento, int[] aiTypes, CIdrogrammiBookmark[] bookmarks)
	{
		// Inserts with no column descriptions.
		InsertIdrogramma(adTempi, adIdrogrammi, sNomeBacino, sNomeProcedura, sScenario, sDataRiferimento, aiTypes, new String[0], bookmarks);
	}

	  /**
		 * Fa l'inserimento della timeserie dell'idrogramma nella base dati
		 * @param adTempi i tempi di riferimento
		 * @param adIdrogrammi gli idrogrammi (prima dimensione: uno per ogni riga; seconda: delle righe)
		 * @param sNomeBacino nome del sito sezione
		 * @param sNomeProcedura nome della procedura
		 * @param sScenario nome dello scenario
		 * @param sDataRiferimento data di riferimento
		 * @param aiTypes tipi delle singole colonne dell'idrogramma
		 * @param asDescr descrizioni delle colonne dell'idrogramma
		 * @param bookmarks note inserite
		 */
	public void InsertIdrogramma(double[][] adTempi, double[][] adIdrogrammi, String sNomeBacino, String sNomeProcedura, String sScenario, String sDataRiferimento, int[] aiTypes, String[] asDescr, CIdrogrammiBookmark[] bookmarks)
	  {
		  ITimeSeriesOperations oTimeSeriesSupplier = null;
		  
		  String sIor = GetServiceIOR("TimeSeries");
		  if ( sIor != null)
		  {
			  IExpService  oService = CMediatore.GetComponent(sIor);
			  if (oService instanceof ITimeSeriesOperations)
			  {
				  oTimeSeriesSupplier = (ITimeSeriesOperations)oService;
				  O.log("Ottenuto ITimeSeriesOperations");
			  }
		  }
	  // adIdrogrammi is indexed [step][column] and must have at least one row, because the column
	  // count is taken from its first row.
	  try {
		  int iNumIdrograms = adIdrogrammi[0].length;
		  // Shape rules: one adTempi row per step, one type per column, and descriptions either
		  // absent or one per column. Otherwise nothing is inserted and the ExpException is only
		  // printed.
		  if (adTempi.length == adIdrogrammi.length && aiTypes.length == iNumIdrograms &&
			 (asDescr.length <= 0 || asDescr.length == iNumIdrograms)) {
		  TimeSeriesIrr oTimeSeries = new TimeSeriesIrr();
		  ExpDate oReferenceDate = new ExpDate(sDataRiferimento);
		  int iDataRiferimento = oReferenceDate.GetTime();
		  int iTimeStamp = ExpDate.Now().GetTime();
		  int aiTimeline[] = new int[adTempi.length];
		  String asDescrizioni[] = new String[iNumIdrograms];	//Descrizioni
		  TimeSeriesIrr.HYDROG_TYPE aeTypes[] = new TimeSeriesIrr.HYDROG_TYPE[iNumIdrograms];
		  // Values are transposed to [column][step] and narrowed to float.
		  float afValues[][] = new float[iNumIdrograms][adTempi.length];

		  boolean bDescriptions = asDescr.length > 0;

		  for(int iIdrog = 0; iIdrog < iNumIdrograms; iIdrog++) {
			// Without descriptions the columns are named "Descrizione0", "Descrizione1", and so
			// on.
			asDescrizioni[iIdrog] = bDescriptions ? asDescr[iIdrog] : "Descrizione" + iIdrog;
			aeTypes[iIdrog] = TimeSeriesIrr.HYDROG_TYPE.fromInt(aiTypes[iIdrog]);

			for(int iSteps = 0; iSteps < adTempi.length; iSteps++) {
			  afValues[iIdrog][iSteps] = (float)adIdrogrammi[iSteps][iIdrog];
			  // The timeline is built once, on the first column. adTempi[step][0] is in hours
			  // after the reference date, so 1.5 gives reference plus 5400 s. Fractions of a
			  // second are truncated toward zero.
			  if (iIdrog == 0)
				aiTimeline[iSteps] = (int)(adTempi[iSteps][0] * 3600) + iDataRiferimento;
			}
		  }

		  //Inizializza la serie temporale dell'oggetto
		  oTimeSeries.Set(sNomeBacino, sNomeProcedura, sScenario, iDataRiferimento,
						  aiTimeline, iTimeStamp, asDescrizioni,
						  aeTypes, afValues);

		  // Bookmark dates are parsed with ExpDate, like the reference date.
		  for(int i = 0; i < bookmarks.length; i++) {
			  TimeSeriesIrr.BOOKMARK_TYPE type;
		switch(bookmarks[i].iType) {
		  case 1:
			type = TimeSeriesIrr.BOOKMARK_TYPE.TIMESERIES_BOOKMARK_TYPE1;
			break;
		  case 2:
			type = TimeSeriesIrr.BOOKMARK_TYPE.TIMESERIES_BOOKMARK_TYPE2;
			break;
		  default:
			type = null;
			break;
		}

		oTimeSeries.AddBookmark(new ExpDate(bookmarks[i].sDate).GetTime()
								,type,
								bookmarks[i].sDescr);
		  }

		  // The key is only logged; the method returns nothing either way.
		  TimeSeriesPrimaryKey oKey =  oTimeSeriesSupplier.Insert(oTimeSeries.toString(), Utils.getHostName());
		  if (oKey != null )
		  {
			  O.log("La chiave ottenuta \u00e8 != null");
		  }
		  else
		  {
			  O.log("La chiave ottenuta \u00e8 null");
		  }
		  }
		  else
			throw new ExpException("Parametri di chiamata non consistenti");
	  }
		  catch(ExpException e) {
		// Only ExpException is caught here. Other exceptions reach the caller.
		e.printStackTrace();
	  }
	}
	
}
