/*
 * Tests the transaction log generator and the transaction search against fixtures stored once for
 * the whole class: three sales and a no-sale on the first day in stores 901-903, plus one sale in
 * store 901 on the next day. header fills the fields every transaction shares, and sale and noSale
 * add the type-specific parts. The tests cover a search by date and store range, single filters
 * over an extra store-904 sale, a lookup in a separate datasource, a generate-restore-generate
 * round trip, an empty export, and the JMX operation.
 */
package dtv.pos.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dtv.data2.access.DataFactory;
import dtv.data2.access.impl.jdbc.DataSourceFactory;
import dtv.jmx.JmxAgent;
import dtv.pos.common.TransactionStatus;
import dtv.pos.common.TransactionType;
import dtv.pos.ejournal.TransactionSearchCriteria;
import dtv.pos.ejournal.TransactionSearchHelper;
import dtv.pos.tender.TenderSelection;
import dtv.pos.tools.restore.TLogRestore;
import dtv.util.DateUtils;
import dtv.util.temp.InjectionHammer;
import dtv.xst.cleandto.tnd.Tender;
import dtv.xst.dao.crm.IParty;
import dtv.xst.dao.crm.IPartyLocaleInformation;
import dtv.xst.dao.crm.PartyId;
import dtv.xst.dao.hrs.EmployeeId;
import dtv.xst.dao.hrs.IEmployee;
import dtv.xst.dao.trl.IRetailPriceModifier;
import dtv.xst.dao.trl.IRetailTransaction;
import dtv.xst.dao.trl.ISaleReturnLineItem;
import dtv.xst.dao.trl.ISaleTaxModifier;
import dtv.xst.dao.trl.ITaxLineItem;
import dtv.xst.dao.trn.INoSaleTransaction;
import dtv.xst.dao.trn.IPosTransaction;
import dtv.xst.dao.trn.PosTransactionId;
import dtv.xst.dao.ttr.ICheckTenderLineItem;
import dtv.xst.dao.ttr.ICreditDebitTenderLineItem;
import dtv.xst.query.results.DefaultTransactionSummaryModel;

import java.io.File;
import java.math.BigDecimal;
import java.nio.file.Files;
import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import javax.management.ObjectName;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * TlogGenerator and the transaction search, over transactions of stores 901-904 on 2031-03-01 and -02.
 */
class TlogGeneratorTest {

    /**
     * The first business day of the fixtures. Most tests search on it.
     */
    private static final Date DAY = DateUtils.parseDate("2031-03-01");

    @TempDir
    Path dir_;

    @BeforeAll
    static void storeTransactions() {
        DataFactory.makePersistent(sale(901, 1, DAY, 11), noSale(902, 2, DAY, 9), sale(903, 3, DAY, 10),
                sale(901, 4, DateUtils.parseDate("2031-03-02"), 8));
    }

    /**
     * The workstation is derived from the store, so store 901 gets workstation 1, and every
     * fixture's operator is party 100.
     */
    private static <T extends IPosTransaction> T header(Class<T> argType, long argStore, long argSeq, Date argDay,
            int argHour) {
        T trn = DataFactory.createObject(argType);
        trn.setOrganizationId(1);
        trn.setRetailLocationId(argStore);
        trn.setBusinessDate(argDay);
        trn.setWorkstationId(argStore - 900);
        trn.setTransactionSequence(argSeq);
        // The begin time is the business day plus argHour hours; the L suffix keeps the product a
        // long. For example, hour 11 adds 39,600,000 ms, giving 11:00 of that day.
        trn.setBeginDateTimestamp(new Date(argDay.getTime() + argHour * 3600000L));
        trn.setOperatorPartyId(100);
        trn.setTransactionStatusCode("COMPLETE");
        return trn;
    }

    private static IPosTransaction noSale(long argStore, long argSeq, Date argDay, int argHour) {
        INoSaleTransaction trn = header(INoSaleTransaction.class, argStore, argSeq, argDay, argHour);
        // A no-sale carries only the type and reason code beyond the shared header.
        trn.setTransactionTypeCode("NO_SALE");
        trn.setNoSaleReasonCode("CHANGE");
        return trn;
    }

