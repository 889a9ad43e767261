package dtv.pos.pricing;

import dtv.pos.common.ConfigurationMgr;
import dtv.pos.common.PriceTypes;
import dtv.pricing2.IHistoricalPrice;
import dtv.pricing2.IPriceProvider;
import dtv.pricing2.PriceContext;
import dtv.xst.cleandto.itm.ItemPrices;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * This <code>PriceProvider</code> provides various pricing methods and generic pricing helper
 * methods. It acts as a facade to the {@link IPriceProvider} implementation named by the
 * {@code dtv.pricing2.PriceProvider} system property.
 */
public class PriceProvider {

  /**
   * System property naming the IPriceProvider class; it is read only on the first call to getImpl.
   */
  private static final String IMPL_KEY = "dtv.pricing2.PriceProvider";
  /**
   * Fixed when the class loads, from the configured currency's default fraction digits; for
   * example, 2 gives prices such as 10.50.
   */
  private static final int CURRENCY_SCALE =
      ConfigurationMgr.getCurrency().getDefaultFractionDigits();
  private static final Logger LOG = LogManager.getLogger(PriceProvider.class);

  /**
   * Created by getImpl on first use and then shared by every method.
   */
  private static IPriceProvider<IHistoricalPrice> INSTANCE;

  /**
   * Gets the actual price for quantity 1, scaled to the currency scale.
   */
  public static PriceContext getActualPrice(String argItemId) {

    // The returned context is changed in place; only its price is rescaled.
    PriceContext price = getImpl().getActualPrice(argItemId, BigDecimal.ONE);

    price.setPrice(setScale(price.getPrice(), CURRENCY_SCALE));
    return price;

  }

  /**
   * Gets the actual price for the given quantity, scaled to the currency scale.
   */
  public static PriceContext getActualPrice(String argItemId, BigDecimal argQty) {

    PriceContext context = getImpl().getActualPrice(argItemId, argQty);

    context.setPrice(setScale(context.getPrice(), CURRENCY_SCALE));
    return context;
  }

  /**
   * Gets the price of the given price type, given an effectivity date and quantity.
   */
  public static PriceContext getActualPrice(String argItemId, BigDecimal argQuantity,
      Date argEffectiveDate, String argPriceType) {
    // Unlike the other getActualPrice overloads, this returns the special price without scaling.
    return getImpl().getSpecialPrice(argItemId, argEffectiveDate, argQuantity, argPriceType);
  }

  /**
   * Gets the actual price on the given date for quantity 1, scaled to the currency scale.
   */
  public static PriceContext getActualPrice(String argItemId, Date argPriceDate) {

    PriceContext price = getImpl().getActualPrice(argItemId, argPriceDate, BigDecimal.ONE);

    price.setPrice(setScale(price.getPrice(), CURRENCY_SCALE));
    return price;

  }

  /**
   * Gets the actual price based on the date and quantity, scaled to the currency scale.
   */
  public static PriceContext getActualPrice(String argItemId, Date argPriceDate,
      BigDecimal argQty) {

    PriceContext price = getImpl().getActualPrice(argItemId, argPriceDate, argQty);

    price.setPrice(setScale(price.getPrice(), CURRENCY_SCALE));
    return price;

  }

  /**
   * Returns the best price of each of the passed pricing types, if the implementation supports
   * {@link IDTOPriceProvider}; otherwise an empty collection.
   * 
   * @return the {@link Collection} of best prices, or {@code null} / empty if no prices could be
   *         found
   */
  public static Collection<ItemPrices> getAllBestPricesByType(String argItemId, Date argDate,
      BigDecimal argQty, Collection<String> argPriceTypes) {
    IPriceProvider<IHistoricalPrice> impl = getImpl();

    // Only IDTOPriceProvider implementations return ItemPrices DTOs; otherwise an error is logged
    // and an empty list is returned.
    if (!(impl instanceof IDTOPriceProvider)) {
      LOG.error("[" + impl.getClass().getName() + "] does not support DTO pricing!");
      return Collections.emptyList();
    }

    return ((IDTOPriceProvider<IHistoricalPrice>) impl).getAllBestPricesByType(argItemId, argDate,
        argQty, argPriceTypes);
  }

