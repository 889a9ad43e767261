package dtv.pos.shippingfee.config;

import dtv.util.config.AbstractParentConfig;
import dtv.util.config.IConfigObject;

import java.util.HashMap;
import java.util.Map;

/**
 * A configuration element whose child elements, other than those its subclass knows, are named parameters.
 */
public abstract class AbstractParameterizedConfig extends AbstractParentConfig {
    /** serial version UID */
    private static final long serialVersionUID = 1L;

    /** the parameters, by element name */
    private final Map<String, String> _parameters = new HashMap<String, String>();

    /**
     * Returns the named parameters of this element.
     * 
     * @return the parameter values by element name
     */
    public Map<String, String> getParameters() {
        return _parameters;
    }

    /**
     * Keeps a child element as a named parameter.
     * 
     * @param argKey the element name
     * @param argValue its value
     */
    @Override
    public void setConfigObject(String argKey, IConfigObject argValue) {
        _parameters.put(argKey, argValue.toString());
    }
}
