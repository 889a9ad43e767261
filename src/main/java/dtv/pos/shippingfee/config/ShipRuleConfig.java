package dtv.pos.shippingfee.config;

import dtv.pos.shippingfee.rules.IShipRule;
import dtv.util.config.ClassConfig;
import dtv.util.config.IConfigObject;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Shipping rule configuration.
 * 
 */
public class ShipRuleConfig extends AbstractParameterizedConfig {
    /** serial version UID */
    private static final long serialVersionUID = 1L;
    /** internal logger */
    private static final Logger LOG = LogManager.getLogger(ShipRuleConfig.class);

    /** the name of this shipping rule configuration */
    private String _name;
    /** the concrete class representing this rule */
    private Class<?> _shippingRuleClass;

    /**
     * Returns the name of the shipping rule this element represents.
     * 
     * @return the name of the shipping rule this element represents
     */
    public String getName() {
        return _name;
    }

    /**
     * Returns the shipping rule for this element.
     * 
     * @return the shipping rule for this element
     */
    @SuppressWarnings("unchecked")
    public IShipRule getShippingRule() {
        IShipRule rule = null;

        try {
            rule = ((Class<? extends IShipRule>) _shippingRuleClass).newInstance();
        }
        catch (Exception e) {
            LOG.error("An error occurred creating shipping rule [" + _shippingRuleClass.getName() + "]", e);
        }

        return rule;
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
        if ("Name".equalsIgnoreCase(argKey)) {
            _name = argValue.toString();
        } else if ("Class".equalsIgnoreCase(argKey)) {
            ClassConfig<?> classConfig = (ClassConfig<IShipRule>) argValue;
            _shippingRuleClass = classConfig.getParamValue();
        } else {
            super.setConfigObject(argKey, argValue);
        }

        setClean();
    }
}
