/*
 * STAND-IN for DJ Native Swing (chrriis.dj.nativeswing.swtimpl), which no registry serves: only the members this
 * program calls.
 */
package chrriis.dj.nativeswing.swtimpl;

import javax.swing.JPanel;

/**
 * A panel holding a native component (here, a Swing one).
 */
public abstract class NSPanelComponent extends JPanel {

    private static final long serialVersionUID = 1L;

    /**
     * @return the option that frees the component when it is garbage collected
     */
    public static NSOption destroyOnFinalization() {
        return new NSOption("destroyOnFinalization");
    }

    /**
     * Frees the component: it is taken out of the panel.
     */
    public void disposeNativePeer() {
        removeAll();
    }
}
