/*
 * Embeds a DJ Native Swing JWebBrowser in a caller-supplied Swing container and drives it through
 * the BrowserManager state machine: init builds the browser when the state is CLOSED, activate and
 * show make it ACTIVE and visible, and close either marks it INACTIVE or tears it down. Most
 * operations check the state on the calling thread and then queue the real browser work through
 * changeUI, so exceptions raised inside those tasks surface on the UI side, not to the caller. The
 * browser listener turns page commands into Xstore actions fired through the mode controller's
 * event router. It also lets registered custom protocol handlers take over navigation, and it
 * blocks popup windows.
 */
package dtv.pos.browser;

import chrriis.dj.nativeswing.NativeSwing;
import chrriis.dj.nativeswing.swtimpl.NSPanelComponent;
import chrriis.dj.nativeswing.swtimpl.NativeInterface;
import chrriis.dj.nativeswing.swtimpl.components.JWebBrowser;
import chrriis.dj.nativeswing.swtimpl.components.WebBrowserAdapter;
import chrriis.dj.nativeswing.swtimpl.components.WebBrowserCommandEvent;
import chrriis.dj.nativeswing.swtimpl.components.WebBrowserEvent;
import chrriis.dj.nativeswing.swtimpl.components.WebBrowserNavigationEvent;
import chrriis.dj.nativeswing.swtimpl.components.WebBrowserWindowWillOpenEvent;

import dtv.pos.common.IExternalAppHandler;
import dtv.pos.common.IExternalAppHandlerLocator;
import dtv.pos.iframework.IModeController;
import dtv.pos.iframework.action.IXstAction;
import dtv.util.StringUtils;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.io.IOException;
import java.net.URL;
import java.util.Map;
import java.util.StringTokenizer;

import javax.inject.Inject;
import javax.inject.Provider;
import javax.swing.JComponent;

import oracle.retail.xstore.util.util.ExternalAppUtil;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Browser implementation using DJ JWebBrowser.
 */
public class DjBrowserManager extends BrowserManager {

    /**
     * Used to report ignored command parameters, unknown commands and failures while closing.
     */
    private static final Logger _logger = LogManager.getLogger(DjBrowserManager.class);

    /**
     * Set by init and cleared by forceClose, so it is non-null only between those two calls.
     */
    private JWebBrowser _webBrowser;
    /**
     * The container passed to init, which must be a JComponent; it is also cleared by forceClose.
     */
    private JComponent _container;

    /**
     * Maps an upper-cased page command name to the handler that turns its parameters into an
     * action.
     */
    @Inject
    private IExternalAppHandlerLocator _externalAppHandlerLocator;

    /**
     * Looked up on each command, so the event router is taken from the current mode controller.
     */
    @Inject
    private Provider<IModeController> _modeController;

    /*
     * (non-Javadoc)
     * 
     * @see dtv.pos.browser.IBrowserManager#activate()
     */
    @Override
    public void activate() {
        // The state becomes ACTIVE only when the queued task runs, so show or hide called right
        // after activate may still see the earlier state.
        changeUI(new Runnable() {
            @Override
            public void run() {
                startMenuUpdater();
                setState(BrowserState.ACTIVE);
            }
        });
    }

    /*
     * (non-Javadoc)
     * 
     * @see dtv.pos.browser.IBrowserManager#back()
     */
    @Override
    public void back() throws BrowserException {
        // Checked on the calling thread before anything is queued, so a CLOSED browser fails at
        // once with IllegalStateException.
        verifyNotClosed();
        changeUI(new Runnable() {
            @Override
            public void run() {
                try {
                    _webBrowser.navigateBack();
                } catch (Exception ex) {
                    // Thrown inside the UI task, so it reaches the UI executor rather than the
                    // caller of back.
                    throw new BrowserException(ex);
                }
            }
        });
    }

