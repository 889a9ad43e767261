/*
 * Exercises the warranty helper and factory against rows seeded once into the local database. The
 * seed holds a television that takes warranties, four warranty plan items with fixed and tiered
 * pricing, cross references from the television to those plans, a party, and two journal entries
 * for one warranty. The injected fields are filled on each test instance before its test runs.
 * Several inputs are never stored: they are DataModelProxy models in the NEW state, built from a
 * property map.
 */
package dtv.pos.warranty;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dtv.data2.access.DataFactory;
import dtv.data2.access.DefaultQueryResult;
import dtv.data2.access.impl.DaoState;
import dtv.data2.access.impl.DataModelProxy;
import dtv.data2.access.impl.jdbc.DataSourceFactory;
import dtv.pos.register.IItemLocator;
import dtv.pos.register.type.NonPhysicalItemType;
import dtv.util.CompositeObject;
import dtv.util.temp.InjectionHammer;
import dtv.xst.dao.itm.IItem;
import dtv.xst.dao.itm.IWarranty;
import dtv.xst.dao.itm.IWarrantyItem;
import dtv.xst.dao.itm.IWarrantyJournal;
import dtv.xst.dao.itm.WarrantyJournalId;
import dtv.xst.dao.trl.ISaleReturnLineItem;
import dtv.xst.dao.trl.IWarrantyLineItem;
import dtv.xst.dao.trn.IPosTransaction;

