/*
 * Runs as a standalone batch job: it loads system properties, starts a Spring context from the
 * classpath XML configuration, then writes a payroll log entry and posts payroll for each pending
 * date range of the configured store. main must call springify before exec, because exec takes the
 * payroll helper from the static context that springify fills. exec fetches the ranges and hands
 * them to writePayrollLog, which sorts them and processes them one at a time.
 */
package dtv.pos.tools;

import dtv.data2.access.ObjectNotFoundException;
import dtv.pos.payroll.IPayrollHelper;
import dtv.pos.payroll.query.PayrollDateRangeComparator;
import dtv.util.ClassPathUtils;
import dtv.util.EndsWithNameFilter;
import dtv.util.NumberUtils;
import dtv.util.config.SystemPropertiesLoader;
import dtv.xst.query.results.PayrollDateRangeResult;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.springframework.context.ConfigurableApplicationContext;
import org.springframework.context.support.ClassPathXmlApplicationContext;

/**
 * Writes payroll log records and posts payroll for the pending payroll date
 * ranges of the configured store.
 */
public class PayrollGenerator {


    private static final Logger logger_ = LogManager.getLogger(PayrollGenerator.class);

    private static final String SPRING_DEFAULT_ACTIVE_PROFILES = "xstore";

    /**
     * Null until springify runs, so exec only works after springify.
     */
    private static ConfigurableApplicationContext _context;


    public static void main(String[] args) {

        try {
            (new SystemPropertiesLoader()).loadSystemProperties();
            springify();
        }
        catch (IOException ex) {
            logger_.error("CAUGHT EXCEPTION", ex);
            // Exits with status 1 so exec never runs after properties or the context failed to
            // load.
            System.exit(1);
        }

        PayrollGenerator gen = new PayrollGenerator();
        gen.exec();

    }


    private static final void springify() {
        String springProfiles = System.getProperty("spring.profiles.active");

        // Defaults the profile to xstore only when none is set, before the context is built.
        if (springProfiles == null) {
            System.setProperty("spring.profiles.active", SPRING_DEFAULT_ACTIVE_PROFILES);
        }

        // Every .xml file found under the spring config directories goes into one context.
        String[] files = ClassPathUtils.getDirectoryBasedConfigFileListRelativePaths("spring",
                new EndsWithNameFilter(new String[] {".xml"}));

        _context = new ClassPathXmlApplicationContext(files);
    }

    private IPayrollHelper _payrollHelper;


    public void exec() {

        try {
            _payrollHelper = _context.getBean("payrollHelper", IPayrollHelper.class);

            // The store number property is read with 0 passed as the fallback.
            int storeId = NumberUtils.getInteger("dtv.location.storeNumber", 0);
            List<PayrollDateRangeResult> dates = _payrollHelper.getPayrollDateRange(storeId);
            writePayrollLog(dates);
        }
        catch (ObjectNotFoundException objEx) {
            // Having no pending payroll ranges is expected, so it is logged at info level.
            logger_.info("No payroll record is posted today.");
        }
        catch (Exception ex) {
            // Other failures are logged and swallowed, so main still returns normally.
            logger_.error("CAUGHT EXCEPTION", ex);
        }

    }


    /**
     * Writes a payroll log entry and posts payroll for each date range, in the
     * order defined by {@link PayrollDateRangeComparator}.
     * 
     * @param argDates the payroll date ranges to process; may be {@code null}
     * or empty
     */
    private void writePayrollLog(List<PayrollDateRangeResult> argDates) {
        if (argDates != null && !argDates.isEmpty()) {
            // The TreeSet sorts the ranges by the comparator and drops any it rates equal, so each
            // range is processed only once.
            Set<PayrollDateRangeResult> columnSet = new TreeSet<PayrollDateRangeResult>(
                    new PayrollDateRangeComparator());
            columnSet.addAll(argDates);
            // Long.getLong yields 0 when the property is missing or not a valid number.
            long storeId = Long.getLong("dtv.location.storeNumber", 0);
            for (Iterator<PayrollDateRangeResult> it = columnSet.iterator(); it.hasNext();) {
                PayrollDateRangeResult result = it.next();
                // The log is written before payroll is posted for the same range.
                _payrollHelper.writePayrollLog(result.getDateRange(), storeId);
                _payrollHelper.postPayroll(result.getDateRange().getStartDate(), result
                        .getDateRange().getEndDate(), storeId);
            }
        }
    }

}
