/*
 * Builds transaction-log files by turning search filters into an `ITransactionSearchCriteria`,
 * running the transaction search and writing a log entry for each valid transaction found. There
 * are three ways in: command-line flags parsed by `CmdLineArg`, separate start/end strings, or a
 * ready-made criteria object. Each path narrows into `exec(criteria, filename)`. The injected
 * persistence defaults are shared state: the search sets the organization once, and
 * `setPersistenceDefaults` switches the location and currency as each transaction's store changes.
 * The injected fields must be filled before any search runs, which `exec(criteria, filename)`
 * forces first.
 */
package dtv.pos.tools;

import dtv.data2.IPersistenceDefaults;
import dtv.data2.access.IQueryResultList;
import dtv.data2.access.ObjectNotFoundException;
import dtv.logbuilder.ILogBuilder;
import dtv.logbuilder.LogBuilder;
import dtv.logbuilder.writers.LogEntryFileWriter;
import dtv.pos.common.ConfigurationMgr;
import dtv.pos.common.HandledPersistenceDefaults;
import dtv.pos.common.LocationFactory;
import dtv.pos.ejournal.ITransactionSearchCriteria;
import dtv.pos.ejournal.TransactionSearchCriteria;
import dtv.pos.ejournal.TransactionSearchHelper;
import dtv.util.ClassPathUtils;
import dtv.util.DateUtils;
import dtv.util.EndsWithNameFilter;
import dtv.util.TypeSafeMapKey;
import dtv.util.config.SystemPropertiesLoader;
import dtv.util.temp.InjectionHammer;
import dtv.xst.dao.loc.IRetailLocation;
import dtv.xst.dao.trn.IPosTransaction;
import dtv.xst.daocommon.LocaleInfo;
import dtv.xst.query.results.DefaultTransactionSummaryModel;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

import javax.inject.Inject;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Generates a PosLog XML file from the searched for transaction.
 */
public class TlogGenerator {

    // This is a TlogGenerator class specific usage string.
    private static final String USAGE_ =
        "Usage: TlogGenerator <-d<YYYY-MM-DD-YYYY-MM-DD> | -s<#-#> | -r<#-#>>\n" + "              | -ofile.xml | -?\n" +
        "-------------------------------\n" + "where options are:\n" + "-dYYYY-MM-DD "
                + "Business Date (-d2004-10-12)\n" + "-dYYYY-MM-DD-YYYY-MM-DD "
                + "Business Date RANGE (-d2004-10-11-2004-10-12)\n" + "-s# Store number "
                + " ( -s300)\n" + "-s#-# Store number RANGE (-s11-13)\n" + "-r# Register number (-r1)\n"
                + "-r#-# Register number RANGE (-r1-3)\n" + "-n# Transaction Sequence (-n1309)\n"
                + "-n#-# Transaction Sequence Number RANGE (-n1309-1399)\n"
                + "-ofile.xml Output file (e.g. \"file.xml\"), \"PosLog.xml\" by default\n"
                + "-? This help.\n\n" + "EXAMPLE: TlogGenerator -dYYYY-MM-DD -s311 -r5-10";

    /**
     * Returned on success. `TlogGeneratorMBean` compares results against this exact instance, so
     * it must be returned as-is, not copied.
     */
    public static final String EXEC_SUCCESS_ = "Transaction log generation succeeded.";

    /**
     * Returned both when the search throws `ObjectNotFoundException` and when it returns null or
     * an empty list.
     */
    public static final String EXEC_NO_RESULTS_ = "No data returned for the filters entered.";

    /** Date format that should be used to specify dates on the command line. */
    public static final String DATE_FORMAT = "YYYY-MM-DD";

    private static final Logger logger_ = LogManager.getLogger(TlogGenerator.class);
    private static final String SPRING_DEFAULT_ACTIVE_PROFILES = "tlog";
    private static final char ARG_START_ = '-';
    private static final char ARG_DATE_ = 'd';
    private static final char ARG_STORE_ = 's';
    private static final char ARG_REGISTER_ = 'r';
    private static final char ARG_HELP1_ = 'h';
    private static final char ARG_HELP2_ = '?';
    private static final char ARG_RANGE_ = '-';
    private static final char ARG_SEQUENCE_ = 'n';
    private static final char ARG_FILENAME_ = 'o';

    /**
     * Shared defaults, updated per transaction. `setPersistenceDefaults` casts this to
     * `HandledPersistenceDefaults` whenever the location changes.
     */
    @Inject
    private IPersistenceDefaults persistenceDefaults_;
    
    @Inject
    private TransactionSearchHelper _transSearchHelper;

