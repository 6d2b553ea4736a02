package Experience.Corba.Services.MSGService;

import Experience.Corba.ExpService.IExpDataServant;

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
public interface IMSGService extends IMSGServiceOperations, IExpDataServant, org.omg.CORBA.portable.IDLEntity
{
} // interface IMSGService
