/*
 * Runs the log restore program on a sample transaction log and then reads what it stored, both
 * through the data layer and with plain SQL, from an H2 database in a temporary folder. Each test
 * passes its own name, which is used as the datasource name, the persistence-manager name and the
 * database file name, so the runs keep their rows apart. The restore helper seeds the tax rule and
 * the two items the sample sells before the program runs. The read helper builds a transaction id
 * from a fixed prefix and the given sequence number.
 */
package dtv.pos.tools.restore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dtv.data2.access.DataFactory;
import dtv.data2.access.impl.jdbc.DataSourceFactory;
import dtv.pos.tools.ProgramRunner;
import dtv.util.DateUtils;
import dtv.xst.dao.crm.PartyId;
import dtv.xst.dao.thr.ITimeclockTransaction;
import dtv.xst.dao.trl.IRetailPriceModifier;
import dtv.xst.dao.trl.IRetailTransaction;
import dtv.xst.dao.trl.IRetailTransactionLineItem;
import dtv.xst.dao.trl.ISaleReturnLineItem;
import dtv.xst.dao.trl.ITaxLineItem;
import dtv.xst.dao.trn.INoSaleTransaction;
import dtv.xst.dao.trn.IPosTransaction;
import dtv.xst.dao.trn.PosTransactionId;
import dtv.xst.dao.ttr.ICreditDebitTenderLineItem;
import dtv.xst.dao.ttr.ITenderLineItem;

