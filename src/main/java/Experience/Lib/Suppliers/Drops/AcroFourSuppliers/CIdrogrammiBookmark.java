/*
 * Plain holder for a bookmark's type code, date string and description, which CIdrogrammiSupplier
 * turns into a time-series bookmark.
 */
package Experience.Lib.Suppliers.Drops.AcroFourSuppliers;

public class CIdrogrammiBookmark {
	public int iType;
	public String sDate;
	public String sDescr;
	
	public CIdrogrammiBookmark(int _iType, String _sDate, String _sDescr)
	{
		iType = _iType;
		sDate = _sDate;
		sDescr = _sDescr;
	}
}
