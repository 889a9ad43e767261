package dtv.pos.shippingfee.rules;

import dtv.pos.shippingfee.ShippingFeeCalcRequest;

/**
 * An instance of a <code>IShipRule</code> provides the means to
 * evaluate a set of parameters and return a true/false indicating
 * whether or not to calculate a shipping fee.  Instances of
 * <code>IShipRule</code> are used to set specific factors for
 * controlling the flow of the shipping fee calculation.
 * 
 */
public interface IShipRule {
    /**
     * Return a <code>true</code> or <code>false</code> status
     * indicating whether or not the set of parameters initialized in
     * this <code>IShipRule</code> instance satisfy this
     * <code>IShipRule</code> based on the passed calculation request.
     * 
     * @param argFeeCalcRequest - a shipping fee calculation request
     *            used to evaluate this shipping rule.
     * @return a true/false indicating whether or not this rule has
     *         been satisfied by factors presented in the calculation
     *         request passed to this method.
     */
    boolean evaluate(ShippingFeeCalcRequest argFeeCalcRequest);

    /**
     * Sets the parameters used to initialize this shipping fee
     * calculation rule.
     * 
     * @param argInitParameters - the rule's initialization parameters
     */
    void setParameters(String... argInitParameters);
}
