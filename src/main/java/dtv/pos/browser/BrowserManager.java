package dtv.pos.browser;

import dtv.pos.iframework.IModeController;
import dtv.ui.IUIServicesExecutor;
import dtv.util.spring.IgnoreSingletonValidation;

import java.lang.reflect.InvocationTargetException;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.swing.SwingUtilities;

/**
 * Base BrowserManager that provides default functionality to subclasses.
 */
public abstract class BrowserManager
    implements IBrowserManager {
    /**
     * Default HTML page provided with XStore
     */
    protected static final String DEFAULT_HTML = "file://" + System.getProperty("user.dir") + "/res/html/browser/browser_default.html";

    /**
     * This counter is shared by all managers and only gives each updater thread a distinct name
     * suffix, starting at 1.
     */
    private static int threadIndex_ = 0;

    private final Object stateLock_ = new Object();
    private MenuUpdateThread menuUpdateThread_;

    /**
     * This is volatile so getState can read it without the lock. Writes go through setState.
     */
    private volatile BrowserState state_ = BrowserState.CLOSED;
    /**
     * This defaults to true, so startMenuUpdater starts a thread unless setMenuUpdater(false) is
     * called first.
     */
    private boolean menuUpdater_ = true;

    @Inject
    @IgnoreSingletonValidation(justification = "only usable in XfR, so will only be one mode controller")
    private Provider<IModeController> _modeProvider;
    
    @Inject
    private IUIServicesExecutor _uiExecutor;

    /*
     *  (non-Javadoc)
     * @see dtv.pos.browser.IBrowserManager#activate()
     */
    @Override
    public void activate() {
    }

    /*
     *  (non-Javadoc)
     * @see dtv.pos.browser.IBrowserManager#getState()
     */
    @Override
    public final BrowserState getState() {
        return state_;
    }

    /*
     *  (non-Javadoc)
     * @see dtv.pos.browser.IBrowserManager#hide()
     */
    @Override
    public void hide() {
    }

    /**
     * Set whether the menu update thread should be started.
     *
     * @param argMenuUpdater <code>true</code> to run the menu updater
     */
    public void setMenuUpdater(boolean argMenuUpdater) {
        menuUpdater_ = argMenuUpdater;
    }

    /*
     *  (non-Javadoc)
     * @see dtv.pos.browser.IBrowserManager#show()
     */
    @Override
    public void show() {
    }

    /**
     * Encapsulated logic for indicating UI changes. This method is shorthand for:
     * 
     * <pre>
     * changeUI(argChange, false);
     * </pre>
     * 
     * @param argChange Runnable
     */
    protected void changeUI(Runnable argChange) {
        changeUI(argChange, false);
    }

    /**
     * Encapsulated logic for indicating UI changes. The change is handed to the UI services executor without
     * waiting for it to complete; argWait is not used.
     *
     * @param argChange Runnable
     * @param argWait boolean
     */
    protected void changeUI(Runnable argChange, boolean argWait) {
        _uiExecutor.invoke(argChange, true, false);
    }

    /**
     * Get the state lock which should be synchronized on when modifying the state.
     *
     * @return Object the object to synchronize on when modifying the state
     */
    protected Object getStateLock() {
        return stateLock_;
    }

    /**
     * Force the menu to reevaulate which options are available. This will actually cause all prompts on the menu
     * to be reevaluated.
     */
    protected void reevaluateMenuImmediately() {
        try {
            // The visibility check runs on the Swing event thread, and the updater waits for it.
            // An updater therefore never has more than one evaluation queued.
            SwingUtilities.invokeAndWait(new Runnable() {
               @Override
                public void run() {
                   _modeProvider.get().getStationModel().getPromptActionModel().evaluateVisibility();
                }
            });
        } catch (InvocationTargetException | InterruptedException e) {
        }
    }

    /**
     * Convenience method to set the state. The state lock is held while the state is changed.
     * 
     * @param newState BrowserState
     */
    protected void setState(BrowserState newState) {
        synchronized (stateLock_) {
            state_ = newState;
        }
    }

    /**
     * Start the thread used to update the menu.
     */
    protected void startMenuUpdater() {
        // A still-running updater is told to exit before it is replaced, so at most one thread
        // keeps looping.
        if ((menuUpdateThread_ != null) && menuUpdateThread_.isAlive()) {
            menuUpdateThread_._exiting = true;
            menuUpdateThread_.interrupt();
        }

        if (menuUpdater_) {
            menuUpdateThread_ = new MenuUpdateThread();
            menuUpdateThread_.start();
        }
    }

    /**
     * Stop the thread used to update the menu.
     */
    protected void stopMenuUpdater() {
        // This only raises the flag. The thread sees it after its current sleep and one more
        // evaluation, so the menu can be reevaluated once more within about a second.
        if ((menuUpdateThread_ != null) && menuUpdateThread_.isAlive()) {
            menuUpdateThread_._exiting = true;
        }
    }

    /**
     * Verify the browser is closed, and throw an exception if it is not.
     */
    protected void verifyClosed() {
        if (getState() != BrowserState.CLOSED) {
            // The exception message is just the current state name, e.g. "ACTIVE".
            throw new IllegalStateException(getState() + ""); //$NON-NLS-1$
        }
    }

    /**
     * Verify the browser is not closed, and throw an exception if it is.
     */
    protected void verifyNotClosed() {
        if (getState() == BrowserState.CLOSED) {
            throw new IllegalStateException(getState() + ""); //$NON-NLS-1$
        }
    }


    /**
     * 
     * The MenuUpdateThread ensures the Xstore menu is constantly updated (evaluated) while the browser is active.
     * Only one MenuUpdateThread should exist at any given time.
     *
     */
    private class MenuUpdateThread
        extends Thread {
        volatile boolean _exiting = false;

        /**
         * This class exists just to handle background updates of the popup menu. This is needed to reevaluate when the
         * browser is active.
         */
        MenuUpdateThread() {
            // Names run JrexBrowserMenuUpdateThread-1, -2 and so on across all managers.
            super("JrexBrowserMenuUpdateThread-" + (++threadIndex_)); //$NON-NLS-1$
            // As a daemon, a left-running updater does not keep the JVM from exiting.
            setDaemon(true);
        }

        @Override
        public void run() {
            // An interrupt during sleep lands in the catch and the loop tests the flag again, so
            // only _exiting ends the thread.
            while (!_exiting) {
                try {
                    sleep(1000); // reevaluate the menu items every second
                    reevaluateMenuImmediately();
                } catch (Throwable t) {

                }
            }
        }
    }

}
