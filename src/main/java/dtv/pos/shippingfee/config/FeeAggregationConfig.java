package dtv.pos.shippingfee.config;

import dtv.pos.shippingfee.aggregation.IAggregation;
import dtv.util.config.ClassConfig;
import dtv.util.config.IConfigObject;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Fee aggregation configuration.
 * 
 */
public class FeeAggregationConfig extends AbstractParameterizedConfig {
    /** serial version UID */
    private static final long serialVersionUID = 1L;
    /**  internal logger */
    private static final Logger LOG = LogManager.getLogger(FeeAggregationConfig.class);
    /** the name of this fee aggregation */
    private String _name;
    /** The fee aggregation class */
    private Class<?> _feeAggregationClass;

    /**
     * Returns the fee aggregation for this element.
     * 
     * @return the fee aggregation for this element
     */
    @SuppressWarnings("unchecked")
    public IAggregation getFeeAggregation() {
        IAggregation aggregation = null;

        try {
            // Each call builds a new aggregation through the class's no-argument constructor, so
            // callers never share running totals.
            aggregation = ((Class<? extends IAggregation>) _feeAggregationClass).newInstance();
        }
        catch (Exception e) {
            // Any failure, including an unset class or one that does not implement IAggregation,
            // is only logged here.
            LOG.error("An error occurred creating fee aggregation [" + _feeAggregationClass + "]", e);
        }

        // Null when creation failed, so callers must check before adding values.
        return aggregation;
    }

    /**
     * Returns the name of the fee aggregation this element represents.
     * 
     * @return the name of the fee aggregation this element represents
     */
    public String getName() {
        return _name;
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * dtv.pos.shippingfee.config.AbstractParameterizedConfig#setConfigObject(
     * java.lang.String, dtv.util.config.IConfigObject)
     */
    @SuppressWarnings("unchecked")
    @Override
    public void setConfigObject(String argKey, IConfigObject argValue) {
        // Keys match regardless of case; any other key goes to the superclass.
        if ("Name".equalsIgnoreCase(argKey)) {
            _name = argValue.toString();
        } else if ("Class".equalsIgnoreCase(argKey)) {
            ClassConfig<?> classConfig = (ClassConfig<IAggregation>) argValue;
            _feeAggregationClass = classConfig.getParamValue();
        } else {
            super.setConfigObject(argKey, argValue);
        }

        setClean();
    }
}
