/*
 * Exercises the tender bean taken from the Spring context. It runs against the configured tenders
 * and against transactions, tender lines and vouchers built by hand, some of them first written to
 * the local database. The static helpers make transactions that differ only in sequence, add a
 * VISA card line or a return line that points to an original transaction, and run raw SQL. The
 * same helper compares amounts by value, so scale does not matter. Tests that change shared
 * settings, such as the auth processes or the default locale, restore them in a finally block.
 */
package dtv.pos.tender;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import dtv.data2.access.DataFactory;
import dtv.data2.access.impl.jdbc.DataSourceFactory;
import dtv.docbuilding.AbstractDocBuilderField;
import dtv.docbuilding.IDocElementFactory;
import dtv.docbuilding.IPosDocument;
import dtv.docbuilding.types.DocBuilderAlignmentType;
import dtv.hardware.sigcap.Signature;
import dtv.pos.framework.systemcycle.TransDateProvider;
import dtv.pos.iframework.type.TenderUsageCodeType;
import dtv.pos.iframework.type.VoucherActivityCodeType;
import dtv.pos.tender.voucher.config.VoucherConfigHelper;
import dtv.pos.tender.voucher.config.VoucherRootConfig;
import dtv.tenderauth.AuthFactory;
import dtv.util.CalendarField;
import dtv.util.DateUtils;
import dtv.util.crypto.EncString;
import dtv.util.temp.InjectionHammer;
import dtv.xst.cleandto.tnd.Tender;
import dtv.xst.cleandto.tnd.TenderOptions;
import dtv.xst.dao.cat.ICustomerAccountPlan;
import dtv.xst.dao.sec.IGroup;
import dtv.xst.dao.tnd.TenderCategory;
import dtv.xst.dao.tnd.TenderStatus;
import dtv.xst.dao.trl.IRetailTransaction;
import dtv.xst.dao.trl.ISaleReturnLineItem;
import dtv.xst.dao.trl.IVoucherSaleLineItem;
import dtv.xst.dao.ttr.ICreditDebitTenderLineItem;
import dtv.xst.dao.ttr.ITenderLineItem;
import dtv.xst.dao.ttr.IVoucher;
import dtv.xst.daocommon.ITenderSelection;

/**
 * The tender functions, through the TenderHelper of the Spring context, on the shipped tenders and lines made by hand.
 */
class TenderHelperTest {

    /**
     * A fixed instant, used as every transaction's business date and as the current time in the
     * effective-date test.
     */
    private static final Date DAY = new Date(1600000000000L);
    /**
     * A group built from a lambda that returns EVERYONE, passed wherever the helper asks for the
     * user's group.
     */
    private static final IGroup EVERYONE = () -> "EVERYONE";

    private final TenderHelper helper_ = InjectionHammer.getContext().getBean(TenderHelper.class);

    private static List<String> ids(Collection<? extends Tender> argTenders) {
        return argTenders.stream().map(Tender::getTenderId).collect(Collectors.toList());
    }

    /**
     * Compares with compareTo, so 25 and 25.00 count as the same amount.
     */
    private static boolean same(String argExpected, BigDecimal argActual) {
        return new BigDecimal(argExpected).compareTo(argActual) == 0;
    }

    /**
     * Fills every key field the same way except the sequence, so each test's transactions, stored
     * or not, stay distinct from one another.
     */
    private static IRetailTransaction transaction(long argSequence) {
        IRetailTransaction trans = DataFactory.createObject(IRetailTransaction.class);
        trans.setOrganizationId(1);
        trans.setRetailLocationId(601);
        trans.setBusinessDate(DAY);
        trans.setWorkstationId(1);
        trans.setTransactionSequence(argSequence);
        return trans;
    }

