/*
 * Checks the payroll program in two ways. The first test runs it in a separate JVM against an H2
 * file database of its own, after recording a worked week there, and expects the week posted and
 * an XML log written. The second test works in-process on the test database and shows that a
 * zero-hour timecard gives a store no payroll date range at all.
 */
package dtv.pos.tools;

import static dtv.pos.timeclock.TimeclockHelperTest.at;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dtv.data2.access.ObjectNotFoundException;
import dtv.pos.payroll.IPayrollHelper;
import dtv.pos.timeclock.TimeclockHelper;
import dtv.pos.timeclock.TimeclockHelperTest;
import dtv.util.config.SystemPropertiesLoader;
import dtv.util.temp.InjectionHammer;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The payroll program as the README starts it, on a database of its own with a week of timecards of the store that
 * system.properties names.
 */
class PayrollGeneratorTest {

    private static final String URL_PROPERTY = "dtv.datasource.local.url";

    @TempDir
    Path dir;

    @Test
    void postsThePayrollOfPastWeeksOfTheStoreAndWritesItsLog() throws Exception {
        // The store number must be present among the loaded properties, because the Long result is
        // unboxed into a long.
        new SystemPropertiesLoader().loadSystemProperties();
        long store = Long.getLong("dtv.location.storeNumber");
        String url = "jdbc:h2:" + dir.resolve("db/xstore").toAbsolutePath();
        // The test's own datasource URL is kept so the finally block can restore it, and later
        // tests in this JVM go back to their usual database.
        String testUrl = System.getProperty(URL_PROPERTY);
        IPayrollHelper payroll = InjectionHammer.getContext().getBean("payrollHelper", IPayrollHelper.class);
        TimeclockHelper timeclock = InjectionHammer.getContext().getBean("timeclockHelper", TimeclockHelper.class);
        try {
            System.setProperty(URL_PROPERTY, url);
            TimeclockHelperTest.work(timeclock, store, TimeclockHelperTest.employee(951, "Gil", "Gray", "D1"), 5, 8, 16);
            // Asserting the week is unposted beforehand shows that the program run, and not the
            // setup, does the posting.
            assertFalse(payroll.hasPayrollBeenPosted(at(3, 0, 0), at(9, 0, 0), store));

            // The child JVM does not inherit this JVM's system properties, so the same URL is
            // passed as a -D option. Its working folder is dir, which is why the log is read from
            // dir/log/payroll.xml.
            assertEquals(0, ProgramRunner.runIn(dir.toFile(), PayrollGenerator.class,
                    List.of("-D" + URL_PROPERTY + "=" + url)).exitCode);
            assertTrue(payroll.hasPayrollBeenPosted(at(3, 0, 0), at(9, 0, 0), store));
        }
        finally {
            System.setProperty(URL_PROPERTY, testUrl);
        }
        // The log is read only after the property is restored, because the file lives in the temp
        // folder and does not depend on it.
        String log = Files.readString(dir.resolve("log/payroll.xml"));
        // The log is passed as the failure message, so a failing run shows the whole file.
        assertTrue(log.contains("<EmployeeId>E951</EmployeeId>") && log.contains("<Hours>8.00</Hours>"), log);
    }

    /** A closed timecard of no hours makes no payroll record, so it leaves its week with nothing to post. */
    @Test
    void zeroHourTimecardLeavesNoWeekToPost() {
        IPayrollHelper payroll = InjectionHammer.getContext().getBean("payrollHelper", IPayrollHelper.class);
        TimeclockHelper timeclock = InjectionHammer.getContext().getBean("timeclockHelper", TimeclockHelper.class);
        TimeclockHelperTest.work(timeclock, 952, TimeclockHelperTest.employee(952, "Zoe", "Zero", "D1"), 5, 9, 9);
        // With no payroll record for the store, the date range lookup throws
        // ObjectNotFoundException instead of returning an empty range.
        assertThrows(ObjectNotFoundException.class, () -> payroll.getPayrollDateRange(952));
    }
}