  /**
   * The same as calling {@code getAllPricesByPricingType} with no date and the
   * {@link PriceTypes#MAXIMUM_RETAIL_PRICE} type.
   * 
   * @see IDTOPriceProvider#getAllPricesByPricingType(String, Date, BigDecimal, Collection)
   */
  public static Collection<ItemPrices> getAllMRPs(String argItemId, BigDecimal argQty) {

    // The set holds only the MRP type, so only maximum retail prices come back.
    Set<String> priceTypes = new HashSet<String>();
    priceTypes.add(PriceTypes.MAXIMUM_RETAIL_PRICE.name());

    IPriceProvider<IHistoricalPrice> impl = getImpl();

    if (!(impl instanceof IDTOPriceProvider)) {
      LOG.error("[" + impl.getClass().getName() + "] does not support DTO pricing!");
      return Collections.emptyList();
    }
    // A null date asks for current prices only, per IDTOPriceProvider.
    return ((IDTOPriceProvider<IHistoricalPrice>) impl).getAllPricesByPricingType(argItemId, null,
        argQty, priceTypes);
  }

  /**
   * Retrieves the lowest historical price.
   * 
   * @param argDaysBack the number of days back from which to base the lowest price on
   * @return the lowest price
   */
  public static IHistoricalPrice getLowestPrice(String argItemId, int argDaysBack) {
    return getImpl().getLowestPrice(argItemId, argDaysBack);
  }

  /**
   * Retrieves all the current prices for a given item, if the implementation supports
   * {@link IDTOPriceProvider}; otherwise an empty collection.
   */
  public static Collection<ItemPrices> getMyBestCurrentPrices(String argItemId) {
    IPriceProvider<IHistoricalPrice> impl = getImpl();

    if (!(impl instanceof IDTOPriceProvider)) {
      LOG.error("[" + impl.getClass().getName() + "] does not support DT pricing!");
      return Collections.emptyList();
    }

    return ((IDTOPriceProvider<IHistoricalPrice>) impl).getMyBestCurrentPrices(argItemId);
  }

  /**
   * Gets the price history for the given item over the given number of days back.
   */
  public static List<? extends IHistoricalPrice> getPriceHistory(String argItemId, int argDaysBack) {
    return getImpl().getPriceHistory(argItemId, argDaysBack);
  }

  /**
   * Gets the "raw" current price of an item for quantity 1.
   * 
   * @see IPriceProvider
   */
  public static PriceContext getRawActualPrice(String argItemId) {
    // Raw means the implementation's price as returned, with no rescaling.
    return getImpl().getActualPrice(argItemId, BigDecimal.ONE);
  }

  /**
   * Gets the "raw" current price of an item for the given quantity.
   * 
   * @see IPriceProvider
   */
  public static PriceContext getRawActualPrice(String argItemId, BigDecimal argQty) {
    return getImpl().getActualPrice(argItemId, argQty);
  }

  /**
   * Gets the "raw" price of an item on the given date for quantity 1.
   * 
   * @see IPriceProvider
   */
  public static PriceContext getRawActualPrice(String argItemId, Date argPriceDate) {
    return getImpl().getActualPrice(argItemId, argPriceDate, BigDecimal.ONE);
  }

  /**
   * Gets the "raw" price of an item on the given date for the given quantity.
   * 
   * @see IPriceProvider
   */
  public static PriceContext getRawActualPrice(String argItemId, Date argPriceDate,
      BigDecimal argQty) {
    return getImpl().getActualPrice(argItemId, argPriceDate, argQty);
  }

  /**
   * Gets the unscaled price context for REGULAR prices.
   */
  public static PriceContext getRawRegularPrice(String argItemId) {
    return getImpl().getSpecialPrice(argItemId, BigDecimal.ONE,
        PriceTypes.REGULAR_PRICE.name());
  }

  /**
   * Gets the unscaled price context for REGULAR prices.
   */
  public static PriceContext getRawRegularPrice(String argItemId, BigDecimal argQty) {
    return getImpl().getSpecialPrice(argItemId, argQty, PriceTypes.REGULAR_PRICE.name());
  }

  /**
   * Gets the unscaled price context for REGULAR prices.
   */
  public static PriceContext getRawRegularPrice(String argItemId, Date argPriceDate) {
    return getImpl().getSpecialPrice(argItemId, argPriceDate, BigDecimal.ONE,
        PriceTypes.REGULAR_PRICE.name());
  }

