package dtv.ui;

import javax.swing.SwingUtilities;

/**
 * Runs work on the user-interface thread.
 */
public final class UIServices {

    private UIServices() {
    }

    /**
     * Queues work to run on the user-interface thread, without waiting for it.
     *
     * @param argRunnable the work
     */
    public static void invoke(Runnable argRunnable) {
        SwingUtilities.invokeLater(argRunnable);
    }
}
