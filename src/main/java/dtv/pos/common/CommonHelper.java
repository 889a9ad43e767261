package dtv.pos.common;

import java.math.BigDecimal;
import java.util.Currency;

/**
 * Common helper functions over the store's settings.
 */
public class CommonHelper {

    /**
     * Rounds an amount to the local currency's scale with its rounding mode.
     *
     * @param argAmount the amount, may be null
     * @return the rounded amount, null for null
     */
    public BigDecimal roundCurrency(BigDecimal argAmount) {
        return (argAmount == null) ? null
                : argAmount.setScale(ConfigurationMgr.getLocalCurrencyScale(),
                        ConfigurationMgr.getLocalCurrencyRoundingMode());
    }

    /**
     * @return the local currency
     */
    public Currency getLocalCurrency() {
        return ConfigurationMgr.getCurrency();
    }
}
