/*
 * Answers price questions about an item by loading all of its price records from the prices
 * service and filtering them as streams. getPrices holds the shared date and quantity filter. Its
 * output is then reduced in one of two ways: to the single lowest amount, wrapped in a
 * PriceContext, or to the lowest record of each price type. The history methods use their own
 * filter for the selling records that overlap a look-back window. Nothing is cached, so each
 * public query calls the service again through the factory field set up in the constructor.
 */
package dtv.pos.pricing;

import dtv.pos.common.PriceTypes;
import dtv.pos.services.PricesServiceFactory;
import dtv.pricing2.IHistoricalPrice;
import dtv.pricing2.PriceContext;
import dtv.util.CalendarField;
import dtv.util.DateUtils;
import dtv.util.temp.InjectionHammer;
import dtv.xst.cleandto.itm.ItemPrices;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.inject.Inject;

import oracle.retail.xstore.service.prices.PricesServiceApi;

/**
 * The price provider over the prices service ({@link PricesServiceFactory}), named by the
 * {@code dtv.pricing2.PriceProvider} system property. A price is in effect from its effective date up to, not
 * including, its expiration date, and applies to quantities from its price quantity up. The selling prices are those
 * of every type but {@link PriceTypes#MAXIMUM_RETAIL_PRICE}; the actual price is the lowest selling price in effect
 * that applies to the quantity.
 */
public class DTOPriceProvider implements IDTOPriceProvider<IHistoricalPrice> {

    @Inject
    private PricesServiceFactory _pricesServiceFactory;

    /**
     * Creates the provider, taking the prices service from the running application context.
     */
    public DTOPriceProvider() {
        // Sets up the @Inject factory field on this instance; getService reads it on every query,
        // so this must happen before any price is asked for.
        InjectionHammer.forceAtInjectProcessing(this);
    }

    /** {@inheritDoc} */
    @Override
    public PriceContext getActualPrice(String argItemId, BigDecimal argQuantity) {
        // A null date makes getPrices use the current time.
        return getActualPrice(argItemId, null, argQuantity);
    }

    /** {@inheritDoc} */
    @Override
    public PriceContext getActualPrice(String argItemId, Date argDate, BigDecimal argQuantity) {
        // When no selling price matches, lowest yields null and the PriceContext is built with a
        // null amount.
        return new PriceContext(lowest(getPrices(argItemId, argDate, argQuantity).filter(DTOPriceProvider::isSelling)));
    }

    /** {@inheritDoc} */
    @Override
    public PriceContext getSpecialPrice(String argItemId, BigDecimal argQuantity, String argPriceType) {
        return getSpecialPrice(argItemId, null, argQuantity, argPriceType);
    }

    /** {@inheritDoc} */
    @Override
    public PriceContext getSpecialPrice(String argItemId, Date argDate, BigDecimal argQuantity, String argPriceType) {
        // Matches the requested type exactly, so unlike getActualPrice this can return the maximum
        // retail price when that type name is asked for.
        return new PriceContext(lowest(getPrices(argItemId, argDate, argQuantity)
                .filter(p -> p.getPricePropertyCode().equals(argPriceType))));
    }

    /** {@inheritDoc} */
    @Override
    public IHistoricalPrice getLowestPrice(String argItemId, int argDaysBack) {
        // Stream.min keeps the first of equal prices, so on a tie the record with the earliest
        // effective date wins; an empty history gives null.
        return getPriceHistory(argItemId, argDaysBack).stream()
                .min(Comparator.comparing(IHistoricalPrice::getPrice)).orElse(null);
    }