    /** A sale to customer 7002 of an item with a discount and tax, a tax line, and a card payment. */
    private static IPosTransaction sale(long argStore, long argSeq, Date argDay, int argHour) {
        // The amounts agree with one another: a base price of 10 less the discount of 1 gives the
        // unit price of 9, and 9 plus tax of 0.45 at 5% gives the 9.45 total that the card tender
        // pays.
        IRetailTransaction trn = header(IRetailTransaction.class, argStore, argSeq, argDay, argHour);
        trn.setTransactionTypeCode("RETAIL_SALE");
        IParty customer = DataFactory.createObject(IParty.class);
        customer.setOrganizationId(1);
        customer.setPartyId(7002);
        customer.setCustomerId("C7002");
        customer.setSalutation("Dr");
        customer.setFirstName("Jane");
        customer.setMiddleName("K");
        customer.setLastName("Doe");
        customer.setSuffix("III");
        customer.setEmailAddress("jane@example.com");
        customer.setTelephone1("614-555-0100");
        IPartyLocaleInformation address = DataFactory.createObject(IPartyLocaleInformation.class);
        address.setAddress1("12 Main St");
        address.setApartment("Suite 4");
        address.setCity("Columbus");
        address.setState("OH");
        address.setPostalCode("43004");
        address.setCountry("US");
        customer.addPartyLocaleInformation(address);
        trn.setCustomerParty(customer);
        trn.setTotal(new BigDecimal("9.45"));
        ISaleReturnLineItem sale = DataFactory.createObject(ISaleReturnLineItem.class);
        // The item, tax and tender lines take sequences 1, 2 and 3. That is why the check added in
        // the filter test uses 4.
        sale.setRetailTransactionLineItemSequence(1);
        sale.setLineItemTypeCode("ITEM");
        sale.setSaleReturnLineItemTypeCode("SALE");
        sale.setItemId("1001");
        sale.setQuantity(BigDecimal.ONE);
        sale.setBaseUnitPrice(new BigDecimal("10"));
        sale.setUnitPrice(new BigDecimal("9"));
        sale.setExtendedAmount(new BigDecimal("9"));
        sale.setNetAmount(new BigDecimal("9"));
        IRetailPriceModifier discount = DataFactory.createObject(IRetailPriceModifier.class);
        discount.setRetailPriceModifierSequenceNbr(1);
        discount.setRetailPriceModifierReasonCode("LINE_ITEM_DISCOUNT");
        discount.setAmount(BigDecimal.ONE);
        discount.setDiscountCode("TENOFF");
        sale.addRetailPriceModifier(discount);
        ISaleTaxModifier tax = DataFactory.createObject(ISaleTaxModifier.class);
        tax.setTaxAuthorityId("OH");
        tax.setTaxAmount(new BigDecimal("0.45"));
        tax.setTaxPercentage(new BigDecimal("5"));
        tax.setTaxLocationId("OH");
        sale.addSaleTaxModifier(tax);
        trn.addRetailTransactionLineItem(sale);
        ITaxLineItem taxLine = DataFactory.createObject(ITaxLineItem.class);
        taxLine.setRetailTransactionLineItemSequence(2);
        taxLine.setLineItemTypeCode("TAX");
        taxLine.setTaxAuthorityId("OH");
        taxLine.setTaxAmount(new BigDecimal("0.45"));
        taxLine.setTaxLocationId("OH");
        trn.addRetailTransactionLineItem(taxLine);
        ICreditDebitTenderLineItem card = DataFactory.createObject(ICreditDebitTenderLineItem.class);
        card.setRetailTransactionLineItemSequence(3);
        card.setLineItemTypeCode("TENDER");
        card.setTenderId("VISA");
        card.setTenderStatusCode("Tender");
        card.setAmount(new BigDecimal("9.45"));
        card.setAuthorizationCode("A7");
        trn.addRetailTransactionLineItem(card);
        return trn;
    }

    @Test
    void searchFindsTheTransactionsOfTheDatesAndStores() {
        TransactionSearchCriteria criteria = new TransactionSearchCriteria();
        criteria.setStartDate(DAY);
        criteria.setEndDate(DAY);
        criteria.setRetailLocationIdStart(901L);
        criteria.setRetailLocationIdEnd(902L);
        List<DefaultTransactionSummaryModel> found =
                InjectionHammer.getContext().getBean(TransactionSearchHelper.class).runQuery(criteria);

        // The store range 901-902 on DAY leaves out store 903 and the second-day sale. Only
        // sequence 1 (the sale) and sequence 2 (the no-sale) remain, and they come back in that
        // order.
        assertEquals(List.of(1L, 2L),
                found.stream().map(r -> r.getTransactionId().getTransactionSequence()).collect(Collectors.toList()));
        // assertSame requires the formatted codes to be the very same shared instances that are
        // looked up from the stored codes.
        assertSame(TransactionType.RETAIL_SALE, found.get(0).getFormattedTransactionTypeCode());
        assertSame(TransactionStatus.COMPLETE, found.get(0).getFormattedTransactionStatusCode());
    }