    /**
     * Builds the line through the helper from the configured VISA tender, so the line carries the
     * tender id, status and authorization method the tests read back. The category passed is
     * CREDIT_CARD, which the cast relies on.
     */
    private ICreditDebitTenderLineItem visaLine(IRetailTransaction argTrans, TenderStatus argStatus, String argAmount) {
        ICreditDebitTenderLineItem line = (ICreditDebitTenderLineItem) helper_
                .createTenderLineItem(helper_.getTender("VISA", null, null), TenderCategory.CREDIT_CARD, argStatus, null);
        line.setAmount(new BigDecimal(argAmount));
        line.setMaskAccountNumberDao("************1111");
        argTrans.addRetailTransactionLineItem(line);
        return line;
    }

    /**
     * Marks the line as a return and copies the original transaction's location, date, workstation
     * and sequence. The refund look-ups below follow this link.
     */
    private static ISaleReturnLineItem returnOf(IRetailTransaction argTrans, IRetailTransaction argOriginal) {
        ISaleReturnLineItem line = DataFactory.createObject(ISaleReturnLineItem.class);
        line.setReturn(true);
        line.setOriginalRetailLocationId(argOriginal.getRetailLocationId());
        line.setOriginalBusinessDate(argOriginal.getBusinessDate());
        line.setOriginalWorkstationId(argOriginal.getWorkstationId());
        line.setOriginalTransactionSequence(argOriginal.getTransactionSequence());
        argTrans.addRetailTransactionLineItem(line);
        return line;
    }

    /**
     * Opens a fresh connection for each statement and closes both once the statement has run.
     */
    private static void sql(String argSql) throws Exception {
        try (Connection c = DataSourceFactory.getConnection(DataSourceFactory.LOCAL); Statement s = c.createStatement()) {
            s.execute(argSql);
        }
    }

    @Test
    void findsAndFiltersTenders() {
        assertEquals("Visa", helper_.getTender("VISA", null, null).getDescription());
        // An unknown tender id gives null.
        assertNull(helper_.getTender("NO_SUCH_TENDER", null, null));
        assertEquals("USD_CURRENCY", helper_.getLocalCurrencyTenderId());
        // The currency category lists both currencies in configured order, while the
        // foreign-currency category lists only CAD. The foreign tender is also found by the
        // lowercase code cad.
        assertEquals(List.of("USD_CURRENCY", "CAD_CURRENCY"),
                ids(helper_.getTendersForCategory(TenderCategory.CURRENCY, null)));
        assertEquals(List.of("CAD_CURRENCY"), ids(helper_.getTendersForCategory(TenderCategory.FOREIGN_CURRENCY, 1L)));
        assertEquals("CAD_CURRENCY", helper_.getForeignCurrencyTender("cad", null).getTenderId());
        // Only the local currency is offered for change, and the card tender reports the local
        // currency, USD.
        assertEquals(List.of("USD_CURRENCY"),
                ids(helper_.getTendersByAvailabilityCode(TenderAvailabilityCodeType.CHANGE, null)));
        assertEquals("USD", helper_.getCurrencyId(helper_.getTender("VISA", null, null)));
        assertTrue(same("1.35", helper_.getExchangeRate("CAD", 101)));
    }

    @Test
    void createsTenderLinesAndSignatures() {
        IRetailTransaction trans = transaction(1);
        // A VISA line built with status TENDER stores the status code Tender and takes its
        // authorization method from the category.
        ICreditDebitTenderLineItem line = visaLine(trans, TenderStatus.TENDER, "30");
        assertEquals("VISA", line.getTenderId());
        assertEquals("Tender", line.getTenderStatusCode());
        assertEquals("CREDIT_CARD", line.getAuthorizationMethodCode());
        assertEquals("Visa", helper_.getTenderDescription(line, null).toString());

        // The signature is attached before the resume copy is made. The copy is expected to carry
        // the signature and the masked number, and to be the first tender line of the new
        // transaction.
        helper_.createTenderSignature(line, new Signature("x1y1", "PAD"));
        IRetailTransaction resumed = transaction(2);
        ICreditDebitTenderLineItem copy = helper_.createResumeLine(line, resumed);
        assertSame(copy, resumed.getLineItems(ITenderLineItem.class).get(0));
        assertEquals("************1111", copy.getMaskAccountNumberDao());
        // The signature data is read back as plain text through EncString.getSensitiveData.
        assertEquals("x1y1", EncString.getSensitiveData(helper_.getSignature(helper_.getTenderSignature(copy)).getData()));
    }

