package dtv.pos.shippingfee.aggregation;

import dtv.pos.common.ConfigurationMgr;

import java.math.BigDecimal;

/**
 * The AVERAGE aggregation: the mean of the values, to 6 decimal digits.
 */
public class AverageAggregation extends TotalAggregation {

    /** {@inheritDoc} */
    @Override
    public BigDecimal getAggregateValue() {
        return (_count == 0) ? BigDecimal.ZERO
                : _total.divide(BigDecimal.valueOf(_count), 6, ConfigurationMgr.getLocalCurrencyRoundingMode());
    }

    /** {@inheritDoc} */
    @Override
    public boolean isProratedAggregation() {
        return false;
    }
}
