/*
 * Command-line tool that parses each named file through TenderTypeCountFilter and prints the
 * resulting element tree as indented open and close tags, showing where the filter has placed
 * elements. Attributes and text are not printed. Each file gets a new XmlPrettyPrint handler, but
 * one filter instance, with its stack of held end tags, serves every file.
 */
package dtv.pos.tools.restore;

import java.io.File;
import java.io.FileReader;

import org.xml.sax.Attributes;
import org.xml.sax.ContentHandler;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;
import org.xml.sax.helpers.XMLReaderFactory;

public class XmlPrettyPrint extends DefaultHandler {

    private static final String INDENT = "  ";
    
    public static void main(String[] args) {
        try {
            XMLReader parser = new TenderTypeCountFilter(XMLReaderFactory.createXMLReader());
            // Set on the filter, which passes the features to the wrapped reader, so external
            // entities are not loaded.
            parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
            parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            for (String filename : args) {
                File file = new File(filename);
                System.out.println("Reading file [" + file + "]");
                
                try (FileReader reader = new FileReader(file)) {
                    ContentHandler handler = new XmlPrettyPrint();
                    parser.setContentHandler(handler);

                    parser.parse(new InputSource(reader));

                    System.out.println(handler);
                }
                catch (Exception ex) {
                    System.err.println(ex.getMessage() + " " + file.getName());
                    // Rethrown to the outer catch, which prints the stack trace, so files after a
                    // failing one are not read.
                    throw ex;
                }
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private final StringBuilder buffer_ = new StringBuilder();

    private int level_;

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        // Decremented before indenting so a closing tag lines up with its opening tag; e.g. the
        // root opens and closes at level 0 and its children at two spaces.
        --level_;
        buffer_.append(indent() + "</" + qName + ">\n");
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        buffer_.append(indent() + "<" + qName + ">\n");
        ++level_;
    }

    @Override
    public String toString() {
        return buffer_.toString();
    }

    /**
     * Builds two spaces per nesting level; a level of zero or less yields no indent.
     */
    private String indent() {
        String indent = "";
        for (int i = 0; i < level_; i++) {
            indent += INDENT;
        }
        return indent;
    }

}
