/*
 * Restores XML transaction logs by streaming each file through a SAX parser into an
 * XmlObjectBuilder driven by a merged map of element handlers. main builds that map and loads
 * system properties. parseArgs then turns -t options into a condition set on the POSLog handler
 * before any file is read. Files are parsed one at a time in argument order, each with a fresh
 * builder but the same handler map and condition. The exit status is 0 on completion, 1 for bad
 * arguments, 2 when no file is named and 3 when an exception reaches main.
 */
package dtv.pos.tools.restore;

import dtv.util.config.SystemPropertiesLoader;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.XMLReaderFactory;

/**
 * Utility that restores a log file into the database.
 */
public class TLogRestore {

    private static final Logger logger_ = LogManager.getLogger(TLogRestore.class);

    /**
     * System property holding the external schema location; when it is unset, parseFile turns on
     * none of the validation features below.
     */
    private static final String SCHEMA_LOC_PROPERTY = "schema.home";
    private static final String SCHEMA =
        "http://apache.org/xml/features/validation/schema";
    private static final String VALIDATION =
        "http://xml.org/sax/features/validation";
    private static final String SCHEMA_FULL_CHECKING =
        "http://apache.org/xml/features/validation/schema-full-checking";
    private static final String WARN_ON_DUPLICATE_ATTDEF =
        "http://apache.org/xml/features/validation/warn-on-duplicate-attdef";
    private static final String LOAD_EXTERNAL_DTD =
        "http://apache.org/xml/features/nonvalidating/load-external-dtd";
    private static final String SCHEMA_LOCATION =
        "http://apache.org/xml/properties/schema/external-schemaLocation";

    private static final String TRANSACTION_FLAG = "-t";

    /**
     * Rendered as, for example, "java dtv.pos.tools.restore.TLogRestore [-t
     * transactionID[:storeID[:orgID]]] log-file"; any number of -t options and files may be given.
     */
    private static final String USAGE =
            "java " + TLogRestore.class.getName()
                    + " [" + TRANSACTION_FLAG + " transactionID[:storeID[:orgID]]]"
                    + " log-file";

    public static void main(String[] args) {
        // Later putAll calls replace earlier entries with the same element name, so the order of
        // these configs decides which handler wins for a shared key.
        Map<String, IElementHandler> config = new ElementHandlerConfig();
        config.putAll(new TLogRestoreConfig());
        config.putAll(new TenderConfig());
        config.putAll(new TenderControlConfig());
        config.putAll(new RetailPriceModifierConfig());
        config.putAll(new CommissionModifierConfig());
        config.putAll(new InventoryControlConfig());
        config.putAll(new TimeClockConfig());
        config.putAll(new TaxConfig());

        // Fetched before parseArgs, which stores the persist condition on this handler; the cast
        // assumes the merged map holds a PosLogElement under "POSLog".
        PosLogElement posLogElement = (PosLogElement) config.get("POSLog");

        try {
            // load the system properties
            new SystemPropertiesLoader().loadSystemProperties();

            // Properties are loaded before any parsing because parseFile reads schema.home from
            // the system properties when each file is opened.
            List<String> files = new LinkedList<>();
            parseArgs(args, files, posLogElement);
            if (files.size() < 1) {
                System.out.println("No file was specified.");
                System.out.println(USAGE);
                System.exit(2);
            }
            
            for (String file : files) {
                // A new builder per file keeps parse state from carrying over between files, while
                // the handler map and its condition are shared.
                XmlObjectBuilder handler = new XmlObjectBuilder(config);
                handler.setSyncContext("POSLog.Transaction");
                parseFile(new File(file), handler);
            }
        }
        catch (Exception ex) {
            logger_.error("CAUGHT EXCEPTION", ex);
            System.out.println(ex.getMessage());
            // System.exit does not return, so the exit(0) in finally is never reached on this path
            // and the status stays 3.
            System.exit(3);
        }
        finally {
            // Reached only when every file was handled, including files skipped as missing or
            // unreadable, since those are not rethrown.
            System.exit(0);
        }
    }

