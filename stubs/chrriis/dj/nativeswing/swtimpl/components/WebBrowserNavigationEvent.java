/*
 * STAND-IN for DJ Native Swing (chrriis.dj.nativeswing.swtimpl.components), which no registry serves: only the
 * members this program calls.
 */
package chrriis.dj.nativeswing.swtimpl.components;

/**
 * The browser is about to go to another page; a listener that consumes it stops that.
 */
public class WebBrowserNavigationEvent extends WebBrowserEvent {

    private static final long serialVersionUID = 1L;
    private final String location_;
    private boolean consumed_;

    /**
     * @param argWebBrowser the browser
     * @param argLocation the address of the new page
     */
    public WebBrowserNavigationEvent(JWebBrowser argWebBrowser, String argLocation) {
        super(argWebBrowser);
        location_ = argLocation;
    }

    /**
     * @return the address of the new page
     */
    public String getNewResourceLocation() {
        return location_;
    }

    /**
     * Stops the navigation.
     */
    public void consume() {
        consumed_ = true;
    }

    /**
     * @return true when a listener stopped the navigation
     */
    public boolean isConsumed() {
        return consumed_;
    }
}
