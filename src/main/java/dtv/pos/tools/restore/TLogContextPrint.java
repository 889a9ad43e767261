/*
 * Command-line tool that parses one or more XML log files with a SAX reader, then prints what
 * PrintElementHandler gathered. parseArgs splits the arguments into file paths and element names
 * given after -e, and any names reach PrintElementHandler.setFilter before parsing starts. A
 * single XmlObjectBuilder, whose default element type is PrintElementHandler, is both content and
 * error handler for every file, and PrintElementHandler.print runs once after all files are read.
 * Exit status is 1 for bad usage and 3 for read or parse errors.
 */
package dtv.pos.tools.restore;

import dtv.util.config.SystemPropertiesLoader;

import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

/**
 * Prints the XML element handler context associated with the specified element to standard out. <br/>
 * <br/>
 *
 * <pre>
 * Usage:
 *    java dtv.pos.tools.restore.TLogContextPrint [-e element] files
 * </pre>
 *
 */
public class TLogContextPrint {

    private static final Logger logger_ = LogManager.getLogger(TLogContextPrint.class);
    private static final String USAGE = "java " + TLogContextPrint.class.getName()
            + " [-e element] log-file";
    private static final String ELEMENT_FLAG = "-e";

    /**
     * Prints the element contexts found in the specified files.
     *
     * @param args command line arguments
     */
    public static void main(String[] args) {
        List<String> files = new ArrayList<>();
        // The TreeSet drops duplicate element names and keeps them sorted.
        Set<String> elements = new TreeSet<>();

        parseArgs(args, files, elements);

        // With no file given, even when -e names were, usage is printed and the process exits with
        // status 1.
        if (files.size() < 1) {
            System.out.println(USAGE);
            System.exit(1);
        }

        if (elements.size() > 0) {
            PrintElementHandler.setFilter(elements);
        }

        try {
            new SystemPropertiesLoader().loadSystemProperties();

            XMLReader xr = XMLReaderFactory.createXMLReader();
            // Secure processing is on and external entities are off, so the parser does not
            // resolve external general or parameter entities in the input.
            xr.setFeature("http://javax.xml.XMLConstants/feature/secure-processing", true);
            xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
            xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

            XmlObjectBuilder handler = new XmlObjectBuilder();
            handler.setDefaultType(PrintElementHandler.class);

            xr.setContentHandler(handler);
            xr.setErrorHandler(handler);

            // Files are parsed in command-line order with the same reader and handler.
            for (String file : files) {
                if (logger_.isInfoEnabled()) {
                    logger_.info("Reading file [" + file + "]");
                }

                // try-with-resources closes each reader even when parse throws.
                try (FileReader r = new FileReader(file)) {
                    xr.parse(new InputSource(r));
                }
            }

            PrintElementHandler.print();
        } catch (IOException ex) {
            logger_.error("CAUGHT EXCEPTION", ex);
            System.exit(3);
        } catch (SAXException ex) {
            logger_.error("CAUGHT EXCEPTION", ex);

            Throwable cause = ex;

            // Walks the cause chain, starting with the exception itself, and logs and prints each
            // throwable.
            while (cause != null) {
                logger_.error("Caused By: ", cause);
                cause.printStackTrace();
                cause = cause.getCause();
            }
            System.exit(3);
        } finally {
            System.exit(0);
        }
    }

    private static void parseArgs(String[] args, Collection<String> files,
            Collection<String> elements) {
        for (int i = 0; i < args.length; i++) {
            if (ELEMENT_FLAG.equals(args[i])) {
                // The pre-increment takes the next argument as the element name, so "-e Foo a.xml"
                // gives elements {Foo} and files [a.xml]. A trailing "-e" prints usage and exits
                // with 1.
                if (++i < args.length) {
                    elements.add(args[i]);
                } else {
                    System.out.println(USAGE);
                    System.exit(1);
                }
            } else {
                // Any argument that does not follow -e is taken as a file, even one that starts
                // with a dash.
                files.add(args[i]);
            }
        }
    }
}