    @Test
    void roundsToTheTendersDenominations() {
        Tender cad = helper_.getTender("CAD_CURRENCY", null, null);
        // With a 0.05 minimum, 10.07 rounds to 10.05 (0.02 away) rather than 10.10 (0.03 away).
        // 2.30 is a whole number of 0.05 steps; 2.32 is not.
        assertTrue(same("0.05", helper_.getMinimumDenominationAmount(cad)));
        assertTrue(same("10.05", helper_.getRoundingAmountByTender(cad, new BigDecimal("10.07"), null)));
        assertTrue(helper_.isValidDenominationAmount(new BigDecimal("2.30"), cad));
        assertFalse(helper_.isValidDenominationAmount(new BigDecimal("2.32"), cad));

        IRetailTransaction trans = transaction(3);
        trans.setTotal(new BigDecimal("6000"));
        trans.setAmountDue(new BigDecimal("6000"));
        trans.setRoundedAmount(BigDecimal.ZERO);
        // A due of 6000 is left as it is. The sale prompt for the local currency is held to 5000,
        // below the 6000 due.
        assertTrue(same("6000", helper_.getRoundedAmountDue(trans).getAmount()));
        Tender usd = helper_.getLocalCurrency();
        assertTrue(same("5000", helper_.getMaxPromptAmount(usd, TenderUsageCodeType.SALE, trans, EVERYONE, 1)));
    }

    @Test
    void roundsTheAmountDueOfAHelperWithoutALocalCurrencyTender() {
        TenderHelper helper = new TenderHelper(); // its tenders not loaded: no local currency tender
        InjectionHammer.forceAtInjectProcessing(helper);
        IRetailTransaction trans = transaction(5);
        trans.setTotal(new BigDecimal("10.07"));
        trans.setAmountDue(new BigDecimal("10.07"));
        trans.setRoundedAmount(BigDecimal.ZERO);
        // The due of 10.07 comes back unrounded, whereas CAD's 0.05 steps would give 10.05.
        assertTrue(same("10.07", helper.getRoundedAmountDue(trans).getAmount()));
    }

    @Test
    void tellsUserSettingsAndWhatIsRequired() {
        // CASHIER gets a 5000 limit for cash sales, while the gift card sale settings for EVERYONE
        // carry usage code DEFAULT.
        assertTrue(same("5000", helper_.getTenderSettings(() -> "CASHIER", "USD_CURRENCY", TenderUsageCodeType.SALE, 1)
                .getMaximumAcceptAmount()));
        assertEquals("DEFAULT", helper_.getTenderSettings(EVERYONE, "GIFT_CARD", TenderUsageCodeType.SALE, 1).getUsageCode());
        assertTrue(helper_.isSerialNumberRequired("GIFT_CARD", null));
        assertFalse(helper_.isSerialNumberRequired("VISA", null));

        // The signature rule is checked at 30, 20 and -20. 30 needs a signature and 20 does not,
        // yet a refund of 20 does, so the sign matters as well as the size.
        ICreditDebitTenderLineItem line = visaLine(transaction(4), TenderStatus.TENDER, "30");
        assertTrue(helper_.isSignatureRequired(line, EVERYONE, 1));
        line.setAmount(new BigDecimal("20"));
        assertFalse(helper_.isSignatureRequired(line, EVERYONE, 1));
        line.setAmount(new BigDecimal("-20"));
        assertTrue(helper_.isSignatureRequired(line, EVERYONE, 1));
    }

