/*
 * Checks the order deposit and pickup-payment validators, the order worklist and status queries,
 * and order age. The validator tests need no database. They build new-state models from property
 * name and value pairs through model, detail, shipping and order, and read the settings from a
 * stubbed config accessor. The query test writes rows into the local data source over plain JDBC
 * and then reads them back through OrderQueries.
 */
package dtv.pos.order;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;

import dtv.data2.access.impl.DaoState;
import dtv.data2.access.impl.DataModelProxy;
import dtv.data2.access.impl.jdbc.DataSourceFactory;
import dtv.i18n.OutputContextType;
import dtv.pos.common.SysConfigAccessor;
import dtv.pos.iframework.validation.IValidationResult;
import dtv.pos.order.maint.DefaultOrderAge;
import dtv.pos.order.maint.IOrderAge;
import dtv.util.temp.InjectionHammer;
import dtv.xst.dao.xom.IBalanceModifier;
import dtv.xst.dao.xom.IFeeModifier;
import dtv.xst.dao.xom.IOrder;
import dtv.xst.dao.xom.IOrderLine;
import dtv.xst.dao.xom.IOrderLineDetail;
import dtv.xst.dao.trl.ISaleReturnLineItem;
import dtv.xst.xom.impl.order.OrderLineStatus;
import dtv.xst.xom.order.IOrderQueryResult;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Statement;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

class OrderTest {

    /**
     * Pairs up the varargs as name, value, name, value. An odd count fails with an index error
     * when reading argValues[i + 1], and a non-String name fails the cast. A repeated name keeps
     * the later value, because it overwrites the earlier map entry.
     */
    private static <T> T model(Class<T> argType, Object... argValues) {
        Map<String, Object> values = new java.util.HashMap<>();
        for (int i = 0; i < argValues.length; i += 2) {
            values.put((String) argValues[i], argValues[i + 1]);
        }
        return DataModelProxy.newModel(argType, values, DaoState.NEW);
    }

    /**
     * Builds a SHIPPING fee modifier from decimal strings. It serves both as the order-level fee
     * and as a fee on a single detail.
     */
    private static IFeeModifier shipping(String argAmount, String argTax) {
        return model(IFeeModifier.class, "TypeCode", "SHIPPING", "Amount", new BigDecimal(argAmount), "TaxAmount",
                new BigDecimal(argTax));
    }

    /**
     * Sets five properties and then accepts extra name and value pairs, such as a shadowed sale
     * item or modifiers.
     */
    private static IOrderLineDetail detail(String argStatus, String argPrice, String argTax, int argQuantity,
            boolean argVoid, Object... argMore) {
        Object[] values = {"StatusCode", argStatus, "ExtendedPrice", new BigDecimal(argPrice), "TaxAmount",
                new BigDecimal(argTax), "Quantity", BigDecimal.valueOf(argQuantity), "Void", argVoid};
        // The extra pairs go after the fixed ones. Since model keeps the later value, an extra
        // pair naming a fixed property replaces it.
        Object[] all = java.util.Arrays.copyOf(values, values.length + argMore.length);
        System.arraycopy(argMore, 0, all, values.length, argMore.length);
        return model(IOrderLineDetail.class, all);
    }

    /** A pickup order of 110 due: 2 at 100 + 10 tax (and a void detail), 1 at 20 with VAT, a 5.00 order shipping fee. */
    private static IOrder order(String argType, List<IOrderLineDetail> argTaxedDetails) {
        // The caller's details go on a line with no tax type.
        IOrderLine taxed = model(IOrderLine.class, "OrderLineDetails", argTaxedDetails);
        // The second line is always a single NEW detail of 20 with 2 tax, marked with the VatTax
        // tax type.
        IOrderLine vat = model(IOrderLine.class, "TaxType", "VatTax", "OrderLineDetails",
                List.of(detail("NEW", "20", "2", 1, false)));
        // The balance due is set to 110 directly and is not worked out from the lines.
        return model(IOrder.class, "OrderType", argType, "BalanceDue", new BigDecimal("110"), "OrderLines",
                List.of(taxed, vat), "FeeModifiers", List.of(shipping("5", "0")));
    }

