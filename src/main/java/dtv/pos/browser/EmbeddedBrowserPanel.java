/*
 * Hosts a browser, chosen by BrowserId name, inside a panel that can be placed in any view.
 * setBrowser records the name and URL, then in a UI task gets the shared manager, builds a fresh
 * host panel if the manager is CLOSED, activates it and navigates. addNotify and setVisible(true)
 * replay the last recorded name and URL. setVisible(false) force-closes the manager, so the next
 * show rebuilds it from scratch.
 */
package dtv.pos.browser;

import dtv.i18n.FormattableFactory;
import dtv.i18n.OutputContextType;
import dtv.pos.iframework.ui.IXstViewComponent;
import dtv.pos.ui.component.PosPanel;
import dtv.ui.UIResourceManager;
import dtv.ui.UIServices;
import dtv.ui.layout.BorderLayout;
import dtv.ui.swing.DtvPanel;
import dtv.util.temp.InjectionHammer;

import java.awt.Color;
import java.awt.Dimension;

import javax.inject.Inject;
import javax.swing.JComponent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class EmbeddedBrowserPanel
    extends DtvPanel
    implements IXstViewComponent {
    private static final long serialVersionUID = -1475820051381731221L;

    private static final Logger logger_ = LogManager.getLogger(EmbeddedBrowserPanel.class);

    // Common Panel Attributes
    protected static final Color PANEL_BACKGROUND_COLOR = UIResourceManager.getInstance().getRGBColor(
        "_colorCustomerDisplayTextPanelBackground"); //$NON-NLS-1$
    protected static final Color PANEL_BORDER_COLOR = UIResourceManager.getInstance().getRGBColor(
        "_colorCustomerDisplayTextPanelBorder"); //$NON-NLS-1$

    /**
     * A FormBrowserPanel used here only as a plain container; this class never gives it a model.
     */
    protected JComponent browserContainer_ = null;
    /**
     * The manager last obtained by setBrowser, used later by setVisible(false) to close it.
     */
    protected IBrowserManager browserMgr_ = null;

    protected String browserUrl_;
    protected String browserName_;
    @Inject
    private IBrowserProvider _browserProvider;

    public EmbeddedBrowserPanel() {
        super(DEFAULT_ID);
        // Injection is forced on this instance so _browserProvider is available although the panel
        // is built with new.
        InjectionHammer.forceAtInjectProcessing(this);
        setOpaque(true);
        setBackground(PANEL_BACKGROUND_COLOR);
        setLayout(new BorderLayout());

        // The browser container is kept visible and repainted normally, while the outer panel
        // ignores repaints.
        browserContainer_ = new FormBrowserPanel();
        browserContainer_.setVisible(true);
        browserContainer_.setFocusable(false);
        browserContainer_.setIgnoreRepaint(false);

        setFocusable(false);
        setIgnoreRepaint(true);
        add(browserContainer_, "Center");
    }

    @Override
    public void addNotify() {
        super.addNotify();
        // The browser is rebuilt when the panel is added to a parent, but only after setBrowser
        // has recorded both a name and a URL.
        if (browserName_ != null && browserUrl_ != null) {
            setBrowser(browserName_, browserUrl_);
        }
    }

    public JComponent getDisplayComponent() {
        return null;
    }

    public JComponent getFocusComponent() {
        return this;
    }

    public void setBrowser(final String argName, final String argUrl) {
        browserName_ = argName;
        browserUrl_ = argUrl;
        UIServices.invoke(new Runnable() {
            @Override
            public void run() {
                // obtain the browser manager
                try {
                    // The name must equal a BrowserId constant; an unknown name makes valueOf
                    // throw IllegalArgumentException, which the BrowserException catch does not
                    // handle.
                    browserMgr_ = _browserProvider.getBrowser(BrowserId.valueOf(argName));
                    // An already open manager is reused as it is; only a CLOSED one gets a new
                    // host panel and a fresh init.
                    if (browserMgr_.getState() == BrowserState.CLOSED) {
                        browserContainer_.removeAll();

                        browserContainer_.setPreferredSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));

                        // Set the container layout before the browser is added
                        browserContainer_.setLayout(new BorderLayout());

                        PosPanel panel = new PosPanel();
                        browserContainer_.add(panel, "Center");
                        browserMgr_.init(panel);
                    }
                    browserMgr_.activate();
                } catch (BrowserException ex) {
                    logger_.error("Error loading browser.", ex); //$NON-NLS-1$
                    return;
                }
                // The URL goes through a simple formattable rendered for the LOG context before
                // the browser navigates to it.
                String url = FormattableFactory.getInstance().getSimpleFormattable(argUrl).toString(OutputContextType.LOG);
                browserMgr_.navigate(url);
            }
        });
    }

    /* (non-Javadoc)
     * @see java.awt.Component#setVisible(boolean)
     */
    @Override
    public void setVisible(boolean argAFlag) {
        if (argAFlag) {
            if (browserName_ != null && browserUrl_ != null) {
                setBrowser(browserName_, browserUrl_);
            }
        } else if (!argAFlag) {
            UIServices.invoke(new Runnable() {
                @Override
                public void run() {
                    // A forced close puts the manager into CLOSED, so the next setVisible(true) or
                    // addNotify takes the rebuild path in setBrowser.
                    if (browserMgr_ != null && browserMgr_.getState() != BrowserState.CLOSED) {
                        browserMgr_.close(true);
                    }

                    repaint();
                }
            });
        }
        // The superclass visibility change happens right away, before the queued close or rebuild
        // task has run.
        super.setVisible(argAFlag);

    }
}