    @Test
    void findsTheOriginalCardTendersARefundMayGoTo() {
        // A card sale of 50 is stored, and a return from it makes that card line a usable refund
        // tender.
        IRetailTransaction sale = transaction(10);
        ICreditDebitTenderLineItem card = visaLine(sale, TenderStatus.TENDER, "50");
        DataFactory.makePersistent(sale);
        IRetailTransaction current = transaction(11);
        returnOf(current, sale);
        assertEquals(List.of(card), new ArrayList<>(helper_.getUsableTendersFromOriginalTransactions(current,
                List.of(sale), null)));

        // Once an earlier return has refunded the full 50 to that card, no tender is offered.
        IRetailTransaction earlierReturn = transaction(12);
        returnOf(earlierReturn, sale);
        visaLine(earlierReturn, TenderStatus.REFUND, "-50");
        DataFactory.makePersistent(earlierReturn);
        assertTrue(helper_.getUsableTendersFromOriginalTransactions(current, List.of(sale), null).isEmpty());

        // With an auth process registered for CREDIT_CARD, the card line is found only after it
        // has an authorization token. The finally block clears the processes so no other test sees
        // them.
        AuthFactory auth = InjectionHammer.getContext().getBean(AuthFactory.class);
        auth.setProcesses(Map.of("CREDIT_CARD", () -> true));
        try {
            assertTrue(helper_.searchOriginalTransCreditTenderLineItems(List.of(sale), null).isEmpty());
            card.setAuthorizationToken("TOKEN1");
            assertEquals(List.of(card), helper_.searchOriginalTransCreditTenderLineItems(List.of(sale), null));
        }
        finally {
            auth.setProcesses(Map.of());
        }
    }

    @Test
    void originalCardLinesOfATenderNotConfiguredHereAreNotOffered() {
        IRetailTransaction sale = transaction(13);
        // The first line is moved to a tender id absent from the configuration, so only the
        // second, VISA, line is returned.
        visaLine(sale, TenderStatus.TENDER, "20").setTenderId("RETIRED_CARD");
        ICreditDebitTenderLineItem card = visaLine(sale, TenderStatus.TENDER, "30");
        assertEquals(List.of(card), helper_.searchOriginalTransCreditTenderLineItems(List.of(sale), null));
    }

    @Test
    void listsTheCustomerAccountPlansInEffect() throws Exception {
        // MERGE keyed on the plan keeps reruns from adding rows. Dates are relative to now: P2
        // (open-ended) and P1 (ending in nine days) are in effect, P3 starts in nine days, and P0
        // ended yesterday.
        sql("MERGE INTO CUSTOMER_ACCOUNT_PLAN KEY (ORGANIZATION_ID, CUST_ACCOUNT_CODE, PLAN_ID) VALUES "
                + "(1, 'HOUSE', 'P2', DATEADD(DAY, -9, CURRENT_TIMESTAMP), NULL), "
                + "(1, 'HOUSE', 'P1', DATEADD(DAY, -9, CURRENT_TIMESTAMP), DATEADD(DAY, 9, CURRENT_TIMESTAMP)), "
                + "(1, 'HOUSE', 'P3', DATEADD(DAY, 9, CURRENT_TIMESTAMP), NULL), "
                + "(1, 'HOUSE', 'P0', DATEADD(DAY, -9, CURRENT_TIMESTAMP), DATEADD(DAY, -1, CURRENT_TIMESTAMP))");
        // Only the two plans in effect come back, P1 before P2.
        assertEquals(List.of("P1", "P2"), helper_.getCustomerAccountPlans(new TransDateProvider(), "HOUSE").stream()
                .map(ICustomerAccountPlan::getPlanId).collect(Collectors.toList()));
    }