    @Test
    void searchKeepsOnlyTheTransactionsOfEachFilter() {
        // The 904 sale gets its own operator, cashier, customer, check tender and fiscal number.
        // The other DAY transactions have operator party 100, customer 7002 and a card tender, so
        // each filter below should match this sale alone.
        IRetailTransaction trn = (IRetailTransaction) sale(904, 5, DAY, 12);
        trn.setOperatorPartyId(904);
        EmployeeId cashierId = new EmployeeId();
        cashierId.setOrganizationId(1);
        cashierId.setEmployeeId("K904");
        IEmployee cashier = DataFactory.createObject(cashierId, IEmployee.class);
        cashier.setPartyId(904);
        PartyId customerId = new PartyId();
        customerId.setOrganizationId(1);
        customerId.setPartyId(9040L);
        IParty customer = DataFactory.createObject(customerId, IParty.class);
        customer.setCustomerId("C904");
        trn.setCustomerParty(customer);
        ICheckTenderLineItem check = DataFactory.createObject(ICheckTenderLineItem.class);
        // The check takes sequence 4 because sale() already used 1 to 3.
        check.setRetailTransactionLineItemSequence(4);
        check.setTenderId("CHECK");
        check.setBankId("B904");
        check.setCheckAccountNumber("A904");
        check.setCheckSequenceNumber("904");
        trn.addRetailTransactionLineItem(check);
        trn.setStringProperty("FISCAL_NUMBER", "F904");
        EmployeeId otherId = new EmployeeId();
        otherId.setOrganizationId(1);
        otherId.setEmployeeId("K950");
        IEmployee other = DataFactory.createObject(otherId, IEmployee.class);
        // Employee K950 is given party 100, the operator of the fixtures, so the cashier filters
        // have a second cashier to exclude.
        other.setPartyId(100);
        // The cashier, the other employee and the customer are persisted together with the
        // transaction, because the filters reach them through the transaction's party ids.
        DataFactory.makePersistent(cashier, other, customer, trn);
        Tender tender = new Tender();
        tender.setTenderId("CHECK");

        // Each filter is applied on its own to fresh criteria that set only the business date. The
        // check number is given as bank, account and sequence separated by spaces. The last filter
        // gives a cashier range whose start and end are the same id.
        List<Consumer<TransactionSearchCriteria>> filters = List.of(c -> c.setTender(new TenderSelection(tender)),
                c -> c.setCustIdOrName("C904"), c -> c.setCheckNumber("B904 A904 904"), c -> c.setFiscalNumber("F904"),
                c -> c.setCashierStart("K904"), c -> {
                    c.setCashierStart("K904");
                    c.setCashierEnd("K904");
                });
        for (Consumer<TransactionSearchCriteria> filter : filters) {
            TransactionSearchCriteria criteria = new TransactionSearchCriteria();
            criteria.setTranBusinessDateSearch(DAY);
            filter.accept(criteria);
            // Expecting exactly [5] shows that each filter excludes the fixture sequences 1 to 3
            // of DAY.
            assertEquals(List.of(5L), InjectionHammer.getContext().getBean(TransactionSearchHelper.class)
                    .runQuery(criteria).stream().map(r -> r.getTransactionId().getTransactionSequence())
                    .collect(Collectors.toList()));
        }
    }

    @Test
    void transactionOfAPersistenceManagerTypeIsFoundInItsDatasource() throws Exception {
        // the type's own datasource holds a no-sale under the key of the local sale 901/1
        System.setProperty("dtv.datasource.search.url", "jdbc:h2:mem:search;DB_CLOSE_DELAY=-1");
        // Together with the URL above, this gives the "search" name its own in-memory H2 database.
        // DB_CLOSE_DELAY=-1 keeps that database alive after the insert's connection closes, so the
        // later lookup can still see the row.
        System.setProperty("dtv.data2.pm.search", "search");
        // The row is written with plain SQL straight into that database, bypassing DataFactory, so
        // only that datasource holds it.
        try (Connection c = DataSourceFactory.getConnection("search"); Statement s = c.createStatement()) {
            s.execute("INSERT INTO POS_TRANSACTION (ORGANIZATION_ID, RETAIL_LOCATION_ID, BUSINESS_DATE, WORKSTATION_ID,"
                    + " TRANSACTION_SEQUENCE, TRANSACTION_TYPE_CODE) VALUES (1, 901, DATE '2031-03-01', 1, 1, 'NO_SALE')");
        }
        PosTransactionId id = new PosTransactionId(); // no organization: found by the search
        id.setRetailLocationId(901);
        id.setBusinessDate(DAY);
        id.setWorkstationId(1);
        id.setTransactionSequence(1);

        // Getting NO_SALE back, rather than the RETAIL_SALE stored locally under the same key,
        // shows the lookup read the "search" datasource.
        assertEquals("NO_SALE", InjectionHammer.getContext().getBean(TransactionSearchHelper.class)
                .getTransaction(id, "search").getTransactionTypeCode());
    }

