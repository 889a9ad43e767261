package dtv.xst.daocommon;

import java.math.BigDecimal;

/**
 * The rate of a currency against the local (base) currency at a store.
 */
public interface IExchangeRate {

    /**
     * @return the target currency id
     */
    String getTargetCurrency();

    /**
     * @return the rate: units of the target currency for one unit of the base currency
     */
    BigDecimal getRate();
}