    @Test
    void createsLooksUpAndRecordsVouchers() throws Exception {
        // A voucher is created, given a face value of 25, stored, and then found again by type and
        // serial number.
        IVoucher voucher = helper_.createVoucher("GIFT_CARD", "6001");
        voucher.setFaceValueAmount(new BigDecimal("25"));
        DataFactory.makePersistent(voucher);
        assertTrue(same("25", helper_.lookupVoucher("GIFT_CARD", "6001").getFaceValueAmount()));

        IRetailTransaction trans = transaction(20);
        IVoucherSaleLineItem line = DataFactory.createObject(IVoucherSaleLineItem.class);
        line.setVoucher(voucher);
        line.setVoucherTypeCode("GIFT_CARD");
        line.setSerialNumber("6001");
        line.setActivityCode("ISSUED");
        line.setAmount(new BigDecimal("25"));
        trans.addRetailTransactionLineItem(line);
        // The type is matched regardless of case, so gift_card finds the GIFT_CARD line.
        assertSame(line, helper_.getVoucherFromCurrentTransaction(trans, "gift_card", "6001"));
        DataFactory.makePersistent(trans);
        // History is written once for the sale and once after the post-void, giving an ISSUED row
        // and then a VOID_ISSUED row of the same amount.
        helper_.persistVoucherHistory(trans);
        trans.setPostVoid(true);
        helper_.persistVoucherHistory(trans);
        List<String> history = new ArrayList<>();
        try (Connection c = DataSourceFactory.getConnection(DataSourceFactory.LOCAL); Statement s = c.createStatement();
                ResultSet rs = s.executeQuery("SELECT ACTIVITY_CODE, AMOUNT FROM VOUCHER_HISTORY "
                        + "WHERE SERIAL_NUMBER = '6001' ORDER BY HISTORY_SEQUENCE")) {
            while (rs.next()) {
                // Trailing zeros are stripped, so the text does not depend on the column's scale.
                history.add(rs.getString(1) + " " + rs.getBigDecimal(2).stripTrailingZeros().toPlainString());
            }
        }
        assertEquals(List.of("ISSUED 25", "VOID_ISSUED 25"), history);

        // With 25 of 25 unspent the voucher may be voided. With 10 of 25 unspent, or after a
        // CASHOUT, it may not.
        line.setFaceValueAmount(new BigDecimal("25"));
        line.setUnspentBalanceAmount(new BigDecimal("25"));
        assertFalse(helper_.isNotVoidableVoucher(line));
        line.setUnspentBalanceAmount(new BigDecimal("10"));
        assertTrue(helper_.isNotVoidableVoucher(line));
        line.setActivityCode("CASHOUT");
        assertTrue(helper_.isNotVoidableVoucher(line));
        assertTrue(helper_.isSerialMasked(line) == false);
        // The leading asterisks make the serial count as masked.
        line.setSerialNumber("****6001");
        assertTrue(helper_.isSerialMasked(line));
    }

    @Test
    void readsTheVoucherConfiguration() {
        VoucherRootConfig config = helper_.getVoucherRootConfig();
        // The gift card tender maps to the REDEEMED activity, and its category holds three items,
        // compared in any order. Issuing GIFT_CARD_ISSUE is capped at 500.
        assertSame(VoucherActivityCodeType.REDEEMED, config.getActivityConfigForTenderId("GIFT_CARD").getType());
        assertEquals(Set.of("GIFT_CARD_ISSUE", "GIFT_CARD_RELOAD", "GIFT_CARD_CASHOUT"),
                Set.of(config.getItemIdsForCategory("GIFT_CARD")));
        assertTrue(same("500", config.getActivityConfigForItemIdNActivity("ISSUED", "GIFT_CARD_ISSUE").getMaximumAmount()));
        // A type id gives the singular name, the second argument gives the plural, and with
        // neither the generic Voucher is returned.
        assertEquals("Gift Card", helper_.getVoucherTypeFormattable("GIFT_CARD", null).toString());
        assertEquals("Gift Cards", helper_.getVoucherTypeFormattable(null, "GIFT_CARD").toString());
        assertEquals("Voucher", helper_.getVoucherTypeFormattable(null, null).toString());
    }

    @Test
    void readsTheVoucherConfigurationUnderATurkishLocale() {
        Locale saved = Locale.getDefault();
        Locale.setDefault(Locale.forLanguageTag("tr-TR"));
        try {
            assertEquals(365, new VoucherConfigHelper().getVoucherConfig("GIFT_CARD").getNumberOfDaysToExpire());
        }
        finally {
            Locale.setDefault(saved);
        }
    }

