package dtv.pos.shippingfee.config;

import dtv.pos.shippingfee.aggregation.IAggregation;
import dtv.pos.shippingfee.rules.IShipRule;

/**
 * Utility class for shipping fee configurations.
 * 
 */
public class ConfigHelper extends dtv.util.config.ConfigHelper<ShippingFeesConfig> {
    /** holds the singleton instance */
    private static ConfigHelper _configHelper;

    /**
     * Returns the singleton instance of this <code>ConfigHelper</code>.
     * 
     * @return the singleton instance
     */
    public static ConfigHelper getInstance() {
        if (_configHelper == null) {
            _configHelper = new ConfigHelper();
            _configHelper.initialize();
        }
        return _configHelper;
    }

    /**
     * Returns an instance of an aggregation specified by the <code>argAggId</code>.
     * 
     * @param argAggId - The id of the aggregation to retrieve
     * @return an instance of an aggregation
     */
    public IAggregation getAggregationInstance(String argAggId) {
        IAggregation aggregation = null;

        FeeAggregationConfig config = getRootConfig().getFeeAggregationConfig(argAggId);
        if (config != null) {
            aggregation = config.getFeeAggregation();
        }

        return aggregation;
    }

    /**
     * Returns an instance of a shipping rule with the specified
     * <code>argRuleId</code>.
     * 
     * @param argRuleId - the id of a shipping rule to retrieve
     * @return an instance of an <code>IShipRule</code> for the
     *         specified rule Id
     */
    public IShipRule getRuleInstance(String argRuleId) {
        IShipRule rule = null;

        ShipRuleConfig config = getRootConfig().getShipRuleConfig(argRuleId);
        if (config != null) {
            rule = config.getShippingRule();
        }

        return rule;
    }

    /*
     * (non-Javadoc)
     * 
     * @see dtv.util.config.ConfigHelper#getConfigFileName()
     */
    @Override
    protected String getConfigFileName() {
        return "ShippingFeeConfig";
    }

}
