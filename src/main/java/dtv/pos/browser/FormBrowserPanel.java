/*
 * Shows a browser inside a form. When a form model is bound, its edit model is read as a
 * BrowserModel. The chosen browser manager is opened into this panel if it is CLOSED, and then
 * activated. It navigates to the model's URL only when navigate-on-set is enabled. The browser
 * work runs in a UI task, and BrowserException failures are logged rather than thrown to the form.
 */
package dtv.pos.browser;

import dtv.pos.framework.ui.config.ResolvedFieldConfig;
import dtv.pos.iframework.form.component.IFormComponent;
import dtv.pos.iframework.form.config.IFormComponentConfig;
import dtv.pos.iframework.ui.model.IFormModel;
import dtv.pos.ui.component.PosFormPanel;
import dtv.pos.ui.component.PosPanel;
import dtv.ui.UIServices;
import dtv.util.temp.InjectionHammer;

import java.awt.BorderLayout;
import java.awt.Dimension;

import javax.inject.Inject;
import javax.swing.JComponent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Form panel containing a browser
 *
 *
 * @param <T> type of form model bound to this component
 */
public class FormBrowserPanel<T extends IFormModel>
    extends PosFormPanel
    implements IFormComponent<T> {

    private static final Logger LOG = LogManager.getLogger(FormBrowserPanel.class);

    private static final long serialVersionUID = 1L;

    /**
     * Replaced on each non-null setModel; the queued task reads this field when it runs, not when
     * setModel was called.
     */
    BrowserModel bModel_;

    @Inject
    private IBrowserProvider _browserProvider;

    /**
     * Construct a FormBrowserPanel
     *
     */
    public FormBrowserPanel() {
        // Forces injection so _browserProvider is available for setModel.
        InjectionHammer.forceAtInjectProcessing(this);
    }

    public IFormComponentConfig getConfig() {
        return null;
    }

    public JComponent getContainer() {
        return getDisplayComponent();
    }

    public JComponent getDisplayComponent() {
        return this;
    }

    public JComponent getFocusComponent() {
        return null;
    }

    public void init(ResolvedFieldConfig argFieldDef) {
    }

    public void init(IFormComponentConfig argCfg) {
    }

    public void setConfig(IFormComponentConfig newValue) {
    }

    /*
     *  (non-Javadoc)
     * @see dtv.pos.iframework.form.component.IFormComponent#setModel(dtv.pos.iframework.ui.model.IFormModel)
     */
	@Override
	public void setModel(T argModel) {
    	// A null model is ignored, and the panel keeps whatever browser it already shows.
    	if( argModel != null){
    		// The form's edit model must be a BrowserModel, or this cast throws ClassCastException
    		// before any UI work is queued.
    		bModel_ = (BrowserModel) argModel.getEditModel();
            UIServices.invoke(new Runnable() {
                @Override
                public void run() {
                    // obtain the browser manager
                    try {
                        IBrowserManager bm = _browserProvider.getBrowser(bModel_.getBrowserId());
                        // An open manager is reused as it is; only a CLOSED one has this panel
                        // cleared and a new host panel built.
                        if (bm.getState() == BrowserState.CLOSED) {
                            removeAll();
                            setPreferredSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));

                            // Set the container layout before the browser is added
                            setLayout(new BorderLayout());

                            PosPanel panel = new PosPanel();
                            add(panel, BorderLayout.CENTER);
                            bm.init(panel, true);
                        }
                        bm.activate();
                        // With navigate-on-set turned off, the browser is activated but stays on
                        // its current page.
                        if (bModel_.isNavigateOnSet()) {
                            bm.navigate(bModel_.getUrl());
                        }
                    } catch (BrowserException ex) {
                        // Only BrowserException is caught and logged; other runtime exceptions
                        // leave the task uncaught.
                        LOG.catching(ex);
                    }
                }
            });
    	}
    }

}
