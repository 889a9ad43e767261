package dtv.pos.shippingfee.aggregation;

import java.math.BigDecimal;

/**
 * The TOTAL aggregation: the sum of the values, a base for a fee prorated over them.
 */
public class TotalAggregation implements IAggregation {

    /** the sum of the values added */
    protected BigDecimal _total = BigDecimal.ZERO;
    /** the number of values added */
    protected int _count;

    /** {@inheritDoc} */
    @Override
    public void addValue(BigDecimal argValue) {
        _total = _total.add(argValue);
        _count++;
    }

    /** {@inheritDoc} */
    @Override
    public BigDecimal getAggregateValue() {
        return _total;
    }

    /** {@inheritDoc} */
    @Override
    public boolean isProratedAggregation() {
        return true;
    }
}
