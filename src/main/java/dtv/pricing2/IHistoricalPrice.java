package dtv.pricing2;

import dtv.util.DateRange;

import java.math.BigDecimal;

/**
 * A price of an item over the range of dates in which it was in effect.
 */
public interface IHistoricalPrice {

    /**
     * @return the dates in which the price was in effect
     */
    DateRange getEffectiveRange();

    /**
     * @return the item id
     */
    String getItemId();

    /**
     * @return the price
     */
    BigDecimal getPrice();
}
