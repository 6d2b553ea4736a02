/*
 * Gives the native Drops4_Data_NEW record a local name, filled by the raw supplier queries.
 */
package Experience.Lib.Suppliers.Drops.AcroFourSuppliers;

import Experience.NativeInterfaces.StationLibDrops4.StationLibDrops4;

public class DataOut extends StationLibDrops4.Drops4_Data_NEW
{
}
