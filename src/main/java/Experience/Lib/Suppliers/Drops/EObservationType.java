package Experience.Lib.Suppliers.Drops;

import Experience.Lib.Services.StationService.SensorClass;

/**
 * Grandezze osservate, una per SensorClass (stesso ordine); TUTTE = nessuna restrizione.
 */
public enum EObservationType {
	TUTTE, TEMPERATURA, PRECIPITAZIONE, UMIDITA, VENTO, PRESSIONE, RADIAZIONE, LIVELLO_IDROMETRICO;

	public SensorClass ToSensorClass() {
		return SensorClass.values()[ordinal()];
	}
}
