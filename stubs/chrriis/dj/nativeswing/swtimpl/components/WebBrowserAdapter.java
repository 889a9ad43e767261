/*
 * STAND-IN for DJ Native Swing (chrriis.dj.nativeswing.swtimpl.components), which no registry serves: only the
 * members this program calls.
 */
package chrriis.dj.nativeswing.swtimpl.components;

/**
 * A {@link WebBrowserListener} that does nothing, to override in part.
 */
public class WebBrowserAdapter implements WebBrowserListener {

    @Override
    public void commandReceived(WebBrowserCommandEvent argEvent) {
    }

    @Override
    public void locationChanging(WebBrowserNavigationEvent argEvent) {
    }

    @Override
    public void statusChanged(WebBrowserEvent argEvent) {
    }
}
