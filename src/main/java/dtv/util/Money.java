package dtv.util;

import java.math.BigDecimal;
import java.util.Currency;

/**
 * An amount in a currency.
 */
public class Money {

    private final BigDecimal amount_;
    private final Currency currency_;

    /**
     * Constructor.
     *
     * @param argAmount the amount
     * @param argCurrency its currency, may be null when unknown
     */
    public Money(BigDecimal argAmount, Currency argCurrency) {
        amount_ = argAmount;
        currency_ = argCurrency;
    }

    /**
     * @return the amount
     */
    public BigDecimal getAmount() {
        return amount_;
    }

    /**
     * @return the currency
     */
    public Currency getCurrency() {
        return currency_;
    }
}
