package dtv.pos.pricing;

import dtv.pricing2.IHistoricalPrice;
import dtv.util.DateRange;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Minimal implementation of a price and date range
 */
public class SimplePriceHistoryElement implements IHistoricalPrice {

  private final String _itemId;
  private final DateRange _dateRange;
  private BigDecimal _price;

  /**
   * Instantiates a new {@code SimplePriceHistoryElement} instance, specifying an item id and a
   * stating date and an ending date.
   * 
   * @param argItemId the id of the item instance
   * @param argStartDate the minimum date over which the price applies
   * @param argEndDate the maximum date over which the price applies
   */
  public SimplePriceHistoryElement(String argItemId, Date argStartDate, Date argEndDate) {
    _itemId = argItemId;
    _dateRange = new DateRange(argStartDate, argEndDate);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public DateRange getEffectiveRange() {
    return _dateRange;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String getItemId() {
    return _itemId;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public BigDecimal getPrice() {
    return _price;
  }

  /**
   * Sets the price
   * 
   * @param argPrice the price to use
   */
  public void setPrice(BigDecimal argPrice) {
    _price = argPrice;
  }

}
