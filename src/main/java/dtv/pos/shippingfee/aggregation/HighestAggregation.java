package dtv.pos.shippingfee.aggregation;

import java.math.BigDecimal;

/**
 * The HIGHEST aggregation: the greatest of the values.
 */
public class HighestAggregation implements IAggregation {

    private BigDecimal _highest = BigDecimal.ZERO;

    /** {@inheritDoc} */
    @Override
    public void addValue(BigDecimal argValue) {
        _highest = _highest.max(argValue);
    }

    /** {@inheritDoc} */
    @Override
    public BigDecimal getAggregateValue() {
        return _highest;
    }

    /** {@inheritDoc} */
    @Override
    public boolean isProratedAggregation() {
        return false;
    }
}
