package dtv.pos.pricing;

import dtv.pricing2.IHistoricalPrice;
import dtv.pricing2.IPriceProvider;
import dtv.xst.cleandto.itm.ItemPrices;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;

/**
 * Optional interface for price providers that return prices as {@link ItemPrices} DTOs.
 */
public interface IDTOPriceProvider<H extends IHistoricalPrice> extends IPriceProvider<H> {

  /**
   * Filters prices of any type by the passed types, and returns the lowest of each type that 
   * is effective as of the specified date.  If no effective date is specified, then only current
   * prices are considered.  Additionally, you can cap the number of quantities.  If the best price 
   * for each type allows for more than maxQty, then a null or empty price result may be returned
   * @param argItemId the id of the item for which we are pricing
   * @param argPriceDate the date with which to determine effectivity, or NULL for the current date.
   * @param argMaxQuantity the maximum quantities allowed
   * @param argPriceTypes the ids of the types of prices to return.
   * @return {@link Collection} of the lowest price available for each of the passed price types
   */
  Collection<ItemPrices> getAllBestPricesByType(String argItemId, Date argPriceDate, BigDecimal argMaxQuantity, Collection<String> argPriceTypes);
  
  /**
   * <p> The same as calling {@code getAllBestPricesByType} with the same arguments, except 
   * that this method does not exclude any prices whose quantity cap is lower than 
   * the passed {@code argMaxQuantity}.    </p>
   * 
   * <p>For example: assume that {@code argPriceTypes} is &quot;REGULAR&quot;, and the passed
   * quantity is greater than the {@code maxQuantity} of the result returned from 
   * {@code getAllBestPricesByType}.  In this case that method will 
   * return a {@code null} or empty result.  This method, though, will still return the 
   * best regular price as per normal, even though it may be out of bounds of its quantity.</p>
   */
  Collection<ItemPrices> getAllPricesByPricingType(String argItemId, Date argPriceDate, BigDecimal argMaxQuantity, Collection<String> argPriceTypes);

  /**
   * Gets the current price for every available price record, including a single 
   * "parent" record, if one can be found.  The parent here is referring to "hierarchy" of an item.
   * For example, there may be three item price records available for pricing:
   *    <ol>
   *      <li>$10 for item A</li>
   *      <li>$11 for the Item A's style</li>
   *      <li>$12 for all brands within Item A's company</li>
   *    </ol>
   * In this case, the result would include all three of those entities.
   * The best price "type" would be returned, unless multiple price types exist, in which
   * case every item and its price should be returned regardless of type.  The prices
   * would be returned with the "closest" node to the actual item first, and the "farthest"
   * promotion last.  In the example here, the "Item A" would be first in the list.
   */
  Collection<ItemPrices> getMyBestCurrentPrices(String argItemId);


}