    @Test
    void buildsReceiptTextFromATenderLine() throws Exception {
        List<String> text = new ArrayList<>();
        // The document records each appended text, so the list shows what every field wrote, in
        // order.
        IPosDocument doc = new IPosDocument() {
            @Override
            public Locale getLocale() {
                return Locale.US;
            }

            @Override
            public void appendText(String argText, String argStyle, Integer argLocation, DocBuilderAlignmentType argAlign) {
                text.add(argText);
            }
        };
        ITenderLineItem line = visaLine(transaction(30), TenderStatus.TENDER, "5");
        // The lambda receives the line's tender and returns its description, Visa.
        new TenderLineGetTenderDocBuilderField(null, null, null, null, 0, (t, l) -> ((Tender) t).getDescription())
                .buildDoc(doc, line, null);
        new TenderLineCurrencyIdDocBuilderField(null, null, null, null, 0, null).buildDoc(doc, line, null);
        // The lookup call hands the line's tender to its child fields, here one that writes the
        // tender id.
        TenderLookupCall call = new TenderLookupCall();
        call.addField(new AbstractDocBuilderField(null, null, null, null, 0, null) {
            @Override
            public String getContents(Object argSource, IDocElementFactory argFactory, Locale argLocale) {
                return ((Tender) argSource).getTenderId();
            }
        });
        call.buildDoc(doc, line, null);
        assertEquals(List.of("Visa", "USD", "VISA"), text);
    }

    @Test
    void offersTendersForTheJournalSearch() {
        // All tenders come back in configured order. The fourth, the gift card, keeps its
        // description and display order 4.
        List<ITenderSelection> choices = helper_.wrapToTenderSelectionList(helper_.getAllTenders(null));
        assertEquals(List.of("USD_CURRENCY", "CAD_CURRENCY", "VISA", "GIFT_CARD", "ACCOUNT_CREDIT"),
                choices.stream().map(ITenderSelection::getTenderId).collect(Collectors.toList()));
        assertEquals("Gift Card", choices.get(3).getDescription());
        assertEquals(4, choices.get(3).getDisplayOrder());
    }

    @Test
    void aTenderIsEffectiveFromItsFirstToItsLastDay() {
        // The options run from today to today with the time cleared, while DAY keeps its time of
        // day. A tender whose effective and expiration dates are that same day still counts as
        // valid.
        Date today = DateUtils.clearTime(DAY);
        TenderOptions options = new TenderOptions();
        Tender tender = new Tender();
        tender.getTenderOptions().add(options);
        options.setEffectiveDate(today);
        options.setExpirationDate(today);
        assertTrue(helper_.validateEffectiveTender(() -> DAY, tender));
        // A tender starting tomorrow fails. With no start date, one that expired yesterday fails
        // too.
        options.setEffectiveDate(DateUtils.dateAdd(CalendarField.DAY, 1, today));
        assertFalse(helper_.validateEffectiveTender(() -> DAY, tender));
        options.setEffectiveDate(null);
        options.setExpirationDate(DateUtils.dateAdd(CalendarField.DAY, -1, today));
        assertFalse(helper_.validateEffectiveTender(() -> DAY, tender));
    }

    @Test
    void namesTheAvailabilityContexts() {
        // Names are trimmed and matched regardless of case, and an unknown name yields a new code
        // of that name.
        assertSame(TenderAvailabilityCodeType.SALE, TenderAvailabilityCodeType.forName(" sale "));
        assertEquals("NEW_CONTEXT", TenderAvailabilityCodeType.forName("NEW_CONTEXT").getName());
        // A usage code maps to its availability code where one exists, and otherwise to null.
        assertSame(TenderAvailabilityCodeType.RETURN_WITH_RECEIPT,
                TenderAvailabilityCodeType.forTenderUsageCodeType(TenderUsageCodeType.RETURN_WITHRECEIPT));
        assertNull(TenderAvailabilityCodeType.forTenderUsageCodeType(TenderUsageCodeType.SIGNATURE_REQ_FLOOR_LIMIT));
        // The local currency carries the CHANGE code, matching the change-tender list checked
        // above.
        assertTrue(helper_.getLocalCurrency().getTenderAvailabilityCodes().stream()
                .anyMatch(TenderAvailabilityCodeType.CHANGE::matches));
    }
}
