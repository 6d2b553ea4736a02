/*
 * Reads numerical weather model output through a MeteoModels service that is found at
 * construction. The supplier holds a current model name, run date and variable. LoadVariable or
 * GetVariables set the run date, and GetImageAt, GetLevels and GetDates build their requests from
 * these fields. GetImageAt also records the column and row counts of the last image for GetDimX
 * and GetDimY. When the service cannot be obtained, the methods that check for it return null.
 */
package Experience.Lib.Suppliers.Drops.AcroFourSuppliers;

import Experience.Corba.ExpService.IExpService;
import Experience.Corba.Services.MeteoModels.IMeteoModelsOperations;
import Experience.Corba.Services.MeteoModels.MapData;
import Experience.Data.ExpDate;
import Experience.Lib.API.CMediatore;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Services.MeteoModels.ModelGridType;
import Experience.Lib.Util.O;

import java.awt.Dimension;

import org.omg.CORBA.IntHolder;

public class LAMISupplier extends CDropsAcroFourSupplier
{
	String								           m_sDateRun   = "";
	String										m_sVariable = "";
	/**
	 * Column and row counts of the last image loaded by GetImageAt; both are 0 until then.
	 */
	int m_iX=0,m_iY=0;

	/**
	 * Stays null if the IOR lookup fails or if the component is not a MeteoModels service.
	 */
	IMeteoModelsOperations						     m_oMeteoModelsService = null;
	String											 m_sModelName = "LAMI";

	public LAMISupplier()
	{
		this("LAMI");
	}

	public LAMISupplier(String sModel)
	{
		Log("LAMISupplier Versione AcroFour");
		m_sModelName = sModel;
		String sIOR = GetServiceIOR("MeteoModels");
		if(sIOR != null)
		{
			// The component is kept only if it implements IMeteoModelsOperations; otherwise the
			// field stays null and nothing is logged.
			IExpService oService = CMediatore.GetComponent(sIOR);
			if(oService instanceof IMeteoModelsOperations)
			{
				Log("Ottenuto il servizio MeteoModel");
				m_oMeteoModelsService = (IMeteoModelsOperations)oService;
			}
		}
		else
			Log("Impossibile ottenere l'IOR del METEOMODELS_SERVICE");
		
	}


	/**
	* @param sDtRun RUN_DATE del Modello espressa nel formato di data che
				utilizza il Modello
	* @param sVar variabile del modello
		@return sempre true
	*/
	public boolean LoadVariable( String sDtRun, String sVar )
	{
		// Only stores the values; nothing is checked against the service here.
		m_sDateRun = sDtRun;
		m_sVariable = sVar;
		Log("Mi salvo data run = "+sDtRun+" Variabili "+sVar);
		return true;
	}

	/**
	* Restituisce le date di riferimento disponibili per il modello in
	* questione.
		@return gli oggetti ExpDate con le date richieste
	*/

	public ExpDate[] GetReferenceDates(String sDtFrom,String sDtTo)
	{
		if(m_oMeteoModelsService == null)
			return null;

		ExpDate[] aoRetDates = null;
		try
		{
			ExpDate dtFrom = new ExpDate(sDtFrom);
			ExpDate dtTo = new ExpDate(sDtTo);
			// Both bounds are converted to the integer time form that ExpDate.GetTime gives, and
			// the answer comes back in that same form.
			int aiDates[] = m_oMeteoModelsService.GetReferenceDates(m_sModelName,dtFrom.GetTime(),dtTo.GetTime());
			aoRetDates = new ExpDate[aiDates.length];
			for (int iDates=0;iDates<aiDates.length;iDates++)
				aoRetDates[iDates] = new ExpDate(aiDates[iDates]);
			
		}
		catch(ExpException e)
		{
			// On ExpException the trace is printed and the method returns whatever aoRetDates
			// holds, which is null if the failure came before the array was allocated.
			e.printStackTrace();
		}

		return aoRetDates;
	}

	/**
	* @param iLevel livello richiesto
	* @param sDate data di riferimento
	*
	*/
	public float[] GetImageAt(int iLevel, String sDate)
	{
		if(m_oMeteoModelsService == null)
			return null;

		try
		{
			ExpDate dtDateRun = new ExpDate(m_sDateRun);
			ExpDate dtDateRef = new ExpDate(sDate);
			// Combines the stored run date and variable with the requested level and reference
			// date.
			MapData oMapData = m_oMeteoModelsService.GetNativeData(m_sModelName,dtDateRun.GetTime(),m_sVariable, iLevel, dtDateRef.GetTime());
			// Records the grid size so that GetDimX and GetDimY describe the image just returned.
			m_iX = oMapData.m_iNumCols;
			m_iY = oMapData.m_iNumRows;
			
			return oMapData.m_afImg;
		}
		catch(ExpException e)
		{
			O.log("Eccezione in GetImageAt: "+e.toString());
		}
		return null;
	}

