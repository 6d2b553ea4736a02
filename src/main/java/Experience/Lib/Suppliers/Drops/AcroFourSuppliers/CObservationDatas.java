/*
 * Holds a station-by-time matrix of observations, together with the station list and the shared
 * timeline that index its rows and columns, as filled by CObservationSupplier.
 */
package Experience.Lib.Suppliers.Drops.AcroFourSuppliers;

import Experience.Corba.StructuresDefinition.StationAnagEx;
import Experience.Data.ExpDate;
import Experience.Lib.Util.O;

import java.util.Vector;

public class CObservationDatas
{
	//time
	public Vector <ExpDate>  m_aoReferenceTimes    = new Vector<ExpDate>();
	//dati
	public Vector <StationAnagEx> m_aoDataStation  = new Vector<StationAnagEx>();
	public double								  m_adObservations[][];

	//metodi
	public double GetObservation(int iStationIndex,
							     int iTimeIndex)
	{
		// An index at or beyond the station count or the time count is logged and answered with
		// -9999 instead of throwing.
		if((iStationIndex>=m_aoDataStation.size())||
		(iTimeIndex>=m_aoReferenceTimes.size()))
		{
			O.log("Indici [" +iStationIndex +" , "+iTimeIndex+ "] Fuori dai limiti. Torno -9999");
			return -9999;
		}

		return m_adObservations[iStationIndex][iTimeIndex];
	}

	
}
