package Experience.NativeInterfaces.StationLibDrops4;

public class StationLibDrops4 {
	/**
	 * Serie grezze dei sensori: per sensore inizio e passo (secondi), valori; passo mcm comune.
	 */
	public static class Drops4_Data_NEW {
		public int[] a1iStartTime;
		public int[] a1iTimeStep;
		public float[][] a2fData;
		public int i_mcm_TimeStep;
	}
}
