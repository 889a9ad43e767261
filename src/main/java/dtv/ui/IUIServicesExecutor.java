package dtv.ui;

/**
 * Runs work on the user-interface thread (a bean).
 */
public interface IUIServicesExecutor {

    /**
     * @param argRunnable the work
     * @param argOnUiThread true to run it on the user-interface thread, false to run it in the caller's thread
     * @param argWait true to wait until it has run
     */
    void invoke(Runnable argRunnable, boolean argOnUiThread, boolean argWait);
}
