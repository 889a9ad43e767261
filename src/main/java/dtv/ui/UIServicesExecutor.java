/*
 * Runs a task directly, later on the Swing event thread, or on that thread while the caller waits,
 * as the two flags choose.
 */
package dtv.ui;

import java.awt.EventQueue;
import java.lang.reflect.InvocationTargetException;

/**
 * Runs work on the Swing event thread.
 */
public class UIServicesExecutor implements IUIServicesExecutor {

    /** {@inheritDoc} */
    @Override
    public void invoke(Runnable argRunnable, boolean argOnUiThread, boolean argWait) {
        // Running directly when already on the event thread keeps invokeAndWait from throwing an
        // Error there.
        if (!argOnUiThread || (argWait && EventQueue.isDispatchThread())) {
            argRunnable.run();
        }
        else if (!argWait) {
            EventQueue.invokeLater(argRunnable);
        }
        else {
            try {
                EventQueue.invokeAndWait(argRunnable);
            }
            catch (InterruptedException ex) {
                // Restores the interrupt flag for the caller.
                Thread.currentThread().interrupt();
            }
            catch (InvocationTargetException ex) {
                throw new IllegalStateException(ex.getCause());
            }
        }
    }
}
