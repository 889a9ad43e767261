package dtv.util.config;

/**
 * A configuration element holding one simple value, given by its text.
 */
public abstract class AbstractValueConfig implements IConfigObject {

    private static final long serialVersionUID = 1L;

    private String value_;

    /**
     * @param argValue the element's text
     */
    public void setValue(String argValue) {
        value_ = argValue;
    }

    /**
     * @return the element's text
     */
    @Override
    public String toString() {
        return value_;
    }
}
