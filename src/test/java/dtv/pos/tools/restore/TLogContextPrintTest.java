/*
 * Runs the transaction-log context printer as a program on a sample log and checks its standard
 * output and exit code. A context is the dotted path of element names from the root down, with
 * namespace prefixes kept. The printer lists each distinct context once, in sorted order, and ends
 * with a count line.
 */
package dtv.pos.tools.restore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dtv.pos.tools.ProgramRunner;

import org.junit.jupiter.api.Test;

class TLogContextPrintTest {

    private static final String SAMPLE = ProgramRunner.resource("poslog/sample.xml");

    @Test
    void printsEachDistinctContextSortedWithItsCount() throws Exception {
        ProgramRunner.Result r = ProgramRunner.run(TLogContextPrint.class, SAMPLE);

        assertEquals(0, r.exitCode);
        // The output is split on a bare line feed, so each line is expected to end with one.
        String[] lines = r.out.split("\n");
        assertEquals("POSLog", lines[0]);
        // The count covers every context line including the root. So a run that prints POSLog plus
        // 30 deeper paths ends with Count: 31.
        assertEquals("Count: " + (lines.length - 1), lines[lines.length - 1]);
        // Each line must sort strictly after the one before it, which also proves that no context
        // repeats. The root comes first because it is a prefix of every other path.
        for (int i = 1; i < lines.length - 1; i++) {
            assertTrue(lines[i - 1].compareTo(lines[i]) < 0, lines[i - 1] + " before " + lines[i]);
        }
        // two transactions repeat these contexts; each is printed once
        assertEquals(1, r.out.split("\nPOSLog.Transaction.RetailStoreID\n", -1).length - 1);
        assertTrue(r.out.contains("\nPOSLog.Transaction.RetailTransaction.LineItem.Sale.ItemID\n"));
    }

    @Test
    void elementFilterKeepsOnlyTheNamedElements() throws Exception {
        // With -e, only contexts ending in an Amount element are printed, and the count line
        // counts only those four.
        ProgramRunner.Result r = ProgramRunner.run(TLogContextPrint.class, "-e", "Amount", SAMPLE);

        assertEquals("POSLog.Transaction.RetailTransaction.LineItem.Tender.Amount\n"
                + "POSLog.Transaction.TenderControlTransaction.dtv:TillClosingCount.dtv:TenderCount.TenderTotal.Amount\n"
                + "POSLog.Transaction.TenderControlTransaction.dtv:TillClosingCount.dtv:TenderDenominationCount"
                + ".dtv:TenderDenominationTotal.Amount\n"
                + "POSLog.Transaction.TenderControlTransaction.dtv:TillClosingCount.dtv:TenderTypeCount"
                + ".dtv:TenderTypeTotal.Amount\n"
                + "Count: 4\n", r.out);
    }

    @Test
    void noFileGivesTheUsageAndExitCodeOne() throws Exception {
        // Without a file argument the program prints its usage, starting with the command that
        // runs it, and exits with 1.
        ProgramRunner.Result r = ProgramRunner.run(TLogContextPrint.class);

        assertEquals(1, r.exitCode);
        assertTrue(r.out.startsWith("java dtv.pos.tools.restore.TLogContextPrint"));
    }
}