    private static void parseArgs(String[] args, Collection<String> files, PosLogElement posLog) {
        List<ICondition> conditions = new LinkedList<>();
        for (int i = 0; i < args.length; i++) {
            try {
                if (TRANSACTION_FLAG.equals(args[i])) {
                    // The pre-increment consumes the following argument as the ID, so the loop
                    // does not treat it as a file name.
                    if (++i < args.length) {
                        if (logger_.isDebugEnabled()) {
                            logger_.debug("Adding condition for [" + args[i] + "]");
                        }
                        String[] numbers = args[i].split(":");
                        ICondition[] c = new ICondition[numbers.length];
                        
                        // Cases fall through so each part gets its own condition, e.g. "42:7" has
                        // length 2: c[1] matches store 7, then c[0] matches transaction 42.
                        switch (numbers.length) {
                        case 3:
                            long orgId = Long.parseLong(numbers[2]);
                            c[2] = new OrganizationIdCondition(orgId);
                            // fall through
                        
                        case 2:
                            long storeId = Long.parseLong(numbers[1]);
                            c[1] = new StoreIdCondition(storeId);
                            // fall through
                            
                        case 1:
                            long transId = Long.parseLong(numbers[0]);
                            c[0] = new TransactionIdCondition(transId);
                            break;
                            
                        // More than three colon-separated parts is a usage error.
                        default:
                            System.out.println(USAGE);
                            System.exit(1);
                        }
                        
                        // All parts of one -t value must match together.
                        conditions.add(new AndCondition(c));
                    }
                    else {
                        // the transaction flag has no transaction ID after it
                        System.out.println(USAGE);
                        System.exit(1);
                    }
                }
                else {
                    // everything else is a file name
                    files.add(args[i]);
                }
            }
            catch (NumberFormatException ex) {
                // Here args[i] is the ID text, not "-t", because i was already advanced; an empty
                // part such as in "42::3" also lands here.
                System.out.println("Invalid Transaction ID: " + args[i]);
                System.out.println(USAGE);
                System.exit(1);
            }
        }

        ICondition persistCondition;
        // With no -t every transaction passes; with several, any one may match, e.g. "-t 5 -t 9:2"
        // keeps transaction 5, or transaction 9 at store 2.
        if (conditions.isEmpty()) {
            persistCondition = ICondition.ALWAYS;
        }
        else {
            persistCondition = new OrCondition(conditions);
        }
        posLog.setPersistCondition(persistCondition);
    }

    /**
     * @param file
     * @param handler
     * @throws SAXException
     */
    private static void parseFile(File file, XmlObjectBuilder handler) throws SAXException {
        // Parses one file, turning on schema validation only when schema.home is set, with the
        // builder acting as both content and error handler. Missing or unreadable files are
        // reported and skipped. SAX and runtime errors are logged with the builder's location and
        // rethrown to main.
        XMLReader parser = new TenderTypeCountFilter(XMLReaderFactory.createXMLReader());

        // do not resolve external general or parameter entities
        parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
        parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

        String schemaLoc = System.getProperty(SCHEMA_LOC_PROPERTY);
        if (schemaLoc != null) {
            // load the schema
            parser.setFeature(LOAD_EXTERNAL_DTD, true);
            parser.setFeature(VALIDATION, true);
            parser.setFeature(SCHEMA, true);
            parser.setFeature(SCHEMA_FULL_CHECKING, true);
            parser.setFeature(WARN_ON_DUPLICATE_ATTDEF, true);
            parser.setProperty(SCHEMA_LOCATION, schemaLoc);
        }
        
        parser.setContentHandler(handler);
        parser.setErrorHandler(handler);

        // try-with-resources closes the reader whether parsing succeeds or throws.
        try (FileReader r = new FileReader(file)) {
            if (logger_.isInfoEnabled()) {
                logger_.info("Reading file [" + file + "]");
            }

            parser.parse(new InputSource(r));
        }
        catch (RuntimeException ex) {
            logger_.error(ex.getMessage() + " " + file.getName() + " " + handler.location());
            // Rethrown so main logs it and exits with status 3, stopping any remaining files.
            throw ex;
        }
        catch (FileNotFoundException ex) {
            String message = "File not found: " + file;
            logger_.warn(message, ex);
            System.out.println(message);
        }
        catch (IOException ex) {
            String message = "Unable to read file " + file;
            logger_.warn(message, ex);
            System.out.println(message);
        }
        catch (SAXException ex) {
            // handler.location() adds the builder's current position to the message so the failing
            // element can be found.
            String message = ex.getMessage() + " " + file + " " + handler.location();
            logger_.error(message);
            throw ex;
        }
    }
}
