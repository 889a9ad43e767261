package dtv.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Currency;

/**
 * Currency amount helpers, using each currency's number of fraction digits.
 */
public final class CurrencyUtils {

    /**
     * Makes an amount from its value in the currency's smallest unit.
     *
     * @param argUnscaled the value in the smallest unit, such as cents
     * @param argCurrencyId the ISO currency code
     * @return the amount, such as 1.25 for 125 US cents
     */
    public static BigDecimal getUnscaledDecimal(long argUnscaled, String argCurrencyId) {
        return BigDecimal.valueOf(argUnscaled, Currency.getInstance(argCurrencyId).getDefaultFractionDigits());
    }

    /**
     * Rounds an amount to the currency's fraction digits, half up.
     *
     * @param argAmount the amount, may be null
     * @param argCurrencyId the ISO currency code
     * @return the rounded amount, null for null
     */
    public static BigDecimal round(BigDecimal argAmount, String argCurrencyId) {
        return (argAmount == null) ? null
                : argAmount.setScale(Currency.getInstance(argCurrencyId).getDefaultFractionDigits(), RoundingMode.HALF_UP);
    }

    private CurrencyUtils() {
    }
}
