package dtv.pos.reporting.ui;

import dtv.pos.framework.form.component.AbstractFormComponent;
import dtv.pos.iframework.type.IDtvDateRange;
import dtv.pos.iframework.ui.model.IFormModel;

import javax.swing.JComponent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Form-aware {@link dtv.pos.iframework.form.component.IFormComponent}
 * implementation that can query from/to date range inputs back to a form model.
 * @see dtv.pos.reporting.ui.DateRangeSelector
 */
@SuppressWarnings("serial")
public class FormDateRangeSelector<T extends IFormModel> extends AbstractFormComponent<T> implements
        DateRangeSelector.IChangeListener {
    /**
     * Log utility.
     */
    private static final Logger logger_ = LogManager.getLogger(FormDateRangeSelector.class);
    /**
     * DateRangeSelector which is wrapped by this class.
     */
    private final DateRangeSelector selector_ = new DateRangeSelector();

    /**
     * Creates a new FormDateRangeSelector object.
     */
    public FormDateRangeSelector() {
        // Registering as listener lets every edit in the selector be pushed into the form model.
        selector_.addChangeListener(this);
        setComponent(selector_.getDisplayComponent());
    }

    /**
     * Get the {@link javax.swing.JComponent} to which application focus should
     * be assigned.
     * @return Focus component, unless absent or not focusable, in which case
     * null is returned.
     */
    public JComponent getFocusComponent() {
        return selector_.getFocusComponent();
    }

    /**
     * Handle change events from the date range selector.
     * @param argEvent Change event
     */
    @Override
    public void valueChanged(DateRangeSelector.ChangeEvent argEvent) {
        if (logger_.isDebugEnabled()) {
            logger_.debug("state change " + argEvent);
        }
        try {
            // The edit is committed first so that getComponentValue reads the new range. A failure
            // is logged and the model keeps its previous value.
            selector_.commitEdit();
            updateModelValue();
        } catch (Exception ex) {
            logger_.error("CAUGHT EXCEPTION", ex);
        }
    }

    /**
     * Get the value from the date range selector.
     * @return Currently associated date range.
     */
    @Override
    protected Object getComponentValue() {
        return selector_.getDateRange();
    }

    /**
     * Set the value for the date range selector.
     * @param argNewValue New date range.
     */
    @Override
    protected void setComponentValue(Object argNewValue) {
        // A null value passes through the cast. Any type other than IDtvDateRange throws a
        // ClassCastException.
        selector_.setDateRange((IDtvDateRange) argNewValue);
    }
}
