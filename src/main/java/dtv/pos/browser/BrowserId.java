package dtv.pos.browser;

/**
 * Defines the available pre-populated <code>IBrowserManager</code> that can be injected.
 */
public enum BrowserId {

    /** Identifies a browser suited for general URL navigation */
    URL_NAVIGATOR,

    /** Identifies a browser suitable for display within a form viewable on the station's primary monitor */
    FORM_PRIMARY,

    /** Identifies a browser suitable for display within a form viewable on the station's customer display */
    CUST_BROWSER;

    /**
     * Match on name
     *
     * @param argName argument name
     * @return true if name matches
     */
    public boolean matches(String argName) {
        return name().equals(argName);
    }
}
