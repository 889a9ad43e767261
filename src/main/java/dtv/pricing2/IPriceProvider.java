package dtv.pricing2;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * Provides the prices of items. The implementation in use is named by the {@code dtv.pricing2.PriceProvider}
 * system property and needs a public no-argument constructor. No method returns a null context: where no price is
 * found, the context's price is null.
 *
 * @param <H> the type of the historical prices
 */
public interface IPriceProvider<H extends IHistoricalPrice> {

    /**
     * Gets the current actual price: the lowest selling price of any type that applies to the quantity.
     *
     * @param argItemId the item id
     * @param argQuantity the quantity
     * @return the price context
     */
    PriceContext getActualPrice(String argItemId, BigDecimal argQuantity);

    /**
     * Gets the actual price on a date.
     *
     * @param argItemId the item id
     * @param argDate the date, or null for now
     * @param argQuantity the quantity
     * @return the price context
     */
    PriceContext getActualPrice(String argItemId, Date argDate, BigDecimal argQuantity);

    /**
     * Gets the current lowest price of one price type.
     *
     * @param argItemId the item id
     * @param argQuantity the quantity
     * @param argPriceType the price type code
     * @return the price context
     */
    PriceContext getSpecialPrice(String argItemId, BigDecimal argQuantity, String argPriceType);

    /**
     * Gets the lowest price of one price type on a date.
     *
     * @param argItemId the item id
     * @param argDate the date, or null for now
     * @param argQuantity the quantity
     * @param argPriceType the price type code
     * @return the price context
     */
    PriceContext getSpecialPrice(String argItemId, Date argDate, BigDecimal argQuantity, String argPriceType);

    /**
     * Gets the lowest selling price in effect at any time over the given number of days back.
     *
     * @param argItemId the item id
     * @param argDaysBack the number of days back from now
     * @return the lowest price, or null if there was none
     */
    H getLowestPrice(String argItemId, int argDaysBack);

    /**
     * Gets the selling prices in effect at any time over the given number of days back.
     *
     * @param argItemId the item id
     * @param argDaysBack the number of days back from now
     * @return the prices, oldest first
     */
    List<? extends H> getPriceHistory(String argItemId, int argDaysBack);
}
