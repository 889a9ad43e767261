/*
 * Exercises DataFactory against a live database. newTransaction builds an unsaved retail
 * transaction graph and idOf builds its matching key, so a test saves with makePersistent and
 * reads back with getObjectById to check fields, child lines and parent links. Other tests cover a
 * Turkish default locale, a reference key changed after the reference was read, generic child-type
 * lookup in ModelTypes, one named query read as models, beans and maps, the throwing and
 * non-throwing lookup forms, and sequences kept in the database. Each test saves under its own
 * retail location ids (101, 102, 103, 201, 202), so key lookups do not collide with rows other
 * tests write.
 */
package dtv.data2.access;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dtv.data2.access.impl.ModelTypes;
import dtv.data2.access.impl.jdbc.DataSourceFactory;
import dtv.util.sequence.SequenceFactory;
import dtv.xst.dao.crm.IParty;
import dtv.xst.dao.trl.IRetailPriceModifier;
import dtv.xst.dao.trl.IRetailTransaction;
import dtv.xst.dao.trl.ISaleReturnLineItem;
import dtv.xst.dao.trl.ISaleTaxModifier;
import dtv.xst.dao.trl.ITaxLineItem;
import dtv.xst.dao.trl.impl.SaleReturnLineItemModel;
import dtv.xst.dao.trn.IPosTransaction;
import dtv.xst.dao.trn.IPosTransactionProperty;
import dtv.xst.dao.trn.PosTransactionId;
import dtv.xst.dao.ttr.ICreditDebitTenderLineItem;
import dtv.xst.dao.ttr.IIdentityVerification;

import java.beans.Statement;
import java.math.BigDecimal;
import java.sql.Connection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.jupiter.api.Test;

class DataFactoryTest {

    /**
     * One fixed instant serves as both business date and begin timestamp; newTransaction and idOf
     * must use the same value, or the key built by idOf would not match the saved row.
     */
    private static final Date DAY = new Date(1700000000000L);
    /**
     * Named query read here as transactions; the query test also reads the same query name into
     * TransactionRow beans and DefaultQueryResult maps, so only the result class differs between
     * those keys.
     */
    private static final IQueryKey<IPosTransaction> TRANSACTIONS =
            new QueryKey<>("TRANSACTIONS_TO_REREPLICATE", IPosTransaction.class);

    /** A row bean of the transaction query. */
    public static class TransactionRow extends AbstractQueryResult {
        private static final long serialVersionUID = 1L;
        /**
         * Left package-private so the query test reads the filled values directly.
         */
        long sequence_;
        BigDecimal total_;

        /**
         * The setter name, not the field name, ties this to the result value transactionSequence;
         * in the query test it receives 6.
         */
        public void setTransactionSequence(long argSequence) {
            sequence_ = argSequence;
        }

        /**
         * Receives the stored total, which is 10.70 for every transaction newTransaction builds.
         */
        public void setTotal(BigDecimal argTotal) {
            total_ = argTotal;
        }

        /**
         * The row is a plain query result, not a stored object, so it reports no object id.
         */
        @Override
        protected IObjectId getObjectIdImpl() {
            return null;
        }
    }

    /** An interface between a model and IHasDataProperty that passes the property type on. */
    interface IHasTestProperty<P extends IDataProperty> extends IHasDataProperty<P> {
    }

    /** A model that binds the property type through IHasTestProperty. */
    interface ITestHolder extends IDataModel, IHasTestProperty<IPosTransactionProperty> {
    }

    private static IRetailTransaction newTransaction(long argStore, long argSequence) throws Exception {
        IRetailTransaction trn = DataFactory.createObject(IRetailTransaction.class);
        trn.setOrganizationId(1);
        trn.setRetailLocationId(argStore);
        trn.setBusinessDate(DAY);
        trn.setWorkstationId(2);
        trn.setTransactionSequence(argSequence);
        trn.setTotal(new BigDecimal("10.70"));
        // Called by name through java.beans.Statement, which looks up a public method matching the
        // name and argument types at run time and throws if there is none; hence the throws
        // Exception. The first test reads the value back with getBeginDateTimestamp.
        new Statement(trn, "setBeginDatetimestamp", new Object[] {DAY}).execute();

        ISaleReturnLineItem sale = DataFactory.createObject(ISaleReturnLineItem.class);
        sale.setRetailTransactionLineItemSequence(1);
        sale.setItemId("ITEM1");
        sale.setQuantity(new BigDecimal("2"));
        IRetailPriceModifier discount = DataFactory.createObject(IRetailPriceModifier.class);
        discount.setAmount(new BigDecimal("1.00"));
        sale.addRetailPriceModifier(discount);
        ISaleTaxModifier tax = DataFactory.createObject(ISaleTaxModifier.class);
        new Statement(tax, "setTaxAuthorityId", new Object[] {"STATE"}).execute();
        sale.addSaleTaxModifier(tax);
        new Statement(sale, "addProperty", new Object[] {"GIFT", "yes"}).execute();
        // Adding the line to the transaction gives it the parent link that
        // transactionWithLinesRoundTrips checks after the read.
        trn.addRetailTransactionLineItem(sale);

        ITaxLineItem taxLine = DataFactory.createObject(ITaxLineItem.class);
        taxLine.setRetailTransactionLineItemSequence(2);
        taxLine.setTaxAmount(new BigDecimal("0.70"));
        trn.addRetailTransactionLineItem(taxLine);

        ICreditDebitTenderLineItem card = DataFactory.createObject(ICreditDebitTenderLineItem.class);
        card.setRetailTransactionLineItemSequence(3);
        card.setAmount(new BigDecimal("10.70"));
        // Account number set through reflection; getAccountNumber must return it after the read.
        new Statement(card, "setAccountNumber_noev", new Object[] {"4111"}).execute();
        IIdentityVerification id = DataFactory.createObject(IIdentityVerification.class);
        id.setIdNumber("D123");
        card.addIdentityVerification(id);
        trn.addRetailTransactionLineItem(card);
        return trn;
    }