  /**
   * Gets the unscaled price context for REGULAR prices.
   */
  public static PriceContext getRawRegularPrice(String argItemId, Date argPriceDate,
      BigDecimal argQty) {
    return getImpl().getSpecialPrice(argItemId, argPriceDate, argQty,
        PriceTypes.REGULAR_PRICE.name());
  }

  /**
   * Gets the regular price of the item, scaled to the currency scale.
   * 
   * @see IPriceProvider
   */
  public static PriceContext getRegularPrice(String argItemId) {

    PriceContext price = getImpl().getSpecialPrice(argItemId, BigDecimal.ONE,
        PriceTypes.REGULAR_PRICE.name());
    price.setPrice(setScale(price.getPrice(), CURRENCY_SCALE));
    return price;

  }

  /**
   * Gets the regular price of the item, scaled to the currency scale.
   * 
   * @see IPriceProvider
   */
  public static PriceContext getRegularPrice(String argItemId, BigDecimal argQty) {

    PriceContext price =
        getImpl().getSpecialPrice(argItemId, argQty, PriceTypes.REGULAR_PRICE.name());
    price.setPrice(setScale(price.getPrice(), CURRENCY_SCALE));
    return price;

  }

  /**
   * Gets the regular price of the item, scaled to the currency scale.
   * 
   * @see IPriceProvider
   */
  public static PriceContext getRegularPrice(String argItemId, Date argPriceDate) {

    PriceContext price = getImpl().getSpecialPrice(argItemId, argPriceDate, BigDecimal.ONE,
        PriceTypes.REGULAR_PRICE.name());
    price.setPrice(setScale(price.getPrice(), CURRENCY_SCALE));
    return price;

  }

  /**
   * Gets the regular price of the item, scaled to the currency scale.
   * 
   * @see IPriceProvider
   */
  public static PriceContext getRegularPrice(String argItemId, Date argPriceDate,
      BigDecimal argQty) {

    PriceContext price = getImpl().getSpecialPrice(argItemId, argPriceDate, argQty,
        PriceTypes.REGULAR_PRICE.name());
    price.setPrice(setScale(price.getPrice(), CURRENCY_SCALE));
    return price;

  }

  /**
   * This helper method can be used to strip trailing zeros of a price before setting the scale.
   * 
   * @param argPrice the price
   * @param argMinimumScale the scale to set
   * @return the price with the scale at a minimum of {@code argMinimumScale} digits
   */
  public static BigDecimal setScale(BigDecimal argPrice, int argMinimumScale) {

    // A null price stays null, so callers that pass a context's price on unchanged never fail
    // here.
    if (argPrice == null) {
      return null;
    }

    // Strip any trailing zeros
    BigDecimal p = argPrice.stripTrailingZeros();

    // Now use the correct scale, see if what we got is less
    int scale = p.scale();

    // The scale is only ever raised from the stripped value, so setScale below never has to round
    // and never throws. For example, with a minimum of 2, 10.500 becomes 10.5 and then 10.50, and
    // 10.125 stays 10.125. The value 100 strips to 1E+2 with scale -2 and comes back as 100.00.
    // With a minimum of 0, it stays 1E+2.
    if (scale < argMinimumScale) {
      scale = argMinimumScale;
    }

    return p.setScale(scale);
  }

  /**
   * Retrieves the singleton implementation of the {@link IPriceProvider}.
   */
  @SuppressWarnings("unchecked")
  private static IPriceProvider<IHistoricalPrice> getImpl() {

    // The implementation is created on the first call only and reused after that.
    if (INSTANCE == null) {

      String className = System.getProperty(IMPL_KEY);

      try {
        // The class needs a public no-argument constructor and must implement IPriceProvider. If
        // the property is unset, the class is missing, or the cast fails, the exception is wrapped
        // below. INSTANCE then stays null, so the next call tries again.
        INSTANCE = (IPriceProvider<IHistoricalPrice>) Class.forName(className).newInstance();
      } catch (Exception ex) {
        String msg =
            "An exception occurred instantiating the price provider class [" + className + "]";
        throw new IllegalArgumentException(msg, ex);
      }
    }

    return INSTANCE;
  }

  /**
   * Only static methods are offered.
   */
  private PriceProvider() {}
}