    @SuppressWarnings("resource")
    public static void main(String[] args) {
        try {
            // System properties are loaded before the profile check, so a profile set there takes
            // precedence over the default.
            new SystemPropertiesLoader().loadSystemProperties();
            String springProfiles = System.getProperty("spring.profiles.active");
            if (springProfiles == null) {
                // Fall back to the default Spring profile
                System.setProperty("spring.profiles.active", SPRING_DEFAULT_ACTIVE_PROFILES);
            }

            // Every `.xml` file found under the `spring` config directory is loaded into one
            // context.
            String[] files = ClassPathUtils.getDirectoryBasedConfigFileListRelativePaths("spring", new EndsWithNameFilter(new String[] {".xml"}));
            // The context stays open only while `exec` runs and is closed before exit.
            try (ClassPathXmlApplicationContext ctx = new ClassPathXmlApplicationContext(files)) {
                logger_.info(new TlogGenerator().exec(args));
            }

            System.exit(0);
        } catch (Exception e) {
            logger_.error("Exception: ", e);
            logger_.error(USAGE_);
            System.exit(-1);
        }
    }

    public String exec(ITransactionSearchCriteria criteria) {
        return exec(criteria, null);
    }

    public String exec(ITransactionSearchCriteria criteria, String filename) {
        // Runs before either injected field is read; no other code in this class assigns them.
        InjectionHammer.forceAtInjectProcessing(this);
        if (criteria == null) {
            throw new NullPointerException("No criteria specified.");
        }

        // Organization and currency scale are only set when the defaults are the handled
        // implementation; otherwise they are left untouched.
        if (persistenceDefaults_ instanceof HandledPersistenceDefaults) {
            ((HandledPersistenceDefaults) persistenceDefaults_).setOrganizationId(ConfigurationMgr.getOrganizationId());
            LocaleInfo.setCurrencyFractionDigits(ConfigurationMgr.getLocalCurrencyScale());
        }

        final IQueryResultList<DefaultTransactionSummaryModel> queryResults;
        try {
            queryResults = _transSearchHelper.runQuery(criteria);
        } catch (ObjectNotFoundException e) {
            logger_.debug(new StringBuilder().append("Transaction search query returned [0] results."));
            return TlogGenerator.EXEC_NO_RESULTS_;
        }

        if (queryResults == null || queryResults.isEmpty()) {
            return TlogGenerator.EXEC_NO_RESULTS_;
        }

        logger_.debug(new StringBuilder().append("Transaction search query returned [")
                                         .append(queryResults.size())
                                         .append("] results."));

        // `Collections.sort` is stable, so reversing first means transactions with equal begin
        // times end up in the reverse of the query's order.
        Collections.reverse(queryResults);

        // Sort by oldest to latest
        Collections.sort(queryResults, new Comparator<DefaultTransactionSummaryModel>() {
            @Override
            public int compare(DefaultTransactionSummaryModel argO1, DefaultTransactionSummaryModel argO2) {
                // A null begin timestamp counts as `Long.MAX_VALUE`, so such transactions sort
                // after every dated one.
                long date1 = argO1.getBeginDateTimestamp() == null ?
                        Long.MAX_VALUE :
                        argO1.getBeginDateTimestamp().getTime();
                long date2 = argO2.getBeginDateTimestamp() == null ?
                        Long.MAX_VALUE :
                        argO2.getBeginDateTimestamp().getTime();
                return date1 == date2 ? 0 : (date1 < date2 ? -1 : 1);
            }
        });

        // loop through results
        ILogBuilder builder = LogBuilder.getInstance();
        // Null settings mean the builder uses its own default output. A filename switches to one
        // named file and clears the training file path.
        Map<TypeSafeMapKey<?>, Object> settings = null;
        if (filename != null) {
            // New settings
            settings = new HashMap<>();
            settings.put(LogEntryFileWriter.TRAINING_FILE_PATH, null);
            settings.put(LogEntryFileWriter.FILE_PER_LOG, new File(filename));
        }
        for (DefaultTransactionSummaryModel queryResult : queryResults) {
            logger_.debug("Handling {}", queryResult.getTransactionId());

            IPosTransaction trn = _transSearchHelper.getTransaction(queryResult);

            // Invalid or missing transactions are skipped with a warning rather than stopping the
            // run.
            if (trn == null || !trn.getObjectId().validate()) {
                logger_.warn("Transaction {} not valid", queryResult.getTransactionId());
            } else {
                // Must precede saving so the entry is built with the transaction's own location
                // and currency.
                setPersistenceDefaults(trn.getRetailLocationId());
                if (!builder.saveLogEntry(trn, settings)) {
                    // A failed save aborts the loop, so transactions later in the sort order are
                    // not written.
                    throw new RuntimeException("Failed to save log file " + (filename != null ? filename : "default"));
                }
            }
        }

        return TlogGenerator.EXEC_SUCCESS_;
    }

