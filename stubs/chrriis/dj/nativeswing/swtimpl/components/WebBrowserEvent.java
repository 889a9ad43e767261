/*
 * STAND-IN for DJ Native Swing (chrriis.dj.nativeswing.swtimpl.components), which no registry serves: only the
 * members this program calls.
 */
package chrriis.dj.nativeswing.swtimpl.components;

import java.util.EventObject;

/**
 * An event of a {@link JWebBrowser}.
 */
public class WebBrowserEvent extends EventObject {

    private static final long serialVersionUID = 1L;

    /**
     * @param argWebBrowser the browser
     */
    public WebBrowserEvent(JWebBrowser argWebBrowser) {
        super(argWebBrowser);
    }
}
