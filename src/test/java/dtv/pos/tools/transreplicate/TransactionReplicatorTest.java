/*
 * Checks the transaction replicator in two ways. The first is the replication worker copying
 * stored transactions from the local database to the replication datasource. The second is the
 * window's date validation, run on an instance built without a frame. store saves a retail
 * transaction with one sale line and a POS log row and returns its id, while count tallies rows in
 * the replication database for the two stores the test uses.
 */
package dtv.pos.tools.transreplicate;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dtv.data2.access.DataFactory;
import dtv.data2.access.impl.jdbc.DataSourceFactory;
import dtv.hardware.rcptbuilding.IRcpt;
import dtv.i18n.FormatPatternFactory;
import dtv.i18n.FormatterType;
import dtv.i18n.OutputContextType;
import dtv.pos.common.attachments.TransactionAttachmentData;
import dtv.pos.common.attachments.TransactionAttachmentManager;
import dtv.pos.framework.PersistablesBag;
import dtv.pos.hardware.IRcptMgr;
import dtv.util.config.SystemPropertiesLoader;
import dtv.util.temp.InjectionHammer;
import dtv.xst.dao.trl.IRetailTransaction;
import dtv.xst.dao.trl.ISaleReturnLineItem;
import dtv.xst.dao.trn.IPosLogData;
import dtv.xst.dao.trn.IReceiptData;
import dtv.xst.dao.trn.ITransactionAttachment;
import dtv.xst.dao.trn.PosLogDataId;
import dtv.xst.dao.trn.PosTransactionId;

import java.sql.Connection;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import javax.swing.JFormattedTextField;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.context.ApplicationContext;
import org.springframework.objenesis.ObjenesisStd;

class TransactionReplicatorTest {

    /**
     * GregorianCalendar months are zero-based. Both days are midnight in the JVM's default time
     * zone.
     */
    private static final Date DAY1 = new GregorianCalendar(2030, 0, 10).getTime();
    private static final Date DAY2 = new GregorianCalendar(2030, 0, 11).getTime();

    /** The window without its JFrame (a headless run cannot make one), keeping the validation message. */
    static class Probe extends TransactionReplicatorFrame {
        private static final long serialVersionUID = 1L;
        String message_;

        @Override
        protected void setValidationMessage(String argMessage) {
            message_ = argMessage;
        }
    }

    private static PosTransactionId store(long argStore, Date argDay, long argSequence) {
        IRetailTransaction trn = DataFactory.createObject(IRetailTransaction.class);
        trn.setOrganizationId(1);
        trn.setRetailLocationId(argStore);
        trn.setBusinessDate(argDay);
        trn.setWorkstationId(1);
        trn.setTransactionSequence(argSequence);
        ISaleReturnLineItem sale = DataFactory.createObject(ISaleReturnLineItem.class);
        sale.setItemId("ITEM" + argSequence);
        trn.addRetailTransactionLineItem(sale);
        DataFactory.makePersistent(trn);
        // The POS log row takes the transaction's own id string as its id, so each stored
        // transaction gets one log row keyed like it.
        PosLogDataId logId = new PosLogDataId();
        logId.setValue(trn.getObjectId().toString());
        DataFactory.makePersistent(DataFactory.createObject(logId, IPosLogData.class));
        return (PosTransactionId) trn.getObjectId();
    }

    /**
     * Limiting the query to stores 910 and 911 keeps out rows written by other tests. argWhere is
     * pasted into the SQL as given.
     */
    private static int count(String argTable, String argWhere) throws Exception {
        try (Connection c = DataSourceFactory.getConnection("replication");
                ResultSet rs = c.createStatement().executeQuery("SELECT COUNT(*) FROM " + argTable
                        + " WHERE RETAIL_LOCATION_ID IN (910, 911) AND " + argWhere)) {
            rs.next();
            return rs.getInt(1);
        }
    }

    @BeforeAll
    static void loadSettings() throws Exception {
        new SystemPropertiesLoader().loadSystemProperties();
    }