    public String exec(String argStartDate,
            String argEndDate,
            String argStartLoc,
            String argEndLoc,
            String argStartReg,
            String argEndReg,
            String argStartTran,
            String argEndTran) {
        return exec(argStartDate, argEndDate, argStartLoc, argEndLoc, argStartReg, argEndReg, argStartTran, argEndTran, null);
    }

    @SuppressWarnings("deprecation")
    public String exec(String argStartDate,
            String argEndDate,
            String argStartLoc,
            String argEndLoc,
            String argStartReg,
            String argEndReg,
            String argStartTran,
            String argEndTran,
            String filename) {
        // Normalizes each start/end pair: a missing side copies the other side, and a bad value in
        // either side discards both. For example, store "300" with no end gives 300..300. A bad
        // end such as "x" also drops a valid start.
        TransactionSearchCriteria criteria = new TransactionSearchCriteria();
        Date startDate = null;
        Date endDate = null;
        Long startLoc = null;
        Long endLoc = null;
        Long startReg = null;
        Long endReg = null;
        Long startTran = null;
        Long endTran = null;


        // If a date range is specified, then start date is entered first.
        try {

            if (argStartDate != null) {
                startDate = DateUtils.parseDate(argStartDate);
            }
            if (argEndDate != null) {
                endDate = DateUtils.parseDate(argEndDate);
            }

        } catch (Exception e) {
            logger_.warn("Error parsing dates.", e);
            endDate = null;
            startDate = null;
        }

        // Unlike the ID ranges, two null dates stay null rather than being widened to a default
        // range.
        if (startDate == null && endDate != null) {
            startDate = endDate;
        } else if (startDate != null && endDate == null) {
            endDate = startDate;
        }

        // Get the location ID range. Valid values are longs.
        try {
            if (argStartLoc != null) {
                startLoc = Long.valueOf(argStartLoc);
            }
            if (argEndLoc != null) {
                endLoc = Long.valueOf(argEndLoc);
            }
        } catch (NumberFormatException nfe) {
            logger_.warn("Error parsing retail location IDs.", nfe);
            endLoc = null;
            startLoc = null;
        }

        if (startLoc == null && endLoc != null) {
            startLoc = endLoc;
        } else if (startLoc != null && endLoc == null) {
            endLoc = startLoc;
        } else if (startLoc == null && endLoc == null) {
            startLoc = 0l;
            endLoc = Long.MAX_VALUE;
        }

        // Get the register ID range. Valid values are longs.
        try {
            if (argStartReg != null) {
                startReg = Long.valueOf(argStartReg);
            }
            if (argEndReg != null) {
                endReg = Long.valueOf(argEndReg);
            }
        } catch (NumberFormatException nfe) {
            logger_.warn("Error parsing retail register IDs.", nfe);
            endReg = null;
            startReg = null;
        }

        if (startReg == null && endReg != null) {
            startReg = endReg;
        } else if (startReg != null && endReg == null) {
            endReg = startReg;
        } else if (startReg == null && endReg == null) {
            startReg = 0l;
            endReg = Long.MAX_VALUE;
        }

        // Get the transaction ID range. Valid values are longs.
        try {
            if (argStartTran != null) {
                startTran = Long.valueOf(argStartTran);
            }
            if (argEndTran != null) {
                endTran = Long.valueOf(argEndTran);
            }
        } catch (NumberFormatException nfe) {
            logger_.warn("Error parsing retail transaction IDs.", nfe);
            endTran = null;
            startTran = null;
        }

        if (startTran == null && endTran != null) {
            startTran = endTran;
        } else if (startTran != null && endTran == null) {
            endTran = startTran;
        } else if (startTran == null && endTran == null) {
            startTran = 0l;
            endTran = Long.MAX_VALUE;
        }

        criteria.setStartDate(startDate);
        criteria.setEndDate(endDate);
        criteria.setRetailLocationIdStart(startLoc);
        criteria.setRetailLocationIdEnd(endLoc);
        criteria.setRegisterIdStartAsLong(startReg);
        criteria.setRegisterIdEndAsLong(endReg);
        criteria.setTranIdStartAsLong(startTran);
        criteria.setTranIdEndAsLong(endTran);

        return exec(criteria, filename);
    }

