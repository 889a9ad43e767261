package dtv.util.config;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * A configuration element that holds child elements. The {@link ConfigHelper} hands each child to
 * {@link #setConfigObject(String, IConfigObject)} once it is complete.
 */
public abstract class AbstractParentConfig implements IConfigObject, IHasSourceDescription {

    private static final long serialVersionUID = 1L;
    private static final Logger logger_ = LogManager.getLogger(AbstractParentConfig.class);

    private String sourceDescription_;

    /**
     * Takes a child element.
     *
     * @param argKey the child's tag name
     * @param argValue the child's configuration
     */
    public abstract void setConfigObject(String argKey, IConfigObject argValue);

    /** {@inheritDoc} */
    @Override
    public String getSourceDescription() {
        return sourceDescription_;
    }

    /**
     * @param argSourceDescription where this element is defined
     */
    public void setSourceDescription(String argSourceDescription) {
        sourceDescription_ = argSourceDescription;
    }

    /**
     * Marks this configuration as unchanged from its file. Configurations are only read, never written back, so
     * there is nothing to record.
     */
    public void setClean() {
    }

    /**
     * Logs a child element that this configuration does not know.
     *
     * @param argKey the child's tag name
     * @param argValue the child's configuration
     */
    protected void warnUnsupported(String argKey, IConfigObject argValue) {
        logger_.warn("Unsupported configuration element " + argKey + " [" + argValue + "] in " + getSourceDescription());
    }
}