    /** {@inheritDoc} */
    @Override
    public List<? extends IHistoricalPrice> getPriceHistory(String argItemId, int argDaysBack) {
        Date now = DateUtils.getNewDate();
        // With 30 days back, a price that expired 31 days ago is dropped and one that expired 29
        // days ago is kept. Prices that are not yet effective are also excluded. Testing quantity
        // one leaves out tiered prices that start above a single unit.
        Date start = DateUtils.dateAdd(CalendarField.DAY, -argDaysBack, now);
        return getService().getItemPrices(argItemId).stream()
                .filter(p -> isSelling(p) && appliesTo(p, BigDecimal.ONE) && !p.getEffectiveDate().after(now)
                        && (p.getExpirationDate() == null || p.getExpirationDate().after(start)))
                .sorted(Comparator.comparing(ItemPrices::getEffectiveDate)).map(p -> {
                    SimplePriceHistoryElement price =
                            new SimplePriceHistoryElement(argItemId, p.getEffectiveDate(), p.getExpirationDate());
                    price.setPrice(p.getPriceAmt());
                    return price;
                }).collect(Collectors.toList());
    }

    /** {@inheritDoc} */
    @Override
    public Collection<ItemPrices> getAllBestPricesByType(String argItemId, Date argPriceDate,
            BigDecimal argMaxQuantity, Collection<String> argPriceTypes) {
        return lowestByType(getPrices(argItemId, argPriceDate, argMaxQuantity), argPriceTypes);
    }

    /** {@inheritDoc} */
    @Override
    public Collection<ItemPrices> getAllPricesByPricingType(String argItemId, Date argPriceDate,
            BigDecimal argMaxQuantity, Collection<String> argPriceTypes) {
        // The quantity argument is not passed on, so all quantity tiers compete, unlike
        // getAllBestPricesByType.
        return lowestByType(getPrices(argItemId, argPriceDate, null), argPriceTypes);
    }

    /** {@inheritDoc} */
    @Override
    public Collection<ItemPrices> getMyBestCurrentPrices(String argItemId) {
        // Null types keep every type, the maximum retail price included.
        return lowestByType(getPrices(argItemId, null, null), null);
    }

    private static boolean isSelling(ItemPrices argPrice) {
        return !PriceTypes.MAXIMUM_RETAIL_PRICE.name().equals(argPrice.getPricePropertyCode());
    }

    private static boolean appliesTo(ItemPrices argPrice, BigDecimal argQuantity) {
        // A record with price quantity 3 applies to a quantity of 5 but not to 2; a null on either
        // side always applies.
        return argQuantity == null || argPrice.getPriceQty() == null
                || argPrice.getPriceQty().compareTo(argQuantity) <= 0;
    }

    private static BigDecimal lowest(Stream<ItemPrices> argPrices) {
        return argPrices.map(ItemPrices::getPriceAmt).min(Comparator.naturalOrder()).orElse(null);
    }

    private static Collection<ItemPrices> lowestByType(Stream<ItemPrices> argPrices, Collection<String> argTypes) {
        // LinkedHashMap returns the types in the order each was first seen in the service's list.
        Map<String, ItemPrices> lowest = new LinkedHashMap<>();
        // The merge replaces the kept record only when the new amount is strictly lower, so the
        // earlier of two equal prices stays.
        argPrices.filter(p -> argTypes == null || argTypes.contains(p.getPricePropertyCode()))
                .forEach(p -> lowest.merge(p.getPricePropertyCode(), p,
                        (a, b) -> b.getPriceAmt().compareTo(a.getPriceAmt()) < 0 ? b : a));
        return new ArrayList<>(lowest.values());
    }

    /**
     * @return the prices of the item in effect on the date (now if null) that apply to the quantity (any if null)
     */
    private Stream<ItemPrices> getPrices(String argItemId, Date argDate, BigDecimal argQuantity) {
        Date date = (argDate == null) ? DateUtils.getNewDate() : argDate;
        return getService().getItemPrices(argItemId).stream()
                .filter(p -> !p.getEffectiveDate().after(date)
                        && (p.getExpirationDate() == null || p.getExpirationDate().after(date))
                        && appliesTo(p, argQuantity));
    }

    private PricesServiceApi getService() {
        return _pricesServiceFactory.getServiceApi();
    }
}
