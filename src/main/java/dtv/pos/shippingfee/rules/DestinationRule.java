package dtv.pos.shippingfee.rules;

import dtv.pos.shippingfee.ShippingFeeCalcRequest;
import dtv.util.address.IAddress;

import java.util.Arrays;

import org.apache.commons.lang3.StringUtils;

/**
 * Holds when the goods ship to a country (first parameter) and, if the second parameter names states separated by
 * commas, to one of those states.
 */
public class DestinationRule implements IShipRule {

    private String _country;
    private String _states;

    /** {@inheritDoc} */
    @Override
    public boolean evaluate(ShippingFeeCalcRequest argFeeCalcRequest) {
        IAddress to = argFeeCalcRequest.getToAddress();
        return to != null && StringUtils.equalsIgnoreCase(_country, to.getCountry()) && (StringUtils.isBlank(_states)
                || Arrays.stream(_states.split(",")).anyMatch(s -> s.trim().equalsIgnoreCase(to.getState())));
    }

    /** {@inheritDoc} */
    @Override
    public void setParameters(String... argInitParameters) {
        _country = (argInitParameters.length > 0) ? argInitParameters[0] : null;
        _states = (argInitParameters.length > 1) ? argInitParameters[1] : null;
    }
}