    /**
     * Stubs only the three deposit settings. The value string is parsed on every read, so a
     * non-numeric string fails only when the validator asks for it.
     */
    private static DepositValidator deposit(String argBasis, String argCalculation, String argValue) {
        DepositValidator validator = new DepositValidator(new SysConfigAccessor() {
            @Override
            public String getOrderDepositBasis() {
                return argBasis;
            }

            @Override
            public String getOrderDepositCalculation() {
                return argCalculation;
            }

            @Override
            public BigDecimal getOrderDepositValue() {
                return new BigDecimal(argValue);
            }
        });
        // The validator is made with new rather than taken from the context, so its injected
        // members are filled in here.
        InjectionHammer.forceAtInjectProcessing(validator);
        return validator;
    }

    @Test
    void depositMinimumFollowsBasisAndCalculationPlusOrderShipping() {
        IOrder order = order("STANDARD_PICKUP",
                List.of(detail("NEW", "100", "10", 2, false), detail("NEW", "50", "5", 1, true)));
        // The four expectations work out as follows. A 10% transaction deposit gives 13, which is
        // 10% of 130 (100 plus its 10 tax, plus the 20 VAT line without its tax, with the void
        // detail skipped), plus the 5.00 shipping fee, for 18. An item deposit of 3 on 3 units
        // gives 9 + 5 = 14. A flat 25 gives 25 + 5 = 30. A delivery order gives the whole 110 due.
        assertEquals(new BigDecimal("18.00"), deposit("TRANSACTION", "PERCENT", "10").getAmount(order));
        assertEquals(new BigDecimal("14.00"), deposit("ITEM", "AMOUNT", "3").getAmount(order));
        assertEquals(new BigDecimal("30.00"), deposit("TRANSACTION", "AMOUNT", "25").getAmount(order));
        assertEquals(new BigDecimal("110"), deposit("ITEM", "AMOUNT", "3").getAmount(order("STANDARD_DELIVERY",
                List.of())));

        DepositValidator validator = deposit("TRANSACTION", "PERCENT", "10");
        // Paying exactly the minimum returns the shared SUCCESS result itself, not an equal copy.
        assertSame(IValidationResult.SUCCESS, validator.validateAmount(order, new BigDecimal("18")));
        IValidationResult low = validator.validateAmount(order, new BigDecimal("17.99"));
        assertFalse(low.isValid());
        // The view output context formats the minimum as currency.
        assertEquals("The deposit must be at least $18.00.", low.getMessage().toString(OutputContextType.VIEW));
        // Anything above the 110 balance due is refused.
        assertEquals("The deposit cannot be more than the order total.",
                validator.validateAmount(order, new BigDecimal("110.01")).getMessage().toString());
    }

    @Test
    void pickupPaymentIsWhatIsDueOnFulfilledDetailsLessDeposits() {
        ISaleReturnLineItem shadow = model(ISaleReturnLineItem.class);
        IBalanceModifier deposit = model(IBalanceModifier.class, "TypeCode", "DEPOSIT", "Amount", new BigDecimal("30"));
        IBalanceModifier voidDeposit = model(IBalanceModifier.class, "TypeCode", "DEPOSIT", "Amount", BigDecimal.TEN,
                "Void", true);
        IOrder order = order("STANDARD_PICKUP", List.of(
                detail("FULFILLED", "100", "10", 2, false, "ShadowedSaleItem", shadow, "BalanceModifiers",
                        List.of(deposit, voidDeposit), "FeeModifiers", List.of(shipping("4", "0.40"))),
                detail("FULFILLED", "40", "4", 1, false),
                detail("ACCEPTED", "60", "6", 1, false, "ShadowedSaleItem", shadow)));
        PickupPaymentValidator validator = new PickupPaymentValidator();
        // The expected 84.40 is the first detail's 100 + 10 tax, plus its own 4 + 0.40 fee, less
        // its non-void 30 deposit. The void deposit of 10 is not deducted. The fulfilled 40 detail
        // with no shadowed sale item, the ACCEPTED 60 detail, the VAT line and the order-level
        // shipping fee add nothing.
        assertEquals(new BigDecimal("84.40"), validator.getAmount(order));
        assertFalse(validator.validateAmount(order, new BigDecimal("84.39")).isValid());
        // 111 is above the order's 110 balance due.
        assertEquals("The payment cannot be more than the balance due.",
                validator.validateAmount(order, new BigDecimal("111")).getMessage().toString());
    }

