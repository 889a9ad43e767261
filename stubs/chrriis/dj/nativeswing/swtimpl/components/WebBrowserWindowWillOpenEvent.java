/*
 * STAND-IN for DJ Native Swing (chrriis.dj.nativeswing.swtimpl.components), which no registry serves: only the
 * members this program calls.
 */
package chrriis.dj.nativeswing.swtimpl.components;

/**
 * A page is about to open a window; a listener that consumes it stops that. The stand-in's pages open no windows.
 */
public class WebBrowserWindowWillOpenEvent extends WebBrowserEvent {

    private static final long serialVersionUID = 1L;

    /**
     * @param argWebBrowser the browser
     */
    public WebBrowserWindowWillOpenEvent(JWebBrowser argWebBrowser) {
        super(argWebBrowser);
    }

    /**
     * Stops the window from opening.
     */
    public void consume() {
    }
}
