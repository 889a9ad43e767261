package dtv.pos.browser;

import java.awt.Component;
import java.awt.Container;

/**
 * A browser shown in the screens. Its operations may throw {@link BrowserException}.
 */
public interface IBrowserManager {

    /**
     * Makes the browser the active one.
     */
    void activate();

    /**
     * @return the state of the browser
     */
    BrowserState getState();

    /**
     * Hides the browser.
     */
    void hide();

    /**
     * Shows the browser, if active.
     */
    void show();

    /**
     * Goes to the page before.
     */
    void back();

    /**
     * Goes to the page after.
     */
    void forward();

    /**
     * @param argForce true to close the browser for good, false to leave it inactive
     */
    void close(boolean argForce);

    /**
     * @return the address of the page shown
     */
    String getCurrentUrl();

    /**
     * Opens the browser in a container.
     *
     * @param argContainer the container
     * @return the container
     */
    Component init(Container argContainer);

    /**
     * Opens the browser in a container, as {@link #init(Container)}.
     *
     * @param argContainer the container
     * @param argWait whether the caller waits for the browser to be laid out (it is laid out on the UI thread)
     * @return the container
     */
    default Component init(Container argContainer, boolean argWait) {
        return init(argContainer);
    }

    /**
     * @return true when there is a page before
     */
    boolean isBackEnabled();

    /**
     * @return true when there is a page after
     */
    boolean isForwardEnabled();

    /**
     * @param argUrl the address of a page, or empty for the default page
     */
    void navigate(String argUrl);

    /**
     * Loads the page again.
     */
    void refresh();

    /**
     * Stops loading the page.
     */
    void stop();
}
