package dtv.pos.tools.restore;

/**
 * {@code AbstractAttributeHandler} provides a basic implementation for the IAttributeHandler interface. The only
 * bit of functionality this class provides is a qualified name property. This is a convienence that will
 * reduce the amount of code a typical attribute handler will need to worry about.
 * 
 */
public abstract class AbstractAttributeHandler implements IAttributeHandler {
    private String qName_;

    /**
     * Leaves the qualified name null until setQName() is called.
     */
    public AbstractAttributeHandler() {
        this(null);
    }

    public AbstractAttributeHandler(String argQName) {
        setQName(argQName);
    }

    /**
     * Get the value of this Handler's qualified name.
     * 
     * @return the qualified name.
     */
    public String getQName() {
        return qName_;
    }

    /**
     * Set the qualified name of this handler. This value should match the expected value of a sax
     * qualified name parameter.
     * 
     * @param argQName a qualified name.
     */
    public void setQName(String argQName) {
        // Any value is stored as given, null included; no check is made against a SAX name.
        qName_ = argQName;
    }
}
