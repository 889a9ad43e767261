/*
 * Loads a small store hierarchy, four shipping-fee rules and two price tiers into the local
 * database once. It then checks that the rule chosen for store 101 follows the destination state,
 * and that the tier strategies turn line prices into a total fee and a per-line share. The
 * request, line and tier helpers build the inputs each test passes to
 * ShippingFeeApplicabilityHelper, the ShipAccountType strategies, PerItemFeeCalcStrategy and
 * ShipRuleHelper.
 */
package dtv.pos.shippingfee;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import dtv.data2.access.DataFactory;
import dtv.data2.access.impl.DaoState;
import dtv.data2.access.impl.DataModelProxy;
import dtv.data2.access.impl.jdbc.DataSourceFactory;
import dtv.pos.shippingfee.config.ShipAccountType;
import dtv.pos.shippingfee.rules.ShipRuleHelper;
import dtv.util.temp.InjectionHammer;
import dtv.xst.dao.com.IAddress;
import dtv.xst.dao.com.IShippingFee;
import dtv.xst.dao.com.IShippingFeeTier;
import dtv.xst.dao.trl.ISaleReturnLineItem;
import dtv.xst.daocommon.IHierarchyElement;

import java.math.BigDecimal;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ShippingFeeTest {

    /**
     * Runs once before any test, because the rule look-ups read these rows. The rows belong to
     * organization 1, the organization every request here uses. Store 101 sits under region EAST,
     * and both regions sit under the root row.
     */
    @BeforeAll
    static void storeRules() throws Exception {
        try (Connection c = DataSourceFactory.getConnection(DataSourceFactory.LOCAL)) {
            // The EAST_US tiers split a subtotal at 100: a flat fee of 5 for 0 to 100, and ten
            // percent from 100 up.
            c.createStatement().execute("INSERT INTO ORG_HIERARCHY VALUES (1, 'STORE', '101', 'REGION', 'EAST'),"
                    + " (1, 'REGION', 'EAST', '*', '*'), (1, 'REGION', 'WEST', '*', '*'), (1, '*', '*', NULL, NULL);"
                    + "INSERT INTO SHIPPING_FEE VALUES (1, 'WEST', 'REGION', 'WEST', 1, NULL, NULL, NULL),"
                    + " (1, 'CANADA', '*', '*', 2, 'DESTINATION', 'CA', NULL),"
                    + " (1, 'EAST_US', 'REGION', 'EAST', 3, 'DESTINATION', 'US', 'NY, NJ'),"
                    + " (1, 'ANYWHERE', '*', '*', 4, NULL, NULL, NULL);"
                    + "INSERT INTO SHIPPING_FEE_TIER (ORGANIZATION_ID, RULE_NAME, TIER_SEQUENCE, PRIORITY, MIN_PRICE,"
                    + " MAX_PRICE, FEE_TYPE, FEE_VALUE) VALUES (1, 'EAST_US', 1, 2, 100, NULL, 'FEE_PERCENT', 0.1),"
                    + " (1, 'EAST_US', 2, 1, 0, 100, 'FEE', 5)");
        }
    }

    /**
     * Builds a request for organization 1, shipped from store 101 to a US address in the given
     * state, with one shippable item per line in the order given.
     */
    private static ShippingFeeCalcRequest request(String argState, ISaleReturnLineItem... argLines) {
        ShippingFeeCalcRequest request = new ShippingFeeCalcRequest();
        request.setOrgId(1);
        request.setRetailLocation(new IHierarchyElement() {
            @Override
            public String getLevelCode() {
                return "STORE";
            }

            @Override
            public String getLevelValue() {
                return "101";
            }
        });
        request.setToAddress(DataModelProxy.newModel(IAddress.class, Map.of("country", "US", "state", argState),
                DaoState.NEW));
        request.setItems(ShippableLineItem.getShippableLineItems(List.of(argLines)));
        return request;
    }

    /**
     * Uses quantity one, so each line's price is its unit price.
     */
    private static ISaleReturnLineItem line(int argSequence, String argItemId, String argPrice) {
        ISaleReturnLineItem line = DataFactory.createObject(ISaleReturnLineItem.class);
        line.setRetailTransactionLineItemSequence(argSequence);
        line.setItemId(argItemId);
        line.setUnitPrice(new BigDecimal(argPrice));
        line.setQuantity(BigDecimal.ONE);
        return line;
    }

    /**
     * Copies the values into a mutable map before adding the priority, since a Map.of map rejects
     * put.
     */
    private static IShippingFeeTier tier(int argPriority, Map<String, Object> argValues) {
        Map<String, Object> values = new HashMap<>(argValues);
        values.put("priority", argPriority);
        return DataModelProxy.newModel(IShippingFeeTier.class, values, DaoState.NEW);
    }

    @Test
    void feeOfTheStoreIsComputedAndSpreadOverTheLines() {
        IShippingFeeRulesConfig rules = InjectionHammer.getContext().getBean(IShippingFeeRulesConfig.class);
        // Lowercase nj still selects EAST_US, whose destination rule lists NY, NJ. The subtotal is
        // 50 + 50 = 100.
        ShippingFeeCalcRequest request = request("nj", line(1, "A", "50.00"), line(2, "B", "50.00"));
        IShippingFee fee = ShippingFeeApplicabilityHelper.getAppropriateShippingFee(request, rules);
        assertEquals("EAST_US", fee.getRuleName());

        // 100 lies in both tier ranges, yet the expected tier is the percent one: 100 × 0.1 =
        // 10.00, shared as 5.000000 per line.
        ShippingFeeCalcResponse response = ShipAccountType.SEND_SALE.getShippingCalcStrategy()
                .calculateShippingFee(fee.getShippingFeeTiers(), request, null, null);
        assertTrue(response.isSuccess());
        assertEquals("FEE_PERCENT", response.getShippingFeeType());
        assertEquals("10.00", response.getShippingFee().toPlainString());
        assertEquals(List.of("5.000000", "5.000000"), response.getItemToShipFee().values().stream()
                .map(BigDecimal::toPlainString).toList());

        // 50 + 49.99 = 99.99 falls below 100, so the flat tier gives 5.00, here through the ORDER
        // strategy.
        request.getItems().get(1).getLineItem().setUnitPrice(new BigDecimal("49.99"));
        assertEquals("5.00", ShipAccountType.ORDER.getShippingCalcStrategy()
                .calculateShippingFee(fee.getShippingFeeTiers(), request, null, null).getShippingFee().toPlainString());
        // 50 + 123406.78 = 123456.78. Ten percent of that is 12345.678, kept to two places as
        // 12345.68.
        request.getItems().get(1).getLineItem().setUnitPrice(new BigDecimal("123406.78"));
        assertEquals("12345.68", ShipAccountType.SEND_SALE.getShippingCalcStrategy()
                .calculateShippingFee(fee.getShippingFeeTiers(), request, null, null).getShippingFee().toPlainString());
        // State CA matches neither the NY, NJ list nor, as the expected result shows, the CANADA
        // rule's CA value, so the catch-all ANYWHERE rule is chosen.
        assertEquals("ANYWHERE",
                ShippingFeeApplicabilityHelper.getAppropriateShippingFee(request("CA"), rules).getRuleName());
    }

    @Test
    void perItemTiersMatchItemShipMethodAndPrice() {
        // The tiers are listed out of priority order: the BIG item tier is priority 1, the EXPRESS
        // tier 2, and the five percent tier 3.
        List<IShippingFeeTier> tiers = new ArrayList<>(List.of(
                tier(3, Map.of("feeType", "FEE_PERCENT", "feeValue", new BigDecimal("0.05"))),
                tier(1, Map.of("itemId", "BIG", "feeValue", new BigDecimal("20"))),
                tier(2, Map.of("shipMethod", "EXPRESS", "feeValue", new BigDecimal("8")))));
        ShippingFeeCalcRequest request = request("NY", line(1, "BIG", "100"), line(2, "A", "40"), line(3, "B", "40"));
        // Marks the second line, item A, for EXPRESS shipping.
        request.getItems().get(1).setShipMethod("EXPRESS");
        ShippingFeeCalcResponse response =
                new PerItemFeeCalcStrategy().calculateShippingFee(tiers, request, null, null);
        // BIG takes its item tier (20), A its ship-method tier (8), and B, matching neither, five
        // percent of 40 (2), so 20 + 8 + 2 = 30.00.
        assertEquals("30.00", response.getShippingFee().toPlainString());
        assertEquals(0, new BigDecimal("2").compareTo(
                response.getItemToShipFee().get(request.getItems().get(2).getLineItem().getObjectId())));
        // With no tiers at all, the response is not a success.
        assertFalse(new PerItemFeeCalcStrategy().calculateShippingFee(List.of(), request, null, null).isSuccess());
    }

    @Test
    void configuredRules() {
        // A rule name with no configured rule evaluates to true, while DESTINATION with US, NJ
        // rejects a request going to NY.
        assertTrue(ShipRuleHelper.evaluateShipRule("UNKNOWN", request("NY"), "x"));
        assertFalse(ShipRuleHelper.evaluateShipRule("DESTINATION", request("NY"), "US", "NJ"));
    }
}