    @Test
    void generatedLogRestoresToTheSameTransactions() throws Exception {
        File first = dir_.resolve("first.xml").toFile();
        File second = dir_.resolve("Second.xml").toFile();
        // The output path is appended straight after -o, and the whole string is split on spaces.
        // This works only while the temp folder path contains no space.
        String args = "-d2031-03-01 -s901-902 -o";
        assertEquals(TlogGenerator.EXEC_SUCCESS_, new TlogGenerator().exec((args + first).split(" ")));
        String log = Files.readString(first.toPath());
        // The no-sale (sequence 2, hour 9) comes before the sale (sequence 1, hour 11), so the log
        // is ordered by begin time and not by sequence.
        assertTrue(log.indexOf("<NoSale>") < log.indexOf("<RetailTransaction"), "oldest first");

        // restore into a new database, and write the log again from there
        String url = "jdbc:h2:" + dir_.resolve("db") + ";DB_CLOSE_DELAY=-1";
        List<String> db = List.of("-Ddtv.datasource.local.url=" + url);
        // The restore and the second generation run in child JVMs whose local URL points at the
        // new file database. Both must exit with 0.
        assertEquals(0, ProgramRunner.run(TLogRestore.class, db, first.toString()).exitCode);
        assertEquals(0, ProgramRunner.run(TlogGenerator.class, db, (args + second).split(" ")).exitCode);
        // Byte-identical logs show that a restore followed by a new generation reproduces the same
        // transactions. The customer rows are then compared column by column between the two
        // databases.
        assertEquals(log, Files.readString(second.toPath()));
        assertEquals(customer(System.getProperty("dtv.datasource.local.url")), customer(url));
    }

    /** The row of customer 7002 with its address in a database. */
    private static List<Object> customer(String argUrl) throws Exception {
        // Every column of every joined row goes into one flat list, so two databases compare equal
        // only with the same values in the same column order.
        List<Object> row = new ArrayList<>();
        try (Connection c = DriverManager.getConnection(argUrl, "sa", ""); ResultSet rs = c.createStatement().executeQuery(
                "SELECT * FROM PARTY NATURAL JOIN PARTY_LOCALE_INFORMATION WHERE PARTY.PARTY_ID = 7002")) {
            while (rs.next()) {
                for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
                    row.add(rs.getObject(i));
                }
            }
        }
        return row;
    }

    @Test
    void noMatchWritesNothing() {
        File file = dir_.resolve("none.xml").toFile();
        // A date with no transactions returns EXEC_NO_RESULTS_ and must not create the output
        // file.
        assertEquals(TlogGenerator.EXEC_NO_RESULTS_, new TlogGenerator().exec(new String[] {"-d1999-01-01", "-o" + file}));
        assertFalse(file.exists());
    }

    @Test
    void mbeanWritesInItsLogDirectoryOnly() throws Exception {
        // The context is obtained, with its result unused, before the MBean is invoked.
        InjectionHammer.getContext();
        ObjectName mbean = new ObjectName("dtv:name=TlogGenerator");
        // Nine String arguments are passed: the date first, "901" third and the file name last,
        // with the other positions null. The signature array matches them with nine String type
        // names.
        Object[] args = {"2031-03-02", null, "901", null, null, null, null, null, "mbean.xml"};
        String[] signature = new String[9];
        java.util.Arrays.fill(signature, String.class.getName());
        String logDir = System.getProperty("dtv.logbuilder.directory");

        // On success the operation returns an HTML link to the file under the log directory, with
        // the success code as the link text. The file is then deleted so it does not stay behind.
        assertEquals("<A HREF=\"/" + logDir + "/mbean.xml\">" + TlogGenerator.EXEC_SUCCESS_ + "</A>",
                JmxAgent.getServerInstance().invoke(mbean, "generateTlog", args, signature));
        assertTrue(new File(logDir, "mbean.xml").delete());
        // A file name that climbs out of the log directory must make the invocation throw and must
        // leave no file outside that directory.
        args[8] = "../outside.xml";
        assertThrows(Exception.class, () -> JmxAgent.getServerInstance().invoke(mbean, "generateTlog", args, signature));
        assertFalse(new File(logDir, "../outside.xml").exists());
    }
}
