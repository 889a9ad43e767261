/*
 * STAND-IN for DJ Native Swing (chrriis.dj.nativeswing), which no registry serves: only the members this program
 * calls. See stubs/chrriis/dj/nativeswing/swtimpl/components/JWebBrowser.java.
 */
package chrriis.dj.nativeswing;

/**
 * Sets up native components in Swing; nothing to set up for the stand-in's Swing-only browser.
 */
public final class NativeSwing {

    private NativeSwing() {
    }

    /**
     * Sets up native Swing (nothing to do here).
     */
    public static void initialize() {
    }
}
