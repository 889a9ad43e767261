package dtv.pos.shippingfee.config;

import dtv.util.config.AbstractParentConfig;
import dtv.util.config.IConfigObject;

/**
 * A configuration element whose subclass knows some child elements and hands the others to this class.
 */
public abstract class AbstractParameterizedConfig extends AbstractParentConfig {
    /** serial version UID */
    private static final long serialVersionUID = 1L;

    /**
     * Warns of a child element that the subclass does not know.
     * 
     * @param argKey the element name
     * @param argValue its value
     */
    @Override
    public void setConfigObject(String argKey, IConfigObject argValue) {
        warnUnsupported(argKey, argValue);
    }
}
