package Experience.Lib.API;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import org.omg.CORBA.ORB;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;

import Experience.Corba.DataServer.IDataServerHelper;
import Experience.Corba.ExpService.IExpService;
import Experience.Corba.Services.Interpolators.IInterpolators_Thiessen_IQDHelper;
import Experience.Corba.Services.MSGService.IMSGServiceHelper;
import Experience.Corba.Services.MeteoModels.IMeteoModelsHelper;
import Experience.Corba.Services.StationServiceNew.IStationServiceNewHelper;
import Experience.Corba.Services.TimeSeries.ITimeSeriesHelper;
import Experience.Lib.Exceptions.ExpException;
import Experience.Lib.Util.O;

/**
 * Punto unico di accesso all'ORB del processo: lo crea (init), lo espone ai servant (GetORB,
 * GetRootPOA) e risolve gli IOR nei componenti remoti (GetComponent).
 */
public final class CMediatore {
	private static ORB s_oOrb = null;
	private static POA s_oRootPOA = null;

	// interfacce note dei servizi: id -> narrow
	private static final Map<String, Function<org.omg.CORBA.Object, IExpService>> s_aoKnown = new LinkedHashMap<>();
	static {
		s_aoKnown.put(IMSGServiceHelper.id(), IMSGServiceHelper::narrow);
		s_aoKnown.put(IStationServiceNewHelper.id(), IStationServiceNewHelper::narrow);
		s_aoKnown.put(IInterpolators_Thiessen_IQDHelper.id(), IInterpolators_Thiessen_IQDHelper::narrow);
		s_aoKnown.put(ITimeSeriesHelper.id(), ITimeSeriesHelper::narrow);
		s_aoKnown.put(IMeteoModelsHelper.id(), IMeteoModelsHelper::narrow);
		s_aoKnown.put(IDataServerHelper.id(), IDataServerHelper::narrow);
	}

	/**
	 * Crea l'ORB una sola volta; le chiamate successive non fanno nulla.
	 */
	public static synchronized void init() throws ExpException {
		if (s_oOrb != null)
			return;
		// senza questa proprieta' l'ORB glassfish non parte su Java 17 (gmbal)
		System.setProperty("org.omg.CORBA.SkipGmbalInit", "true");
		try {
			s_oOrb = ORB.init(new String[0], null);
		} catch (RuntimeException e) {
			O.log(e);
			throw new ExpException("Impossibile creare l'ORB: " + e);
		}
	}

	/** L'ORB creato da init(), null prima di init(). */
	public static synchronized ORB GetORB() {
		return s_oOrb;
	}

	/**
	 * Il RootPOA dell'ORB (creato se serve), con il suo manager attivo.
	 */
	public static synchronized POA GetRootPOA() throws ExpException {
		if (s_oRootPOA != null)
			return s_oRootPOA;
		init();
		try {
			POA oPOA = POAHelper.narrow(s_oOrb.resolve_initial_references("RootPOA"));
			oPOA.the_POAManager().activate();
			s_oRootPOA = oPOA;
		} catch (Exception e) {
			O.log(e);
			throw new ExpException("Impossibile attivare il RootPOA: " + e);
		}
		return s_oRootPOA;
	}

	/**
	 * Riferimento al componente dell'IOR, ristretto alla piu' specifica interfaccia nota che
	 * l'oggetto implementa; null se nessuna o in caso di errore.
	 */
	public static IExpService GetComponent(String sIor) {
		try {
			init();
			org.omg.CORBA.Object oObject = s_oOrb.string_to_object(sIor);
			for (Map.Entry<String, Function<org.omg.CORBA.Object, IExpService>> oKnown : s_aoKnown.entrySet())
				if (oObject._is_a(oKnown.getKey()))
					return oKnown.getValue().apply(oObject);
			O.log("CMediatore.GetComponent: nessuna interfaccia nota per " + sIor);
		} catch (Exception e) {
			O.log(e);
		}
		return null;
	}
}