    /**
     * Each flag overwrites whatever an earlier flag of the same letter set, so `-s1 -s5` searches
     * store 5 only. Any letter without a case below returns the usage text before any search runs.
     * A malformed flag throws from `CmdLineArg`.
     */
    public String exec(String[] args) {
        String startDate = null;
        String endDate = null;
        String startLoc = null;
        String endLoc = null;
        String startReg = null;
        String endReg = null;
        String startTran = null;
        String endTran = null;
        String filename = null;
        CmdLineArg arg = null;

        // With null args, every filter falls back to the defaults in the string overload.
        if (args != null) {
            for (String currentArg : args) {
                arg = new CmdLineArg(currentArg);

                switch (arg.command_) {
                    case ARG_DATE_:
                        startDate = arg.start_;
                        endDate = arg.end_;
                        break;

                    case ARG_STORE_:
                        startLoc = arg.start_;
                        endLoc = arg.end_;
                        break;

                    case ARG_REGISTER_:
                        startReg = arg.start_;
                        endReg = arg.end_;
                        break;

                    case ARG_SEQUENCE_:
                        startTran = arg.start_;
                        endTran = arg.end_;
                        break;

                    case ARG_FILENAME_:
                        filename = arg.filename_;
                        break;

                    default:
                        return USAGE_;
                }
            }
        }

        return exec(startDate, endDate, startLoc, endLoc, startReg, endReg, startTran, endTran, filename);
    }

    private void setPersistenceDefaults(long argLocNum) {
        // Skips the store lookup when consecutive transactions share a location. This relies on
        // `getRetailLocationId()` comparing equal to the long ID.
        if (persistenceDefaults_.getRetailLocationId() == argLocNum) {
            return;
        }

        HandledPersistenceDefaults pd = (HandledPersistenceDefaults) persistenceDefaults_;

        IRetailLocation loc = LocationFactory.getInstance().getStoreById(argLocNum);

        // When the store is unknown, the error is logged and the previous location and currency
        // stay in effect for this transaction.
        if (loc == null) {
            logger_.error("Location {} not found!", argLocNum);
        } else {
            // Narrowed to `int` for the setter; IDs above `Integer.MAX_VALUE` do not fit.
            pd.setRetailLocationId((int) argLocNum);
            pd.setCurrencyId(loc.getCurrencyId());
        }
    }

    /**
     * Splits one `-<letter><value>` argument into a lowercase command letter plus start/end values
     * or a filename. It throws `IllegalArgumentException` for input shorter than three characters,
     * input without a leading dash, or a malformed range.
     */
    private class CmdLineArg {
        final char command_;
        final String arg_;
        String start_;

        String end_;
        String filename_;

        public CmdLineArg(String argArgument) {
            // initialize to null
            start_ = null;
            end_ = null;
            filename_ = null;

            // Three characters is the minimum, a dash, a letter and one value character, so "-?"
            // and "-s" are rejected here.
            if (argArgument == null || argArgument.length() < 3
                    || !argArgument.startsWith(String.valueOf(ARG_START_))) {
                throw new IllegalArgumentException("Could not process arg: " + argArgument);
            }

            arg_ = argArgument;

            // remove the leading dash and make everything lowercase
            String arg = argArgument.substring(1).toLowerCase();

            // get command
            command_ = arg.charAt(0);

            // chop initial command char off to get the rest
            arg = arg.substring(1);

            // For `-d2004-10-11-2004-10-12` the rest is "2004-10-11-2004-10-12": start takes the
            // first 10 characters and end takes everything after the separating dash at index 10.
            if (command_ == ARG_DATE_) {
                try {
                    start_ = arg.substring(0, DATE_FORMAT.length());
                } catch (java.lang.StringIndexOutOfBoundsException ee) {
                    throw new IllegalArgumentException("Invalid start date: " + arg);
                }

                try {
                    // For a single date of exactly 10 characters, begin index 11 exceeds the
                    // length and throws, which leaves end null so it copies start below.
                    end_ = arg.substring(TlogGenerator.DATE_FORMAT.length() + 1, arg.length());
                } catch (java.lang.StringIndexOutOfBoundsException ee) {
                    end_ = null;
                }

                if (end_ == null || end_.trim().length() == 0) {
                    end_ = start_;
                }
            } else if (command_ == ARG_FILENAME_) {
                // Taken from the raw argument rather than the lowercased copy, so the filename
                // keeps its original case.
                filename_ = arg_.substring(2);
            } else {
                // look for a single value only in this case
                String range = String.valueOf(TlogGenerator.ARG_RANGE_);

                // With no dash the value is both start and end; for example "-r5" gives 5..5.
                if (arg.indexOf(TlogGenerator.ARG_RANGE_) == -1) {
                    end_ = arg;
                    start_ = arg;
                } else {
                    // The tokenizer drops empty tokens, so "11-" or "-5" yields one token and is
                    // rejected. "11-13" yields start "11" and end "13".
                    StringTokenizer parser = new StringTokenizer(arg, range);

                    if (parser.countTokens() != 2) {
                        throw new IllegalArgumentException("Arguments with a range delimiter must have exactly two values. Error processing arg: "
                                + arg_);
                    }

                    start_ = parser.nextToken();
                    end_ = parser.nextToken();
                }
            }
        }
    }
}
