/*
 * Checks price lookups for one item against price rows written straight into the local database
 * before any test runs. The rows cover a regular price at quantities 1 and 10, a running
 * promotion, a maximum retail price and an expired regular price. All dates are relative to the
 * time of insertion, so the expectations do not depend on when the tests run. A separate test
 * checks the scale rule for price amounts.
 */
package dtv.pos.pricing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import dtv.data2.access.impl.jdbc.DataSourceFactory;
import dtv.pricing2.IHistoricalPrice;
import dtv.util.CalendarField;
import dtv.util.DateUtils;

import java.math.BigDecimal;
import java.sql.Connection;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class PriceProviderTest {

    @BeforeAll
    static void storePrices() throws Exception {
        try (Connection c = DataSourceFactory.getConnection(DataSourceFactory.LOCAL)) {
            // Effective and expiration dates are offsets from NOW(). The expired 14 row ran from
            // 60 to 30 days back, and the promotion runs from 5 days back to 5 days ahead.
            c.createStatement().execute("INSERT INTO ITEM_PRICES (ORGANIZATION_ID, ITEM_ID, PRICE_PROPERTY_CODE,"
                    + " EFFECTIVE_DATE, PRICE_QTY, EXPIRATION_DATE, PRICE_AMT) VALUES"
                    + " (1, 'P1', 'REGULAR_PRICE', DATEADD(DAY, -30, NOW()), 1, NULL, 20),"
                    + " (1, 'P1', 'REGULAR_PRICE', DATEADD(DAY, -30, NOW()), 10, NULL, 12),"
                    + " (1, 'P1', 'PROMO', DATEADD(DAY, -5, NOW()), 1, DATEADD(DAY, 5, NOW()), 15.5),"
                    + " (1, 'P1', 'MAXIMUM_RETAIL_PRICE', DATEADD(DAY, -30, NOW()), 1, NULL, 9.999),"
                    + " (1, 'P1', 'REGULAR_PRICE', DATEADD(DAY, -60, NOW()), 1, DATEADD(DAY, -30, NOW()), 14)");
        }
    }

    @Test
    void actualPriceIsTheLowestSellingPriceInEffectForTheQuantity() {
        // At quantity 1 the 15.50 promotion undercuts the 20 regular price.
        assertEquals("15.50", PriceProvider.getActualPrice("P1").getPrice().toPlainString());
        // At quantity 10 the 12 tier price is chosen.
        assertEquals("12.00", PriceProvider.getActualPrice("P1", BigDecimal.TEN).getPrice().toPlainString());
        assertEquals("20.00", PriceProvider.getRegularPrice("P1").getPrice().toPlainString());
        // Forty days back only the expired 14 row was in effect.
        assertEquals("14.00", PriceProvider.getActualPrice("P1",
                DateUtils.dateAdd(CalendarField.DAY, -40, DateUtils.getNewDate())).getPrice().toPlainString());
        // The maximum retail price keeps its three decimals.
        assertEquals(0, new BigDecimal("9.999").compareTo(
                PriceProvider.getAllMRPs("P1", BigDecimal.ONE).iterator().next().getPriceAmt()));
        // An unknown item still gives a result object, whose price is null.
        assertNull(PriceProvider.getActualPrice("NO_PRICE").getPrice());
    }

    @Test
    void historyHoldsTheSellingPricesOfTheDaysBack() {
        List<String> prices = PriceProvider.getPriceHistory("P1", 10).stream()
                .map(p -> p.getPrice().stripTrailingZeros().toPlainString()).collect(Collectors.toList());
        // Over the last 10 days the history is 20 first, then the 15.5 promotion that began 5 days
        // back.
        assertEquals(List.of("20", "15.5"), prices);
        assertEquals(0, new BigDecimal("15.5").compareTo(PriceProvider.getLowestPrice("P1", 10).getPrice()));
        IHistoricalPrice lowest = PriceProvider.getLowestPrice("P1", 40);
        // A 40-day window reaches back to the expired 14 price, which then becomes the lowest.
        assertEquals(0, new BigDecimal("14").compareTo(lowest.getPrice()));
        assertEquals("P1", lowest.getItemId());
    }

    @Test
    void scaleKeepsAtLeastTheCurrencyDigits() {
        // The scale is raised to at least 2 but never lowered: 12.5 becomes 12.50, 12.3450 becomes
        // 12.345 (the trailing zero is dropped and the third digit kept), and 1E+2 becomes 100.00.
        assertEquals("12.50", PriceProvider.setScale(new BigDecimal("12.5"), 2).toPlainString());
        assertEquals("12.345", PriceProvider.setScale(new BigDecimal("12.3450"), 2).toPlainString());
        assertEquals("100.00", PriceProvider.setScale(new BigDecimal("1E+2"), 2).toPlainString());
    }
}
