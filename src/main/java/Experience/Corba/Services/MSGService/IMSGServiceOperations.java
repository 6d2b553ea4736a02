package Experience.Corba.Services.MSGService;

import Experience.Corba.ExpService.IExpDataServantOperations;
import Experience.Corba.StructuresDefinition.MSGBrowserElement;
import Experience.Corba.StructuresDefinition.MSGPixelCount;
import Experience.Corba.StructuresDefinition.MSGProductBrightness;
import Experience.Corba.StructuresDefinition.MSGProductRadiance;
import Experience.Corba.StructuresDefinition.MSGProductReflectance;

/**
 * Esposizione alle applicazioni dei meccanismi per l'accesso ai dati msg in ambito MET.
* Il tipo, o formato, del dato rappresenta la rappresentazione dell'
* informazione in termini di puro dato numerico (all'interno di una griglia
* tematezzata sul dominio irradianza) e contestualizzazione sul dominio
* della georeferenziazione. Il formato logico dell'informazione è esposto
* con le strutture dati relative alla rappresentazione logica di contenuti
* georeferenziati (pixel e cablaggi georeferenziazione). L'utenza del
* servizio usufruisce del dato elaborato, ossia di dati radianza con cui è
* strutturata l'informazione meteorologica grezza.
 */
public interface IMSGServiceOperations extends IExpDataServantOperations
{

	/**
	 * Richiede l'estrazione dati della sorgente
	 * @param sCanale Canale MSG (VIS)
	 * @param sDate Data di elaborazione (03-08-2005 19:45)
	 * @return MSGPixelCount
	 */
	public MSGPixelCount GetPixelCount (String sCanale, String sDate);

	/**
	 * Restituisce la radianza di un pixel
	 * @param from Dati del pixel
	 * @return Dati di radianza del pixel
	 */
	public MSGProductRadiance GetRadiance (MSGPixelCount from);

	/**
	 * Calcola la radianza di un pixel a partire da canale e data
	 * @param sCanale Canale MSG (VIS)
	 * @param sDate Data di elaborazione (03-08-2005 19:45)
	 * @return Dati di radianza del pixel
	 */
	public MSGProductRadiance GetRadianceDirect (String sCanale, String sDate);

	/**
	 * Calcola la Luminanza di un pixel
	 * @param from Dati del pixel
	 * @return Dati di Luminanza del pixel
	 */
	public MSGProductBrightness GetBrightness (MSGPixelCount from);

	/**
	 * Calcola la Luminanza di un pixel a partire da canale e data
	 * @param sCanale Canale MSG (VIS)
	 * @param sDate Data di elaborazione (03-08-2005 19:45)
	 * @return Dati di luminanza del pixel
	 */
	public MSGProductBrightness GetBrightnessDirect (String sCanale, String sDate);

	/**
	 * Calcola la Riflettanza di un pixel
	 * @param from Dati del pixel
	 * @return Dati di Riflettanza del pixel
	 */
	public MSGProductReflectance GetReflectance (MSGPixelCount from);

	/**
	 * Calcola la Riflettanza di un pixel a partire da canale e data
	 * @param sCanale Canale MSG (VIS)
	 * @param sDate Data di elaborazione (03-08-2005 19:45)
	 * @return Dati di Riflettanza del pixel
	 */
	public MSGProductReflectance GetReflectanceDirect (String sCanale, String sDate);

	/**
	 * Restituisce la lista dei canali disponibili nel range di date
	 * @param strDBDateBeg Data iniziale del range
	 * @param strDBDateEnd Data finale del range
	 * @return Elenco dei browser
	 */
	public MSGBrowserElement[] GetAvailableChannelByDate (String strDBDateBeg, String strDBDateEnd);

	/**
	 * Riproietta i dati del pixel da GEOS a griglia lon/lat
	 * @param from Dati del pixel
	 * @param lonBeg Longitudine di partenza
	 * @param latBeg Latitudine di partenza
	 * @param lonEnd Longitudine di arrivo
	 * @param latEnd Latitudine di arrivo
	 * @param resLon Risoluzione Longitudinale
	 * @param resLat Risoluzione Latitudinale
	 * @return Dati dei pixel GEO da estrarre
	 */
	public MSGPixelCount GEOS2LonLat_PixelCount (MSGPixelCount from, float lonBeg, float latBeg, float lonEnd, float latEnd, float resLon, float resLat);

	/**
	 * Calcola direttamente gli elementi del pixel su griglia lon/lat a partire da canale e data.
	 * @param sCanale Canale MSG (VIS)
	 * @param sDate Data di elaborazione (03-08-2005 19:45)
	 * @param lonBeg Longitudine di partenza
	 * @param latBeg Latitudine di partenza
	 * @param lonEnd Longitudine di arrivo
	 * @param latEnd Latitudine di arrivo
	 * @param resLon Risoluzione Longitudinale
	 * @param resLat Risoluzione Latitudinale
	 * @return Dati dei pixel
	 */
	public MSGPixelCount GEOS2LonLat_PixelCountDirect (String sCanale, String sDate, float lonBeg, float latBeg, float lonEnd, float latEnd, float resLon, float resLat);

	/**
	 * Dato il nome di un canale restituisce la matrice dei pixel radianza della foto
	 * @param sCanale Canale MSG (VIS)
	 * @param sDate Data di elaborazione (03-08-2005 19:45)
	 * @param lonBeg Longitudine di partenza
	 * @param latBeg Latitudine di partenza
	 * @param lonEnd Longitudine di arrivo
	 * @param latEnd Latitudine di arrivo
	 * @param resLon Risoluzione Longitudinale
	 * @param resLat Risoluzione Latitudinale
	 * @return Dati di radianza del pixel
	 */
	public MSGProductRadiance GEOS2LonLat_RadianceDirect (String sCanale, String sDate, float lonBeg, float latBeg, float lonEnd, float latEnd, float resLon, float resLat);

	/**
	 * Dato il nome di un canale restituisce la matrice dei pixel luminanza della foto
	 * @param sCanale Canale MSG (VIS)
	 * @param sDate Data di elaborazione (03-08-2005 19:45)
	 * @param lonBeg Longitudine di partenza
	 * @param latBeg Latitudine di partenza
	 * @param lonEnd Longitudine di arrivo
	 * @param latEnd Latitudine di arrivo
	 * @param resLon Risoluzione Longitudinale
	 * @param resLat Risoluzione Latitudinale
	 * @return Dati di Luminanza del pixel
	 */
	public MSGProductBrightness GEOS2LonLat_BrightnessDirect (String sCanale, String sDate, float lonBeg, float latBeg, float lonEnd, float latEnd, float resLon, float resLat);

	/**
	 * Dato il nome di un canale restituisce la matrice dei pixel riflettanza della foto
	 * @param sCanale Canale MSG (VIS)
	 * @param sDate Data di elaborazione (03-08-2005 19:45)
	 * @param lonBeg Longitudine di partenza
	 * @param latBeg Latitudine di partenza
	 * @param lonEnd Longitudine di arrivo
	 * @param latEnd Latitudine di arrivo
	 * @param resLon Risoluzione Longitudinale
	 * @param resLat Risoluzione Latitudinale
	 * @return Dati di Riflettanza del pixel
	 */
	public MSGProductReflectance GEOS2LonLat_ReflectanceDirect (String sCanale, String sDate, float lonBeg, float latBeg, float lonEnd, float latEnd, float resLon, float resLat);
} // interface IMSGServiceOperations
