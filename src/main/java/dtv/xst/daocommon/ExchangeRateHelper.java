package dtv.xst.daocommon;

import dtv.data2.access.DataFactory;
import dtv.data2.access.IQueryKey;
import dtv.data2.access.QueryKey;
import dtv.pos.common.ConfigurationMgr;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the exchange rates of a store.
 */
public final class ExchangeRateHelper {

    private static final IQueryKey<IExchangeRate> EXCHANGE_RATES = new QueryKey<>("EXCHANGE_RATES", IExchangeRate.class);

    private ExchangeRateHelper() {
    }

    /**
     * @param argBaseCurrency the base (local) currency id
     * @param argTargetCurrency the target currency id
     * @param argRetailLocationId the store
     * @return the rate, or null when the store has none for the two currencies
     */
    public static BigDecimal getExchangeRate(String argBaseCurrency, String argTargetCurrency,
            long argRetailLocationId) {
        for (IExchangeRate rate : getRates(argBaseCurrency, argRetailLocationId)) {
            if (rate.getTargetCurrency().equalsIgnoreCase(argTargetCurrency)) {
                return rate.getRate();
            }
        }
        return null;
    }

    /**
     * @param argRetailLocationId the store
     * @return the rates of the store against the local currency
     */
    public static List<? extends IExchangeRate> getLocalExchangeRates(long argRetailLocationId) {
        return getRates(ConfigurationMgr.getLocalCurrencyId(), argRetailLocationId);
    }

    private static List<IExchangeRate> getRates(String argBaseCurrency, long argRetailLocationId) {
        Map<String, Object> params = new HashMap<>();
        params.put("argOrganizationId", ConfigurationMgr.getOrganizationId());
        params.put("argRetailLocationId", argRetailLocationId);
        params.put("argBaseCurrency", argBaseCurrency);
        return DataFactory.getObjectByQueryNoThrow(EXCHANGE_RATES, params);
    }
}
