/*
 * STAND-IN for DJ Native Swing (chrriis.dj.nativeswing.swtimpl.components), which no registry serves: only the
 * members this program calls.
 */
package chrriis.dj.nativeswing.swtimpl.components;

import java.util.EventListener;

/**
 * Told of what happens in a {@link JWebBrowser}.
 */
public interface WebBrowserListener extends EventListener {

    /**
     * @param argEvent a command a page sent
     */
    void commandReceived(WebBrowserCommandEvent argEvent);

    /**
     * @param argEvent the browser is about to go to another page
     */
    void locationChanging(WebBrowserNavigationEvent argEvent);

    /**
     * @param argEvent the status text changed
     */
    void statusChanged(WebBrowserEvent argEvent);
}