import java.math.BigDecimal;
import java.sql.Connection;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.inject.Inject;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class WarrantyTest {

    @Inject
    private WarrantyHelper helper_;
    @Inject
    private WarrantyFactory factory_;
    @Inject
    private IItemLocator itemLocator_;

    @BeforeAll
    static void storePlans() throws Exception {
        // This is the model type stored for the four plan items, which lets lookupItem return them
        // as IWarrantyItem.
        String plan = "'dtv.xst.dao.itm.IWarrantyItem'";
        try (Connection c = DataSourceFactory.getConnection(DataSourceFactory.LOCAL)) {
            // ITEM_OPTIONS marks TV as eligible for warranties and W2-FIX as not eligible. The
            // W1-TIER price rows define three bands, 50 to 299.99, 300 to 999.99 and 1000 to
            // 4999.99. The middle band names W-TIER-2 as its replacement item. Among the cross
            // references, W-TIER-2 is listed under GIFT, not EXT.
            c.createStatement().execute("INSERT INTO ITEM (ORGANIZATION_ID, ITEM_ID, MODEL_TYPE, DESCRIPTION) VALUES"
                    + " (1, 'TV', NULL, 'Television'), (1, 'W1-TIER', " + plan + ", 'Tiered'),"
                    + " (1, 'W2-FIX', " + plan + ", 'Fixed'), (1, 'W3-PCT', " + plan + ", 'Percent'),"
                    + " (1, 'W-TIER-2', " + plan + ", 'Tier 2'), (1, 'NP-W', NULL, 'Sell a warranty');"
                    + "INSERT INTO ITEM_OPTIONS (ORGANIZATION_ID, ITEM_ID, WARRANTY) VALUES (1, 'TV', TRUE), (1, 'W2-FIX', FALSE);"
                    + "INSERT INTO NON_PHYSICAL_ITEM VALUES (1, 'NP-W', 'WARRANTY');"
                    + "INSERT INTO PARTY (ORGANIZATION_ID, PARTY_ID) VALUES (1, 5);"
                    + "INSERT INTO ITEM_PRICES (ORGANIZATION_ID, ITEM_ID, PRICE_PROPERTY_CODE, EFFECTIVE_DATE,"
                    + " PRICE_AMT) VALUES (1, 'TV', 'REGULAR_PRICE', DATEADD(DAY, -1, NOW()), 500),"
                    + " (1, 'W2-FIX', 'REGULAR_PRICE', DATEADD(DAY, -1, NOW()), 49.99);"
                    + "INSERT INTO WARRANTY_ITEM VALUES (1, 'W1-TIER', 'TIERED_REGULAR', NULL, NULL),"
                    + " (1, 'W2-FIX', 'FIXED_REGULAR', NULL, NULL), (1, 'W3-PCT', 'FIXED_REGULAR', 0.1, 60),"
                    + " (1, 'W-TIER-2', 'FIXED_REGULAR', NULL, NULL);"
                    + "INSERT INTO WARRANTY_ITEM_PRICE VALUES (1, 'W1-TIER', 1, 50, 299.99, 29.99, NULL, NULL, NULL),"
                    + " (1, 'W1-TIER', 2, 300, 999.99, NULL, 0.08, 35, 'W-TIER-2'),"
                    + " (1, 'W1-TIER', 3, 1000, 4999.99, 120, NULL, NULL, NULL);"
                    + "INSERT INTO WARRANTY_ITEM_CROSS_REFERENCE VALUES (1, 'TV', 'W1-TIER', 'EXT'),"
                    + " (1, 'TV', 'W2-FIX', 'EXT'), (1, 'TV', 'W3-PCT', 'EXT'), (1, 'TV', 'W-TIER-2', 'GIFT');"
                    + "INSERT INTO WARRANTY_JOURNAL (ORGANIZATION_ID, WARRANTY_NBR, WARRANTY_TYPE_CODE,"
                    + " JOURNAL_SEQUENCE, STATUS_CODE, CUSTOMER_ID, PARTY_ID, PURCHASE_PRICE, WARRANTY_PLAN_ID,"
                    + " WARRANTY_LINE_BUSINESS_DATE, WARRANTY_LINE_RTL_LOC_ID, WARRANTY_LINE_WKSTN_ID,"
                    + " WARRANTY_LINE_TRANS_SEQ) VALUES (1, 'N1', 'EXT', 1, 'PENDING', 'C5', 5, 49.99, 'W2-FIX',"
                    + " '2024-05-01', 101, 2, 77), (1, 'N1', 'EXT', 2, 'OPEN', 'C5', 5, 49.99, 'W2-FIX',"
                    + " '2024-05-01', 101, 2, 77)");
        }
    }

    private static void assertAmount(String argExpected, BigDecimal argActual) {
        assertEquals(0, new BigDecimal(argExpected).compareTo(argActual), argExpected + " <> " + argActual);
    }

    @BeforeEach
    void inject() {
        // JUnit creates a new instance for each test and does not process @Inject itself, so the
        // fields are filled here before every test.
        InjectionHammer.forceAtInjectProcessing(this);
    }

    @Test
    void plansOfAnItemArePricedEachWithItsOwnReplacementItem() {
        IItem tv = itemLocator_.lookupItem("TV");
        // Each pair is the plan and the item actually sold. Only the tiered plan swaps its item,
        // taking W-TIER-2 from the band that holds the TV's price of 500, priced at 500 × 0.08 =
        // 40. W3-PCT is expected at 60, above 500 × 0.1 = 50. W-TIER-2 is not listed on its own
        // because its cross reference is GIFT.
        List<CompositeObject.TwoPiece<IWarrantyItem, IWarrantyItem>> plans =
                helper_.getAvailableWarrantyPlans(tv, "EXT", null);
        assertEquals("W1-TIER>W-TIER-2 40, W2-FIX>W2-FIX 49.99, W3-PCT>W3-PCT 60",
                plans.stream().map(p -> p.getA().getItemId() + ">" + p.getB().getItemId() + " " + p.getB().getComputedPriceAmt().stripTrailingZeros().toPlainString())
                        .collect(Collectors.joining(", ")));
        assertTrue(helper_.isWarrantyEligible(tv));
        // The options row with WARRANTY set to FALSE makes W2-FIX ineligible.
        assertFalse(helper_.isWarrantyEligible(itemLocator_.lookupItem("W2-FIX")));
    }

    @Test
    void tieredPriceFollowsTheCoveredPriceBandWithTheLowestAndHighestTiersBeyondTheBands() {
        IWarrantyItem tiered = (IWarrantyItem) itemLocator_.lookupItem("W1-TIER");
        DefaultWarrantyItemIdChangeCallback cb = new DefaultWarrantyItemIdChangeCallback();
        // 10 lies below the first band's 50, and 9000 lies above the last band's 4999.99. They get
        // the lowest band price and the highest band price.
        assertAmount("29.99", helper_.getWarrantyPlanPrice(tiered, new BigDecimal("10.00"), null));
        assertAmount("120", helper_.getWarrantyPlanPrice(tiered, new BigDecimal("9000.00"), null));
        // 400 falls in the middle band, where 400 × 0.08 = 32, yet the expected price is 35. The
        // callback receives that band's replacement item.
        assertAmount("35", helper_.getWarrantyPlanPrice(tiered, new BigDecimal("400.00"), cb));
        assertEquals("W-TIER-2", cb.getNewItemId());

        IWarrantyItem extended = DataModelProxy.newModel(IWarrantyItem.class, Map.of("PricingMethodCode",
                "TIERED_EXTENDED", "WarrantyItemPrices", tiered.getWarrantyItemPrices()), DaoState.NEW);
        ISaleReturnLineItem returned = DataModelProxy.newModel(ISaleReturnLineItem.class, Map.of("Item",
                itemLocator_.lookupItem("TV"), "UnitPrice", new BigDecimal("-250.00")), DaoState.NEW);
        // The extended method goes by the line's price of -250 and lands on the first band's
        // 29.99. The regular method ignores the line price and uses the TV's stored 500, which
        // gives the middle band's 40.
        assertAmount("29.99", helper_.getWarrantyPlanPrice(extended, returned, null));
        assertAmount("40.00", helper_.getWarrantyPlanPrice(tiered, returned, null));
    }

    @Test
    void warrantiesJournalsAndPrices() {
        // The journals come back in sequence order, the pending one before the open one.
        List<IWarrantyJournal> journals = helper_.getWarrantyJournals(factory_.createWarranty("N1", "EXT"));
        assertEquals(List.of("PENDING", "OPEN"),
                journals.stream().map(IWarrantyJournal::getStatusCode).collect(Collectors.toList()));
        // This transaction carries only the line key fields the journals point at, and both
        // journals of N1 are found through it.
        IPosTransaction sale = DataModelProxy.newModel(IPosTransaction.class, Map.of("BusinessDate",
                journals.get(0).getWarrantyLineBusinessDate(), "RetailLocationId", 101L, "WorkstationId", 2L,
                "TransactionSequence", 77L), DaoState.NEW);
        assertEquals(2, helper_.getWarrantyJournals(sale).size());

        IWarranty warranty = factory_.createWarranty(factory_.createWarrantyNbr(null), "EXT");
        // Applying a journal sets the warranty's state from it. The pending journal leaves the
        // warranty not open. The open journal makes it open and also brings the party and the
        // plan.
        helper_.updateWarranty(warranty, journals.get(0));
        assertFalse(helper_.isWarrantyOpen(warranty));
        helper_.updateWarranty(warranty, journals.get(1));
        assertTrue(helper_.isWarrantyOpen(warranty));
        assertEquals(5, warranty.getCustomer().getPartyId());
        assertEquals("W2-FIX", warranty.getWarrantyPlan().getItemId());
        // The copy takes the new number and keeps the type. It shares the very same plan and
        // customer objects.
        IWarranty copy = factory_.createWarranty("N2", warranty);
        assertEquals("N2 EXT", copy.getWarrantyNbr() + " " + copy.getWarrantyTypeCode());
        assertSame(warranty.getWarrantyPlan(), copy.getWarrantyPlan());
        assertSame(warranty.getCustomer(), copy.getCustomer());
        // Each new journal for the same warranty takes the next journal sequence, one above the
        // one before.
        WarrantyJournalId first = (WarrantyJournalId) factory_.createWarrantyJournal(copy).getObjectId();
        WarrantyJournalId second = (WarrantyJournalId) factory_.createWarrantyJournal(copy).getObjectId();
        assertEquals("N2", first.getWarrantyNbr());
        assertEquals(first.getJournalSequence() + 1, (long) second.getJournalSequence());

        assertTrue(helper_.isWarrantyType(NonPhysicalItemType.WARRANTY_GIFT));
        assertFalse(helper_.isWarrantyType(NonPhysicalItemType.VOUCHER));
        // NP-W is the only non-physical item seeded with type WARRANTY. The result row is read by
        // its itemId key.
        assertEquals("NP-W", ((DefaultQueryResult) helper_.getWarrantyNonPhysicalItems().get(0)).get("itemId"));

        // On a return line, setting the price twice leaves one modifier holding the latest amount
        // made negative, and the base unit price follows it.
        IWarrantyLineItem line = DataModelProxy.newModel(IWarrantyLineItem.class, Map.of("Return", true), DaoState.NEW);
        helper_.setWarrantyPrice(line, new BigDecimal("30"));
        helper_.setWarrantyPrice(line, new BigDecimal("45"));
        assertEquals(1, line.getRetailPriceModifiers().size());
        assertEquals(new BigDecimal("-45"), line.getRetailPriceModifiers().get(0).getPriceChangeAmount());
        assertEquals(new BigDecimal("-45"), line.getBaseUnitPrice());
    }

    @Test
    void aFilledJournalIsStoredAndUpdatesTheWarranty() {
        IWarranty warranty = factory_.createWarranty(factory_.createWarrantyNbr(null), "EXT");
        // A journal built for a new warranty and stored by the test is found again and applied
        // like the seeded ones. This time the purchase price is checked as well.
        IWarrantyJournal journal = factory_.createWarrantyJournal(warranty);
        journal.setStatusCode("OPEN");
        journal.setWarrantyPlanId("W2-FIX");
        journal.setPartyId(5);
        journal.setPurchasePrice(new BigDecimal("49.99"));
        DataFactory.makePersistent(journal);

        helper_.updateWarranty(warranty, helper_.getWarrantyJournals(warranty).get(0));
        assertTrue(helper_.isWarrantyOpen(warranty));
        assertEquals("W2-FIX", warranty.getWarrantyPlan().getItemId());
        assertEquals(5, warranty.getCustomer().getPartyId());
        assertAmount("49.99", warranty.getPurchasePrice());
    }
}
