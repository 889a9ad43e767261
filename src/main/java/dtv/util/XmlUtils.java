package dtv.util;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

/**
 * XML parser helpers.
 */
public final class XmlUtils {

    /**
     * @return a new SAX parser
     * @throws IllegalStateException if no parser can be made
     */
    public static SAXParser newSAXParser() {
        try {
            return SAXParserFactory.newInstance().newSAXParser();
        }
        catch (ParserConfigurationException | SAXException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /**
     * @return a new DOM document builder
     * @throws ParserConfigurationException if no builder can be made
     */
    public static DocumentBuilder newDocumentBuilder() throws ParserConfigurationException {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder();
    }

    private XmlUtils() {
    }
}
