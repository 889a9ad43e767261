package dtv.pos.shippingfee.rules;

import dtv.pos.shippingfee.ShippingFeeCalcRequest;
import dtv.pos.shippingfee.config.ConfigHelper;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Helper class used to evaluate shipping fee calculation rules.
 * 
 */
public class ShipRuleHelper {
    /** Instance LOGGER */
    private static final Logger _logger = LogManager.getLogger(ShipRuleHelper.class);

    /**
     * Evaluates a shipping rule as defined by the specified
     * <code>argRuleId</code> using the specified
     * <code>argRuleParameters</code>.
     * 
     * @param argRuleId - the identifier of the shipping rule to be
     *            evaluated
     * @param argRequest - the shipping fee calculation request
     * @param argRuleParameters - the rule parameters
     * @return a true/false indicating whether or not to charge
     *         shipping fee for a transaction
     */
    public static boolean evaluateShipRule(String argRuleId, ShippingFeeCalcRequest argRequest, String... argRuleParameters) {
        boolean result = true;

        if (argRuleId != null) {
            IShipRule rule = getShipRule(argRuleId, argRuleParameters);
            if (rule != null) {
                result = rule.evaluate(argRequest);
            } else {
                _logger.warn("No rule definition for: " + argRuleId
                        + " could be found.  Resolving to true for shipping fee request: " + argRequest.toString());
            }
        }

        return result;
    }

    /**
     * Returns the shipping rule which matches the specified
     * <code>argRuleId</code> and using the specified
     * <code>argRuleParameters</code>.
     * 
     * @param argRuleId - the identifier of the shipping rule desired.
     * @param argRuleParameters - the rule parameters
     * @return an <code>IShipRule</code> as defined by the specified
     *         <code>argRuleId</code>
     */
    public static IShipRule getShipRule(String argRuleId, String... argRuleParameters) {
        IShipRule rule = getShipRule(argRuleId);
        if (rule != null) {
            rule.setParameters(argRuleParameters);
        }
        return rule;
    }

    /**
     * Returns an <code>IShipRule</code> based on the specified
     * <code>argRuleId</code>
     * 
     * @param argRuleId - the id used to retrieve a rule
     * @return an <code>IShipRule</code> based on the specified
     *         <code>argRuleId</code>
     */
    private static IShipRule getShipRule(String argRuleId) {
        return ConfigHelper.getInstance().getRuleInstance(argRuleId);
    }
}
