package dtv.pos.shippingfee.config;

import dtv.util.config.AbstractParentConfig;
import dtv.util.config.IConfigObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Shipping fees configuration element.
 * 
 */
public class ShippingFeesConfig extends AbstractParentConfig {
    /** serial version UID */
    private static final long serialVersionUID = 1L;

    /** contains fee aggregation configurations keyed by element name */
    private final Map<String, FeeAggregationConfig> _feeAggregationConfigMap;
    /** contains shipping rule configurations keyed by element name */
    private final Map<String, ShipRuleConfig> _shipRuleConfigMap;

    /**
     * Constructor.
     */
    public ShippingFeesConfig() {
        _feeAggregationConfigMap = new HashMap<String, FeeAggregationConfig>();
        _shipRuleConfigMap = new HashMap<String, ShipRuleConfig>();
    }

    /**
     * Returns the fee aggregation registered with the specified
     * <code>argName</code>.
     * 
     * @param argName - the name related to the fee aggregation to
     *            retrieve
     * @return the fee aggregation registered with the specified
     *         <code>argName</code>
     */
    public FeeAggregationConfig getFeeAggregationConfig(String argName) {
        return _feeAggregationConfigMap.get(argName);
    }

    /**
     * Returns the shipping rule configuration registered with the
     * specified <code>argName</code>.
     * 
     * @param argName - the name related to the fee calculation rule
     *            to retrieve
     * @return the fee calculation rule registered with the specified
     *         <code>argName</code>
     */
    public ShipRuleConfig getShipRuleConfig(String argName) {
        return _shipRuleConfigMap.get(argName);
    }

    /*
     * (non-Javadoc)
     * 
     * @see
     * dtv.util.config.AbstractParentConfig#setConfigObject(java.lang
     * .String, dtv.util.config.IConfigObject)
     */
    @Override
    public void setConfigObject(String argKey, IConfigObject argValue) {
        if (argValue instanceof FeeAggregationConfig) {
            FeeAggregationConfig aggConfig = (FeeAggregationConfig) argValue;
            _feeAggregationConfigMap.put(aggConfig.getName(), aggConfig);
        } else if (argValue instanceof ShipRuleConfig) {
            ShipRuleConfig ruleConfig = (ShipRuleConfig) argValue;
            _shipRuleConfigMap.put(ruleConfig.getName(), ruleConfig);
        }

        setClean();
    }
}
