/*
 * Builds the path strings that locate images in a meteo model's data index, whose elements nest as
 * probabilita, quota, tempo, immagine. The three-argument form fixes quota, time and image value,
 * while the two-argument form leaves time open and matches that image at every time. Each path is
 * wrapped in a CDataIndexEntry, which the data server passes to its browser.
 */
package Experience.Data.MeteoModel;

import Experience.Data.CDataIndex;
import Experience.Data.CDataIndexEntry;
import Experience.Data.CDataIndexer;

public class CMeteoModelIndexer extends CDataIndexer
{
    public CMeteoModelIndexer(CDataIndex dataIndex)
    {
        super(dataIndex);
        
        m_dataIndex = dataIndex;
    }
    
    public CDataIndexEntry EntryForImageAt(String quota, String prob)
    {
        String sXmlQuery = "/elem";

        sXmlQuery += "/elem[@name='probabilita']";

        sXmlQuery += "/elem[@name='quota'][@value='";
        sXmlQuery += quota;
        sXmlQuery += "']";

        // chiamata con (quota, probabilita): le immagini di quella probabilita' in ogni tempo
        sXmlQuery += "/elem[@name='tempo']/elem[@name='immagine'][@value='";
        sXmlQuery += prob;
        sXmlQuery += "']";

        CDataIndexEntry oCDataIndexEntry = new CDataIndexEntry(sXmlQuery);
        
        return oCDataIndexEntry;        
    }
    
    public CDataIndexEntry EntryForImageAt(String quota, String time, String prob)
    {
        String sXmlQuery = "/elem";

        sXmlQuery += "/elem[@name='probabilita']";

        sXmlQuery += "/elem[@name='quota'][@value='";
        sXmlQuery += quota;
        sXmlQuery += "']";

        // The time value narrows the tempo level to a single element; with quota "500", time "6"
        // and prob "2", one image is matched.
        sXmlQuery += "/elem[@name='tempo'][@value='";
        sXmlQuery += time;
        sXmlQuery += "']";

        sXmlQuery += "/elem[@name='immagine'][@value='";
        sXmlQuery += prob;
        sXmlQuery += "']";

        CDataIndexEntry oCDataIndexEntry = new CDataIndexEntry(sXmlQuery);
        
        return oCDataIndexEntry;        
    }

    public CDataIndexEntry EntryForSerieAt(String prob, String quota)
    {
        return null;
    }
}
