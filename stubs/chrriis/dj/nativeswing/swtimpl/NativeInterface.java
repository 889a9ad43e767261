/*
 * STAND-IN for DJ Native Swing (chrriis.dj.nativeswing.swtimpl), which no registry serves: only the members this
 * program calls. The real one starts a peer process for the native browser; this stand-in's browser is Swing's.
 */
package chrriis.dj.nativeswing.swtimpl;

/**
 * Opens the interface to native components (nothing to open for the stand-in).
 */
public final class NativeInterface {

    private NativeInterface() {
    }

    /**
     * Opens the native interface (nothing to do here).
     */
    public static void open() {
    }
}
