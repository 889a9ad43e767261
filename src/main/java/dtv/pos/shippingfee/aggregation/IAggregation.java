package dtv.pos.shippingfee.aggregation;

import java.math.BigDecimal;

/**
 * Shipping fee aggregation provides a means of aggregating a set of
 * values.  The aggregate values will be used as the basis for fee
 * calculation to determine an appropriate fee.  Implementing this
 * interface provides the ability to restrict the set of fee
 * calculation request values to arrive at a fee calculation base
 * value.
 * 
 */
public interface IAggregation {
    /**
     * Adds the specified value to the aggregation.
     * 
     * @param argValue - the value to add to the aggregation
     */
    void addValue(BigDecimal argValue);

    /**
     * Returns the aggregated value represented by this
     * implementation.  For example, if this aggregation instance is
     * collecting a series of <code>BigDecimal</code> values, the
     * return value of this method will be the sum of the
     * <code>BigDecimal</code> values added to the aggregation.
     * 
     * @return - an aggregated value
     */
    BigDecimal getAggregateValue();

    /**
     * Determines whether or not this <code>IAggregation</code> is
     * being used to calculate a prorated fee.
     * 
     * @return boolean, true if this <code>IAggregation</code> is
     *         being used to calculate a prorated fee, false
     *         otherwise.
     */
    boolean isProratedAggregation();

}