    @Test
    void workerCopiesMatchingTransactionsWithTheirDataAndCountsFailures() throws Exception {
        ApplicationContext context = InjectionHammer.getContext();
        // Transaction 1 gets a customer receipt and a signature attachment, so the copying of both
        // can be checked.
        PosTransactionId first = store(910, DAY1, 1);
        IRcpt receipt = DataFactory.createObject(IReceiptData.class);
        ((IReceiptData) receipt).setReceiptId("CUSTOMER");
        ((IReceiptData) receipt).setReceiptData(new byte[] {7, 8});
        context.getBean(IRcptMgr.class).saveRcpts(first, new IRcpt[] {receipt});
        PersistablesBag bag = new PersistablesBag();
        TransactionAttachmentData signature = DataFactory.createObject(ITransactionAttachment.class);
        ((ITransactionAttachment) signature).setAttachmentType("SIGNATURE");
        context.getBean(TransactionAttachmentManager.class).saveAttachments(bag, first,
                new TransactionAttachmentData[] {signature});
        bag.persist();
        // stored before its version record was kept: it cannot be copied
        PosTransactionId second = store(910, DAY2, 2);
        // The version row is deleted straight from the local database, so the worker finds none
        // for transaction 2.
        try (Connection c = DataSourceFactory.getConnection(DataSourceFactory.LOCAL)) {
            c.createStatement().execute("DELETE FROM TRANSACTION_VERSION WHERE RETAIL_LOCATION_ID = 910"
                    + " AND TRANSACTION_SEQUENCE = " + second.getTransactionSequence());
        }
        // Transaction 3, one day past the end date, and transaction 4, at store 911, fall outside
        // the criteria and must not be copied.
        store(910, new GregorianCalendar(2030, 0, 12).getTime(), 3);
        store(911, DAY1, 4);

        // The criteria take a date pattern. Store 910 from the first day through the second
        // selects only transactions 1 and 2.
        TransactionCriteria criteria = new TransactionCriteria("yyyy-MM-dd");
        criteria.setStoreId(910);
        criteria.setStartDate(DAY1);
        criteria.setEndDate(DAY2);
        List<String> reports = new ArrayList<>();
        ReplicationWorker worker = context.getBean(ReplicationWorker.class);
        // Every progress message is collected and the finished flag is ignored. The summary is
        // taken to be the last message.
        worker.init(criteria, (argMessage, argFinished) -> reports.add(argMessage));
        worker.run();

        assertTrue(reports.contains("Transaction [IRetailTransaction[" + second + "]] failed to get queued."));
        String summary = reports.get(reports.size() - 1);
        // The summary counts records rather than transactions: five in all, with transaction 2 as
        // the one failure.
        assertTrue(summary.contains("5 total records") && summary.contains("4 successes")
                && summary.contains("1 failures"), summary);
        // Only transaction 1 arrives, and its copy carries TRANSREPLICATE as the update user.
        assertEquals(1, count("POS_TRANSACTION", "UPDATE_USER_ID = 'TRANSREPLICATE'"));
        assertEquals(1, count("SALE_RETURN_LINE_ITEM", "ITEM_ID = 'ITEM1'"));
        assertEquals(1, count("TRANSACTION_VERSION", "TRANSACTION_SEQUENCE = 1"));
        assertEquals(1, count("TRANSACTION_ATTACHMENT", "ATTACHMENT_TYPE = 'SIGNATURE'"));
        // Both POS log rows, for transactions 1 and 2, are copied even though transaction 2 itself
        // failed, and no others are.
        assertEquals(2, count("POS_LOG_DATA", "TRANSACTION_SEQUENCE <= 2"));
        assertEquals(2, count("POS_LOG_DATA", "TRUE"));
        try (Connection c = DataSourceFactory.getConnection("replication");
                ResultSet rs = c.createStatement().executeQuery("SELECT RECEIPT_DATA FROM RECEIPT_DATA"
                        + " WHERE RETAIL_LOCATION_ID = 910 AND RECEIPT_ID = 'CUSTOMER'")) {
            assertTrue(rs.next());
            // The receipt bytes arrive unchanged.
            assertArrayEquals(new byte[] {7, 8}, rs.getBytes(1));
        }
    }

    @Test
    void processRefusesAnEndBeforeTheStartAndAnUnreadableDate() {
        // No constructor has run, so the format pattern factory is set by hand before the input
        // panel is built.
        Probe frame = new ObjenesisStd().newInstance(Probe.class);
        frame._formatPatternFactory = new FormatPatternFactory();
        frame.createInputFieldPanel();
        // Both dates are written in the medium view date pattern, so the first check can fail only
        // on their order.
        SimpleDateFormat format = new SimpleDateFormat(frame._formatPatternFactory.getFormatPattern(
                FormatterType.DATE_MEDIUM, OutputContextType.VIEW, null));
        frame.getStartDateField().setText(format.format(DAY2));
        frame.getEndDateField().setText(format.format(DAY1));
        // The process action validates the fields. On failure it passes a message prefixed with a
        // space and an asterisk.
        frame.getProcessAction().actionPerformed(null);
        assertEquals(" * End Date must be after Start Date.", frame.message_);

        frame.getStartDateField().setText("garbage");
        frame.getProcessAction().actionPerformed(null);
        // The text after the prefix is the ParseException message from SimpleDateFormat.
        assertEquals(" * Unparseable date: \"garbage\"", frame.message_);

        JFormattedTextField field = (JFormattedTextField) frame.getTransStartField();
        // Selecting the ten-digit value and typing one digit must leave only that digit in the
        // field.
        field.setValue("1234567890");
        field.selectAll();
        field.replaceSelection("5");
        assertEquals("5", field.getText());
    }
}