    /**
     * Sets the same five key fields that newTransaction sets, so getObjectById finds the row saved
     * for that store and sequence.
     */
    private static PosTransactionId idOf(long argStore, long argSequence) {
        PosTransactionId id = new PosTransactionId();
        id.setOrganizationId(1);
        id.setRetailLocationId(argStore);
        id.setBusinessDate(DAY);
        id.setWorkstationId(2);
        id.setTransactionSequence(argSequence);
        return id;
    }

    @Test
    void transactionWithLinesRoundTrips() throws Exception {
        // One call saves the transaction together with all of its lines and their children.
        DataFactory.makePersistent(newTransaction(101, 1));

        IPosTransaction read = DataFactory.getObjectById(idOf(101, 1));
        // The lookup is typed as IPosTransaction but must yield the retail subtype that was saved.
        assertTrue(read instanceof IRetailTransaction);
        assertEquals(DAY, read.getBeginDateTimestamp());
        List<ISaleReturnLineItem> sales = read.getLineItems(ISaleReturnLineItem.class);
        assertEquals(1, sales.size());
        ISaleReturnLineItem sale = sales.get(0);
        assertTrue(sale instanceof SaleReturnLineItemModel);
        // BigDecimal values are compared with compareTo, since equals also compares scale, so 2
        // and 2.00 would not be equal.
        assertEquals(0, new BigDecimal("2").compareTo(sale.getQuantity()));
        assertEquals(0, BigDecimal.ONE.compareTo(sale.getRetailPriceModifiers().get(0).getAmount()));
        // The modifier must point back to the very line object it hangs from, not to a copy.
        assertSame(sale, sale.getRetailPriceModifiers().get(0).getParentLine());
        assertEquals("STATE", sale.getTaxModifiers().get(0).getAuthorityId());
        assertEquals("yes", sale.getStringProperty("GIFT"));
        assertSame(read, sale.getParentTransaction());
        assertEquals(0, new BigDecimal("0.70").compareTo(read.getLineItems(ITaxLineItem.class).get(0).getTaxAmount()));
        ICreditDebitTenderLineItem card = read.getLineItems(ICreditDebitTenderLineItem.class).get(0);
        assertEquals("4111", card.getAccountNumber());
        assertEquals("D123", card.getIdentityVerifications().get(0).getIdNumber());

        // Changing one field and saving the read graph again must update in place: the reread
        // gives quantity 3 and still three lines, not duplicates.
        sale.setQuantity(new BigDecimal("3"));
        DataFactory.makePersistent(read);
        IPosTransaction again = DataFactory.getObjectById(idOf(101, 1));
        assertEquals(0, new BigDecimal("3").compareTo(again.getLineItems(ISaleReturnLineItem.class).get(0).getQuantity()));
        assertEquals(3, again.getRetailTransactionLineItems().size());
    }

    @Test
    void transactionRoundTripsUnderATurkishLocale() throws Exception {
        Locale saved = Locale.getDefault();
        // Under Turkish case rules a lowercase i upper-cases to a dotted capital, so the round
        // trip is repeated here; finally restores the old default for later tests.
        Locale.setDefault(Locale.forLanguageTag("tr-TR"));
        try {
            DataFactory.makePersistent(newTransaction(102, 1));
            IPosTransaction read = DataFactory.getObjectById(idOf(102, 1));
            assertEquals(3, read.getRetailTransactionLineItems().size());
        }
        finally {
            Locale.setDefault(saved);
        }
    }

