package Experience.Lib.Util;

import Experience.Corba.StructuresDefinition.CGUID;

/**
 * GUID fissi che marcano le sezioni dati di ogni tipo serializzato.
 */
public class Codes4CDataSections {
	public static final CGUID CGUID_CSensorData = new CGUID(0x32486219cc134509L, 0x88e0fdadef6993e1L);
	public static final CGUID CGUID_CMeteoModel = new CGUID(0x91e8700727e84b64L, 0x8b8860e09ca0a43bL);
	public static final CGUID CGUID_CFloatMatrix = new CGUID(0x4e6366511d8d49c7L, 0x8eb88e17df8180e0L);
	public static final CGUID CGUID_CDataIndex = new CGUID(0x4346a97af3f84a33L, 0xa6d47aae606121a9L);
}