    /*
     * (non-Javadoc)
     * 
     * @see dtv.pos.browser.IBrowserManager#close(boolean)
     */
    @Override
    public void close(boolean argForce) throws BrowserException {
        // The menu updater is flagged to stop in both cases, so it stops reevaluating the menu
        // once the browser is closed or inactive.
        stopMenuUpdater();
        if (!argForce) {
            // A soft close keeps the native browser and container, so a later activate can reuse
            // them without calling init again.
            setState(BrowserState.INACTIVE);
        } else {
            // A forced close disposes the native peer and resets the state to CLOSED, which is the
            // only state in which init can run again.
            forceClose();
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see dtv.pos.browser.IBrowserManager#forward()
     */
    @Override
    public void forward() throws BrowserException {
        // Same pattern as back: the state check is synchronous, and the navigation is queued and
        // wrapped on failure.
        verifyNotClosed();
        changeUI(new Runnable() {
            @Override
            public void run() {
                try {
                    _webBrowser.navigateForward();
                } catch (Exception ex) {
                    throw new BrowserException(ex);
                }
            }
        });
    }

    /*
     * (non-Javadoc)
     * 
     * @see dtv.pos.browser.IBrowserManager#getCurrentUrl()
     */
    @Override
    public String getCurrentUrl() throws BrowserException {
        // Unlike the navigation methods, this reads the browser directly on the calling thread, so
        // failures reach the caller as BrowserException.
        verifyNotClosed();
        try {
            return _webBrowser.getResourceLocation();
        } catch (Exception ex) {
            throw new BrowserException(ex);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see dtv.pos.browser.IBrowserManager#hide()
     */
    @Override
    public void hide() {
        // Only hide when it is Active
        if (BrowserState.ACTIVE.equals(getState())) {
            // The container is hidden and the menu updater stopped in one queued task, so they
            // change together.
            changeUI(new Runnable() {
                @Override
                public void run() {

                    _container.setVisible(false);
                    stopMenuUpdater();
                }
            });
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see dtv.pos.browser.IBrowserManager#init(java.awt.Container)
     */
    @Override
    public Component init(Container argContainer) throws BrowserException {
        // init may only run on a CLOSED manager, so a second init without a forced close throws
        // IllegalStateException.
        verifyClosed();
        // Read the custom protocol handler packages configured for the JVM
        String customProtocolProperty = System.getProperty("java.protocol.handler.pkgs", null);

        // The DJ native layer is initialized and its interface opened before the JWebBrowser is
        // constructed.
        NativeSwing.initialize();
        NativeInterface.open();
        // The destroyOnFinalization option is passed when the browser is created.
        _webBrowser = new JWebBrowser(NSPanelComponent.destroyOnFinalization());
        // All browser chrome is hidden and focus is refused, so only page content is shown and the
        // POS keeps keyboard focus.
        _webBrowser.setFocusable(false);
        _webBrowser.setButtonBarVisible(false);
        _webBrowser.setLocationBarVisible(false);
        _webBrowser.setMenuBarVisible(false);
        _webBrowser.setStatusBarVisible(false);
        // JavaScript is turned on, so scripts in loaded pages can run.
        _webBrowser.setJavascriptEnabled(true);
        _webBrowser.addWebBrowserListener(new WebBrowserAdapter() {
            @Override
            public void commandReceived(WebBrowserCommandEvent argE) {
                try {
                    // Command names are upper-cased before lookup, so "print" and "PRINT" find the
                    // same handler; a null handler means the command is silently ignored.
                    IExternalAppHandler handler = _externalAppHandlerLocator.getExternalAppHandler(argE.getCommand()
                        .toUpperCase());
                    if (handler != null) {
                        // String parameters are joined with "&" after stripping single quotes.
                        // Other types are skipped with a warning. For example, "a=1" and "b='x'"
                        // become "a=1&b=x".
                        StringBuilder builder = new StringBuilder();
                        for (Object obj : argE.getParameters()) {
                            if (obj instanceof String) {
                                // filter out single quotes from the parameters
                                builder.append(obj.toString().replace("\'", ""));
                                builder.append("&");
                            } else {
                                _logger.warn("Ignored the unsupported parameter of type " + obj.getClass());
                            }
                        }
                        // remove the trailing extra & character
                        builder.setLength(Math.max(0, builder.length() - 1));
                        Map<String, String> paramMap = ExternalAppUtil.extractParameters(builder.toString());
                        IXstAction action = handler.convertExternalDataToXstAction(paramMap);
                        // The handler's action is fired through the current mode controller's
                        // event router.
                        _modeController.get().getEventRouter().fireEvent(action);
                    }
                } catch (Exception ex) {
                    // Any failure during lookup, parsing or dispatch ends here, and the event is
                    // passed to the default adapter handling.
                    _logger.warn("Unknown command type " + argE.getCommand() + ". Allowing it to be handled by the browser.");
                    super.commandReceived(argE);
                }
            }

            @Override
            public void locationChanging(WebBrowserNavigationEvent argE) {
                try {
                    // A location that cannot be parsed as a URL throws MalformedURLException, an
                    // IOException, and falls through to the default handling below.
                    URL redirectUrl = new URL(argE.getNewResourceLocation());
                    String protocol = redirectUrl.getProtocol();
                    if (customProtocolProperty != null) {
                        StringTokenizer customProtocolTokenizer = new StringTokenizer(customProtocolProperty, "|");
                        while (customProtocolTokenizer.hasMoreTokens()) {
                            String className = customProtocolTokenizer.nextToken().trim() + "." + protocol + ".Handler";
                            try {
                                Class.forName(className);
                                // When a matching handler class loads, the connection is opened
                                // through Java's URL handling and the event is consumed, so the
                                // browser does not navigate itself.
                                redirectUrl.openConnection();
                                argE.consume();
                            } catch (ClassNotFoundException cnfe) {
                                // do nothing
                            }
                        }
                    } else {
                        // With no custom handler packages configured, navigation takes the default
                        // adapter path; when packages are configured but none match, the event is
                        // neither consumed nor passed to the default.
                        super.locationChanging(argE);
                    }
                } catch (IOException ioe) {
                    super.locationChanging(argE);
                }
            }

            @Override
            public void statusChanged(WebBrowserEvent argE) {
                super.statusChanged(argE);
            }

            // Disallow popup windows
            public void windowWillOpen(WebBrowserWindowWillOpenEvent argE) {
                // Consuming the event stops any new browser window from opening.
                argE.consume();
            }
        });
        // A container that is not a JComponent fails here with ClassCastException, after the
        // native browser has already been created.
        _container = (JComponent) argContainer;

        // INITIALIZING is set on the calling thread; INITIALIZED follows only when the queued
        // layout task runs.
        setState(BrowserState.INITIALIZING);
        // The true flag is passed to changeUI, which hands the task to the UI executor the same
        // way whatever the flag, so init can return before the browser is added.
        changeUI(new Runnable() {
                @Override
                public void run() {
                    _container.setLayout(new BorderLayout());
                    _container.add(_webBrowser, BorderLayout.CENTER);
                    _container.revalidate();
                    // A maximal preferred size lets the browser grow to fill whatever space the
                    // parent layout gives it.
                    _container.setPreferredSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
                    setState(BrowserState.INITIALIZED);
                }
            }, true);
        return _container;
    }

    /*
     * (non-Javadoc)
     * 
     * @see dtv.pos.browser.IBrowserManager#isBackEnabled()
     */
    @Override
    public boolean isBackEnabled() {
        // Reported as enabled regardless of whether there is history to go back to.
        return true;
    }

    /*
     * (non-Javadoc)
     * 
     * @see dtv.pos.browser.IBrowserManager#isForwardEnabled()
     */
    @Override
    public boolean isForwardEnabled() {
        return true;
    }

    /*
     * (non-Javadoc)
     * 
     * @see dtv.pos.browser.IBrowserManager#navigate(java.lang.String)
     */
    @Override
    public void navigate( final String argUrl) throws BrowserException {
        verifyNotClosed();
        // A null or empty URL falls back to the bundled default page under the working directory's
        // res/html/browser folder.
        final String url = StringUtils.isEmpty(argUrl) ? DEFAULT_HTML : argUrl;
        changeUI(new Runnable() {
            @Override
            public void run() {
                try {
                    _webBrowser.navigate(url);
                } catch (Exception ex) {
                    throw new BrowserException(ex);
                }
            }
        });
    }

    /*
     * (non-Javadoc)
     * 
     * @see dtv.pos.browser.IBrowserManager#refresh()
     */
    @Override
    public void refresh() throws BrowserException {
        verifyNotClosed();
        changeUI(new Runnable() {
            @Override
            public void run() {
                try {
                    _webBrowser.reloadPage();
                } catch (Exception ex) {
                    throw new BrowserException(ex);
                }
            }
        });
    }

    /*
     * (non-Javadoc)
     * 
     * @see dtv.pos.browser.IBrowserManager#show()
     */
    @Override
    public void show() {
        // Only show when it has been made Active using activate();
        if (BrowserState.ACTIVE.equals(getState())) {
            // Nothing happens unless activate has already set ACTIVE.
            changeUI(new Runnable() {
                @Override
                public void run() {
                    _container.setVisible(true);
                    startMenuUpdater();
                }
            });
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see dtv.pos.browser.IBrowserManager#stop()
     */
    @Override
    public void stop() throws BrowserException {
        verifyNotClosed();
        changeUI(new Runnable() {
            @Override
            public void run() {
                try {
                    _webBrowser.stopLoading();
                } catch (Exception ex) {
                    throw new BrowserException(ex);
                }
            }
        });
    }

    /**
     * Forcibly close the browser by dismantling it from the Native Swing level.
     */
    private void forceClose() {
        // The whole teardown runs as one UI task, so the state check and the clearing of fields
        // happen on the UI side.
        changeUI(new Runnable() {
            @Override
            public void run() {
                // Closing an already CLOSED browser throws IllegalStateException inside the task,
                // on the UI side.
                verifyNotClosed(); // verify we are initialized

                try {
                    // close the browser at the Native Swing layer
                    if (_webBrowser != null) {
                        // A failure to dispose the native peer is logged, and the container is
                        // still emptied.
                        _webBrowser.disposeNativePeer();
                    }
                } catch (Exception ex) {
                    _logger.error("Caught exception disposing the browser", ex);
                }
                try {
                    // Remove all components from the container
                    _container.removeAll();
                } catch (Exception ex) {
                    _logger.error("Caught exception closing the browser", ex);
                } finally {
                    // The finally block runs even if removal fails, so fields are always cleared
                    // and the state reset to CLOSED, which allows init to run again.
                    _container = null;
                    _webBrowser = null;
                    setState(BrowserState.CLOSED);
                }
            }
        });
    }
}