	public int[] GetLevels()
	{
		if(m_oMeteoModelsService == null)
			return null;

		try
		{
			ExpDate dtDateRun = new ExpDate(m_sDateRun);
			
			//Gestire eccezione se vuota!!
			Log("GetLevels: Cerco i livelli per "+m_sModelName+" Run "+dtDateRun.toString()+" Variabile "+m_sVariable);
			// A null answer is logged and returned as it is.
			int[] aiLevels = m_oMeteoModelsService.GetLevels(m_sModelName,dtDateRun.GetTime(),m_sVariable);
			if(aiLevels == null)
				Log("I livelli sono null");
			else
				Log("Trovati "+aiLevels.length+" livelli");
			
			return aiLevels;

		}
		catch(ExpException e)
		{
			O.log("Eccezione in GetImageAt: "+e.toString());
		}
		return null;
	}


	public String[] GetDates()
	{
		if(m_oMeteoModelsService == null)
			return null;

		try
		{
			ExpDate dtDateRun = new ExpDate(m_sDateRun);
			//per ora prendo il primo livello della lista!
			int[] aiLevels = GetLevels();
			if(aiLevels == null || aiLevels.length <= 0)
				return null;
			
			// Each integer time is turned into the ExpDate string form, the same form that
			// GetImageAt parses for sDate.
			int[] aiDates = m_oMeteoModelsService.GetTimeLine(m_sModelName,dtDateRun.GetTime(),m_sVariable,aiLevels[0]);
			String[] asDates = null;
			if(aiDates != null)
			{
				asDates = new String[aiDates.length];
				for(int iDates=0;iDates<aiDates.length;iDates++)
				{
					ExpDate oDate = new ExpDate(aiDates[iDates]);
					asDates[iDates] = oDate.GetString();
				}
			}
			else
				return null;
			
			return asDates;

		}
		catch(ExpException e)
		{
			O.log("Eccezione in GetDates: "+e.toString());
		}
		return null;
	}


	public int GetDimX()
	{
		return m_iX;
	}

	public int GetDimY()
	{
		return m_iY;
	}

		public Dimension GetGridDim(String model, int dtRun, String variable, int level, int dtRef)
		{
			IntHolder dimX = new IntHolder();
			IntHolder dimY = new IntHolder();
			// The grid size comes back through holders and is packed into a Dimension as width
			// dimX and height dimY.
			m_oMeteoModelsService.GetGridDim(model, dtRun, variable, level, dtRef, dimX, dimY);
			return new Dimension(dimX.value, dimY.value);
		}
		
		public float[] GetGridLat(String model, int dtRun, String variable, int level, int dtRef)
		{
			return m_oMeteoModelsService.GetGridLat(model, dtRun, variable, level, dtRef);
		}
		
		public float[] GetGridLon(String model, int dtRun, String variable, int level, int dtRef)
		{
			return m_oMeteoModelsService.GetGridLon(model, dtRun, variable, level, dtRef);
		}
		public ModelGridType GetGridType(String model, int dtRun, String variable, int level, int dtRef) throws ExpException
		{
			// The service's integer grid type is mapped to the enum, and any ExpException is
			// passed to the caller rather than caught here.
			return ModelGridType.FromOrdinal(m_oMeteoModelsService.GetGridType(model, dtRun, variable, level, dtRef));
		}
		
		public String[] GetVariables()
		{
			if(m_oMeteoModelsService == null)
				return null;

			try
			{
				// With no run date stored, the method looks back one day by subtracting 60*60*24 =
				// 86400 from the current time. The first run returned becomes the stored run date,
				// which later calls then reuse.
				if(m_sDateRun.equals(""))
				{
					//prendiamo i run delle ultime 24 ore
					int iNow = ExpDate.Now().GetTime();
					int iYesterDay = iNow - (60*60*24);
					int[] aiDates = m_oMeteoModelsService.GetRuns(m_sModelName, iYesterDay, iNow);
					// If no run is found, m_sDateRun stays unchanged.
					if(aiDates != null && aiDates.length > 0)
					{
						//Prendo il primo run restituito
						ExpDate dtRun = new ExpDate(aiDates[0]);
						m_sDateRun = dtRun.GetString();
					}
				}
				ExpDate dtDateRun = new ExpDate(m_sDateRun);
				String[] asVariables =m_oMeteoModelsService.GetVariables(m_sModelName, dtDateRun.GetTime());
				return asVariables;

			}
			catch(ExpException e)
			{
				O.log("Eccezione in GetVariables: "+e.toString());
			}
			return null;
		}
		
}
