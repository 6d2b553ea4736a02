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
    
    public CDataIndexEntry EntryForImageAt(String prob, String quota)
    {
        String sXmlQuery = "/elem";

        sXmlQuery += "/elem[@name='probabilita']";

        sXmlQuery += "/elem[@name='quota'][@value='";
        sXmlQuery += prob;
        sXmlQuery += "']";

        // chiamata con (quota, probabilita): le immagini di quella probabilita' in ogni tempo
        sXmlQuery += "/elem[@name='tempo']/elem[@name='immagine'][@value='";
        sXmlQuery += quota;
        sXmlQuery += "']";

        CDataIndexEntry oCDataIndexEntry = new CDataIndexEntry(sXmlQuery);
        
        return oCDataIndexEntry;        
    }
    
    public CDataIndexEntry EntryForImageAt(String prob, String quota, String time)
    {
        String sXmlQuery = "/elem";

        sXmlQuery += "/elem[@name='probabilita']";

        sXmlQuery += "/elem[@name='quota'][@value='";
        sXmlQuery += prob;
        sXmlQuery += "']";

        sXmlQuery += "/elem[@name='tempo'][@value='";
        sXmlQuery += quota;
        sXmlQuery += "']";

        sXmlQuery += "/elem[@name='immagine'][@value='";
        sXmlQuery += time;
        sXmlQuery += "']";

        CDataIndexEntry oCDataIndexEntry = new CDataIndexEntry(sXmlQuery);
        
        return oCDataIndexEntry;        
    }

    public CDataIndexEntry EntryForSerieAt(String prob, String quota)
    {
        return null;
    }
}