    @Test
    void worklistAndStatusQueriesSortedByPriority() throws Exception {
        try (Connection c = DataSourceFactory.getConnection(DataSourceFactory.LOCAL);
                Statement s = c.createStatement()) {
            // Four orders are inserted positionally, so these literals must follow the table's
            // column order. O4 is UNFULFILLABLE, and the worklist below does not list it.
            s.execute("INSERT INTO \"ORDER\" VALUES (1, 'O1', 'STANDARD_PICKUP', 'OPEN', '2024-01-03', '101', NULL),"
                    + " (1, 'O2', 'STANDARD_DELIVERY', 'OPEN', '2024-01-01', '101', 1),"
                    + " (1, 'O3', 'DELAYED_PICKUP', 'OPEN', '2024-01-02', '102', 2),"
                    + " (1, 'O4', 'STANDARD_PICKUP', 'UNFULFILLABLE', '2024-01-02', '101', 5)");
            s.execute("INSERT INTO ORDER_LINE VALUES (1, 'O1', 1, 'A'), (1, 'O2', 1, 'B'), (1, 'O3', 1, 'C'),"
                    + " (1, 'O4', 1, 'D'), (1, 'O4', 2, 'E')");
            s.execute("INSERT INTO ORDER_LINE_DETAIL VALUES (1, 'O1', 1, 1, 'NEW', '101', 1, FALSE, NULL),"
                    + " (1, 'O2', 1, 1, 'NEW', '101', 2, FALSE, NULL), (1, 'O3', 1, 1, 'NEW', '101', 1, FALSE, NULL),"
                    + " (1, 'O3', 1, 2, 'ACCEPTED', '101', 3, FALSE, NULL),"
                    + " (1, 'O4', 1, 1, 'UNFULFILLABLE', '102', 2, FALSE, NULL),"
                    + " (1, 'O4', 2, 1, 'UNFULFILLABLE', '102', 4, FALSE, NULL),"
                    + " (1, 'O4', 2, 2, 'NEW', '102', 7, TRUE, NULL)");
        }
        // The expected worklist for 101 is O3, O1, O2 only after sorting with the priority
        // comparator. The query's own order is not asserted.
        List<IOrderQueryResult> worklist = OrderQueries.getNewOrders(101);
        worklist.sort(new OrderResultWithPriorityComparator());
        assertEquals("O3 O1 O2", worklist.stream().map(IOrderQueryResult::getOrderId).collect(Collectors.joining(" ")));

        // One accepted pickup for 101 matches O3, whose second detail is ACCEPTED and whose order
        // type is DELAYED_PICKUP.
        assertEquals(1, OrderQueries.getStatusCount(101, List.of("ACCEPTED"), false, "pickup"));
        assertEquals(1, OrderQueries.getStatusCount(101, List.of("NEW"), false, "delivery"));
        // The expected 6 equals the quantities 2 and 4 of O4's two UNFULFILLABLE details. Its
        // voided NEW detail of 7 is not included.
        assertEquals(new BigDecimal("6.000000"), OrderQueries.getUnfulfillableOrderLineCount(101));
        assertEquals(List.of("O3"), OrderQueries.getAcceptedOrders(101).stream().map(r -> r.getOrderId())
                .collect(Collectors.toList()));
        // Sorting puts the cancellable statuses in the enum's own order before they are compared.
        assertEquals(List.of(OrderLineStatus.NEW, OrderLineStatus.POLLED, OrderLineStatus.ACCEPTED),
                OrderConstants.getCancellableOrderLineStatuses().stream().sorted().collect(Collectors.toList()));
    }

    @Test
    void orderAgeInDaysHoursMinutes() {
        // The date lies (2 × 24 + 3) × 60 + 4 = 3064 minutes back, which is 3064 × 60000 ms. That
        // splits into 2 days, 3 hours and 4 minutes.
        IOrderAge age = DefaultOrderAge.calculateAge(new Date(System.currentTimeMillis() - ((2 * 24 + 3) * 60 + 4) * 60000L));
        assertEquals(List.of(2L, 3L, 4L), List.of(age.getDays(), age.getHours(), age.getMinutes()));
        assertEquals("2 points", age.getDescription("_pointEffectDescription").toString());
    }
}