    @Test
    void settingAReferenceKeyAfterReadingTheReferenceKeepsTheNewKey() throws Exception {
        // Two stored parties; 2799 below has no stored party.
        for (long id : new long[] {2701, 2702}) {
            IParty party = DataFactory.createObject(IParty.class);
            party.setOrganizationId(1);
            party.setPartyId(id);
            DataFactory.makePersistent(party);
        }
        IRetailTransaction trn = newTransaction(103, 1);
        trn.setOperatorPartyId(2799);
        // With no party 2799 the reference reads as null rather than throwing.
        assertNull(trn.getOperatorParty());
        trn.setOperatorPartyId(2701);
        assertEquals(2701, trn.getOperatorParty().getPartyId());
        // The key changes after the reference to party 2701 was read; the saved row must carry
        // 2702, not the key of the party object read earlier.
        trn.setOperatorPartyId(2702);
        DataFactory.makePersistent(trn);
        IPosTransaction read = DataFactory.getObjectById(idOf(103, 1));
        assertEquals(2702, read.getOperatorPartyId());
    }

    @Test
    void childTypeIsFoundThroughAGenericMiddleInterface() throws Exception {
        // ITestHolder binds the property type only through IHasTestProperty, so the lookup must
        // carry the type argument through that middle interface to reach IPosTransactionProperty
        // for getProperties.
        assertEquals(IPosTransactionProperty.class,
                ModelTypes.getChildType(ITestHolder.class.getMethod("getProperties"), ITestHolder.class));
    }

    @Test
    void namedQueryFillsModelsBeansAndMaps() throws Exception {
        // Stores 201 and 202 hold sequences 5 and 6, both at or above the argTransIdStart of 5
        // given below.
        DataFactory.makePersistent(newTransaction(201, 5), newTransaction(202, 6));
        Map<String, Object> params = new HashMap<>();
        params.put("argOrganizationId", 1L);
        params.put("argTransIdStart", 5);

        // Without a store parameter the query may also match rows other tests saved, so only this
        // test's two stores are counted.
        assertEquals(2, DataFactory.getObjectByQuery(TRANSACTIONS, params).stream()
                .filter(t -> t.getRetailLocationId() >= 201).count());
        // Adding the store narrows the same query to the single transaction of store 202, sequence
        // 6.
        params.put("argRetailLocationId", 202L);
        IQueryResultList<IPosTransaction> models = DataFactory.getObjectByQuery(TRANSACTIONS, params);
        assertEquals(1, models.size());
        assertEquals(3, models.get(0).getRetailTransactionLineItems().size());

        // Same query name with a bean result class: values go through the bean's setters, giving
        // sequence 6 and total 10.70.
        TransactionRow row = DataFactory.getObjectByQuery(
                new QueryKey<>("TRANSACTIONS_TO_REREPLICATE", TransactionRow.class), params).get(0);
        assertEquals(6, row.sequence_);
        assertEquals(0, new BigDecimal("10.70").compareTo(row.total_));
        // Map result: values are keyed by property name, and the sequence comes back as a Long,
        // 6L.
        DefaultQueryResult map = DataFactory.getObjectByQuery(
                new QueryKey<>("TRANSACTIONS_TO_REREPLICATE", DefaultQueryResult.class), params).get(0);
        assertEquals(6L, map.get("transactionSequence"));
    }

    @Test
    void nothingFoundThrowsOnlyInTheThrowingForms() {
        // Store 999 is never saved, so the throwing lookups raise ObjectNotFoundException while
        // the NoThrow forms give null or an empty list; the NoThrow query also accepts a null
        // parameter map.
        assertThrows(ObjectNotFoundException.class, () -> DataFactory.getObjectById(idOf(999, 1)));
        assertNull(DataFactory.getObjectByIdNoThrow(idOf(999, 1)));
        Map<String, Object> params = Map.of("argOrganizationId", 999L);
        assertThrows(ObjectNotFoundException.class, () -> DataFactory.getObjectByQuery(TRANSACTIONS, params));
        assertTrue(DataFactory.getObjectByQueryNoThrow(TRANSACTIONS, null).isEmpty());
    }

    @Test
    void sequenceLivesInTheDatabase() throws Exception {
        // Two calls in a row differ by one, so each call hands out the next number.
        long first = SequenceFactory.getNextLongValue("TEST_SEQ");
        assertEquals(first + 1, SequenceFactory.getNextLongValue("TEST_SEQ"));
        try (Connection c = DataSourceFactory.getConnection(DataSourceFactory.LOCAL)) {
            // The stored counter is overwritten to 41 through SQL on the LOCAL data source; the
            // next value, 42, shows the sequence reads and increments the table rather than a
            // count held in memory.
            c.createStatement().execute("UPDATE SEQUENCES SET SEQUENCE_NBR = 41 WHERE SEQUENCE_ID = 'TEST_SEQ'");
        }
        assertEquals("42", SequenceFactory.getNextStringValue("TEST_SEQ"));
    }
}
