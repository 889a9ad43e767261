package dtv.pos.pricing;

import dtv.pricing2.IHistoricalPrice;
import dtv.pricing2.IPriceProvider;
import dtv.xst.dao.itm.IItemPrices;
import dtv.xst.daocommon.IHierarchyItem;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.List;

/**
 * Optional interface for price providers that resolve prices across an item hierarchy.
 */
@SuppressWarnings("javadoc")
public interface IHierarchicalPriceProvider<H extends IHistoricalPrice> extends IPriceProvider<H> {

  /**
   * Gets the lowest price of each of the passed price types from the passed items.  No node
   * replacement is performed.  This can be used to do pricing against
   * a custom item hierarchy that may not be available in the system.
   * @param argItemId the id of the item for which to find the best price
   * @param argDate the date to use for the effectivity check, or {@code null} if you would like to
   *                ignore effectivity
   * @param argHierarchyItems the items to consider for their prices
   * @param argMaxQuantity the maximum quantity which the returned price cover, or {@code null} if
   *                       you wish to ignore quantity
   * @param argPriceTypes the types of prices for which to search.  See {@code PriceTypes}
   * @return the best prices found, or {@code null} if a price could not be found
   */
  Collection<IItemPrices> getAllBestPricesByType(String argItemId, Date argDate, Collection<? extends IHierarchyItem> argHierarchyItems,
      BigDecimal argMaxQuantity, Collection<String> argPriceTypes);

  /**
   * Gets ALL the prices from the specified hierachy, populating the array with the prices found
   * @param argItemId id for your item
   * @param argDate the date effective
   * @param argHierarchyItems the item hierarchy
   * @param argMaxQuantity max quantity
   * @param argPriceTypes the specified price types
   * @param argResults the results to insert the prices found
   * @return the given array, populated with the values found; otherwise NULL if no values were found.
   */
  Collection<IItemPrices> getAllBestPricesByType(String argItemId, Date argDate, Collection<? extends IHierarchyItem> argHierarchyItems,
      BigDecimal argMaxQuantity, Collection<String> argPriceTypes, List<IItemPrices> argResults);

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
   *
   * @param argPriceTypes The pricing types by name, i.e. "REGULAR", "BULK" etc.
   * @return A collection of the prices that satisfy the given argPriceTypes
   */
  Collection<IItemPrices> getAllPricesByPricingType(String argItemId, Date argDate, Collection<? extends IHierarchyItem> argHierarchyItems,
      BigDecimal argMaxQuantity, Collection<String> argPriceTypes);

  /**
   * Gets the item hierarchy for the passed item.  This
   * returns the hierarchy which represent the full path from the item
   * to the particular hierarchy level associated with this item.  For Example:
   * getItemHierarchy will return all nodes from item -> company for an item;
   * it will return nodes from the item to the style for an item-style.   And
   * it will return nodes from the item to brand for an item-brand
   *
   * @return a {@link List} of {@link IHierarchyItem}
   */
  List<? extends IHierarchyItem> getHierarchy(IHierarchyItem argItem);

  /**
   * Gets the current price for every available price record, including a single
   * "parent" record, if one can be found.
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
  Collection<IItemPrices> getMyBestCurrentPrices(String argItemId);

  /**
   * Returns a hierarchy node for a particular item.  The zero'th element should be
   * the item itself, followed by the next element up, etc.
   * @param argNodeNumber the number of the node relative to the item
   * to return. -- or, the depth in the hierarchy of 0 would be the same item.
   * 1 would be the immediate parent, 2 the next parent, etc.
   * @return the structure of hierarchy node requested to return, or {@code null} if there
   * are no nodes left in the hierarchy.
   */
  IHierarchyItem getMyHierarchyNode(int argNodeNumber);

}