import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class TLogRestoreTest {

    private static final String SAMPLE = ProgramRunner.resource("poslog/restore.xml");

    /**
     * This field is static so the static helpers can reach it. JUnit fills it once for the class,
     * so all tests share one folder and differ only by database file name.
     */
    @TempDir
    static Path dir_;

    /**
     * Runs TLogRestore, as its README command does, on a database of its own (datasource and persistence-manager
     * type argName in this JVM) where the items are in a tax group with a rule at the shipped tax location.
     */
    private static ProgramRunner.Result restore(String argName, String... argArgs) throws Exception {
        // The H2 database file lives in the temporary folder under the test's own name.
        String url = "jdbc:h2:" + dir_.resolve(argName);
        // Both properties are set before the first connection, so that argName resolves to this
        // url and to a persistence manager of the same name.
        System.setProperty("dtv.datasource." + argName + ".url", url);
        System.setProperty("dtv.data2.pm." + argName, argName);
        try (Connection c = DataSourceFactory.getConnection(argName); Statement s = c.createStatement()) {
            // The restored sale lines are checked below for group GENERAL and rule sequence 3 at
            // location OH. These seeded rows supply those values, so they must exist before the
            // program runs.
            s.execute("INSERT INTO TAX_GROUP_RULE (ORGANIZATION_ID, TAX_GROUP_ID, TAX_LOCATION_ID, TAX_RULE_SEQUENCE,"
                    + " TAX_AUTHORITY_ID) VALUES (1, 'GENERAL', 'OH', 3, 'OH')");
            s.execute("INSERT INTO ITEM (ORGANIZATION_ID, ITEM_ID) VALUES (1, '1001'), (1, '1002')");
            s.execute("INSERT INTO ITEM_OPTIONS (ORGANIZATION_ID, ITEM_ID, TAX_GROUP_ID)"
                    + " VALUES (1, '1001', 'GENERAL'), (1, '1002', 'GENERAL')");
        }
        // The program's local datasource points at the same file. DB_CLOSE_DELAY=-1 keeps the H2
        // database open after its last connection closes, for as long as that JVM runs.
        return ProgramRunner.run(TLogRestore.class,
                List.of("-Ddtv.datasource.local.url=" + url + ";DB_CLOSE_DELAY=-1"), argArgs);
    }

    /**
     * Returns null instead of throwing when the restore did not store the transaction. The result
     * is cast to whatever type the caller assigns it to.
     */
    private static <T extends IPosTransaction> T read(String argName, long argSequence) {
        PosTransactionId id = new PosTransactionId();
        id.setValue("1::101::2026-12-01::1::" + argSequence);
        return DataFactory.getObjectByIdNoThrow(id, argName);
    }

    private static void assertAmount(String argExpected, BigDecimal argActual) {
        // compareTo ignores scale, so 10.00 and 10 compare as equal, where equals would not.
        assertEquals(0, new BigDecimal(argExpected).compareTo(argActual), argExpected + " <> " + argActual);
    }

    @Test
    void storesEachTransactionWithItsLinesModifiersTaxesAndTenders() throws Exception {
        ProgramRunner.Result r = restore("all", SAMPLE);

        assertEquals(0, r.exitCode);
        // An unknown tender id is reported on the output, yet the run still exits with 0, and
        // sequence 14 is not stored.
        assertTrue(r.out.contains("Tender [NO_SUCH_TENDER] is not defined."), r.out);
        assertNull(read("all", 14));

        IRetailTransaction sale = read("all", 11);
        assertEquals("RETAIL_SALE", sale.getTransactionTypeCode());
        assertEquals("COMPLETE", sale.getTransactionStatusCode());
        assertAmount("19.95", sale.getTotal());
        // The sale's begin and end timestamps are 120000 ms apart, which is two minutes.
        assertEquals(120_000, sale.getEndDateTimestamp().getTime() - sale.getBeginDateTimestamp().getTime());
        assertNotNull(DataFactory.getObjectByIdNoThrow(new PartyId("5001::1"), "all"));

        List<IRetailTransactionLineItem> lines = sale.getRetailTransactionLineItems();
        // There are five lines in order: two item lines, the tax line, then the card tender and
        // the cash tender.
        assertEquals(5, lines.size());
        ISaleReturnLineItem item = (ISaleReturnLineItem) lines.get(0);
        assertEquals("1001", item.getItemId());
        assertEquals("SCANNED", item.getItemIdEntryMethodCode());
        assertAmount("10.00", item.getGrossAmount());
        assertEquals("GENERAL", item.getTaxGroupId());
        IRetailPriceModifier discount = item.getRetailPriceModifiers().get(0);
        assertEquals("TENOFF", discount.getDiscountCode());
        assertAmount("1.00", discount.getAmount());
        assertEquals("OH", item.getSaleTaxModifiers().get(0).getAuthorityId());
        assertAmount("0.45", item.getSaleTaxModifiers().get(0).getTaxAmount());
        assertAmount("2", ((ISaleReturnLineItem) lines.get(1)).getQuantity());

        ITaxLineItem tax = (ITaxLineItem) lines.get(2);
        assertAmount("0.95", tax.getTaxAmount());
        assertEquals("OH", tax.getTaxLocationId());
        assertEquals("GENERAL", tax.getTaxGroupId());
        assertEquals(3, tax.getTaxRuleSequence());

        ICreditDebitTenderLineItem card = (ICreditDebitTenderLineItem) lines.get(3);
        assertEquals("VISA", card.getTenderId());
        assertEquals("Tender", card.getTenderStatusCode());
        assertEquals("A7", card.getAuthorizationCode());
        // The card's 15.00 plus the cash's 4.95 make up the sale total of 19.95.
        assertAmount("15.00", card.getAmount());
        ITenderLineItem cash = (ITenderLineItem) lines.get(4);
        assertEquals("USD_CURRENCY", cash.getTenderId());
        assertAmount("4.95", cash.getAmount());

        // The explicit type argument is needed because read can infer T only from an assignment,
        // and here its result is used directly.
        assertEquals("CHANGE", TLogRestoreTest.<INoSaleTransaction>read("all", 12).getNoSaleReasonCode());
        assertEquals("Early shift", TLogRestoreTest.<ITimeclockTransaction>read("all", 13).getTransactionNotes().get(0).getNote());

        // sale 15: a customer without id (not the one of sale 11), a line without price, a gift card that expires
        IRetailTransaction giftCard = read("all", 15);
        // The second line has no price in the log, yet it is stored with a gross amount of 10.00.
        assertAmount("10.00", ((ISaleReturnLineItem) giftCard.getRetailTransactionLineItems().get(1)).getGrossAmount());
        // Each table is filtered on its own, the transaction by sequence 15 and the voucher by
        // serial number, so the one joined row holds both columns.
        try (Connection c = DataSourceFactory.getConnection("all"); Statement s = c.createStatement();
                ResultSet rs = s.executeQuery("SELECT CUSTOMER_PARTY_ID, EXPIRATION_DATE FROM RETAIL_TRANSACTION, VOUCHER"
                        + " WHERE TRANSACTION_SEQUENCE = 15 AND SERIAL_NUMBER = 'GC-7781'")) {
            assertTrue(rs.next());
            // The customer party column stays null, so the customer without an id is not matched
            // to the party stored for sale 11.
            assertNull(rs.getObject(1));
            assertEquals(DateUtils.parseDate("2028-01-31"), rs.getTimestamp(2));
        }
    }

    @Test
    void transactionOptionStoresOnlyTheNamedTransactions() throws Exception {
        // The -t option accepts a bare sequence or a sequence followed by colon-separated parts,
        // and both forms select a transaction.
        ProgramRunner.Result r = restore("some", "-t", "12", "-t", "13:101:1", SAMPLE);

        assertEquals(0, r.exitCode);
        assertNull(read("some", 11));
        assertNotNull(read("some", 12));
        assertNotNull(read("some", 13));
    }

    @Test
    void externalParameterEntitiesOfTheLogAreNotRead() throws Exception {
        // the log's document type names an entity file that is not there: the log is restored all the same
        Path log = dir_.resolve("doctype.xml");
        // The DOCTYPE is inserted right after the XML declaration. The question mark is escaped
        // because replaceFirst takes a regular expression, in which a bare ? is a quantifier.
        Files.writeString(log, Files.readString(Path.of(SAMPLE)).replaceFirst("\\?>",
                "?><!DOCTYPE POSLog [<!ENTITY % codes SYSTEM \"" + dir_.resolve("codes.ent").toUri() + "\"> %codes;]>"));
        ProgramRunner.Result r = restore("doctype", log.toString());

        // An exit code of 0 and a stored sale show that the run did not fail on the entity file it
        // could not find.
        assertEquals(0, r.exitCode);
        assertNotNull(read("doctype", 11));
    }
}
