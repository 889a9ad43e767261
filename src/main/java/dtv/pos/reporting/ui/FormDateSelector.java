package dtv.pos.reporting.ui;

import dtv.pos.framework.form.component.AbstractFormComponent;
import dtv.pos.framework.reporting.fill.AbsoluteDtvDate;
import dtv.pos.iframework.type.IDtvDate;
import dtv.pos.iframework.ui.model.IFormModel;

import java.util.Date;

import javax.swing.JComponent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Form-aware {@link dtv.pos.iframework.form.component.IFormComponent}
 * implementation that can create absolute dates back to a form model.
 * @see dtv.pos.reporting.ui.DateSelector
 */
@SuppressWarnings("serial")
public class FormDateSelector<T extends IFormModel> extends AbstractFormComponent<T>
                implements DateSelector.IChangeListener {
    private static final Logger logger_ = LogManager.getLogger(FormDateSelector.class);
    private final DateSelector selector_ = new DateSelector();

    /**
     * Creates a new FormDateSelector object.
     */
    public FormDateSelector() {
        super();
        // Registering as listener lets every edit in the selector be pushed into the form model.
        selector_.addChangeListener(this);
        setComponent(selector_.getDisplayComponent());
    }

    /**
     * Get the {@link javax.swing.JComponent} to which application focus should
     * be assigned.
     * @return Focus component, unless absent or not focusable, in which case
     *         null is returned.
     */
    @Override
    public JComponent getFocusComponent() {
        return selector_.getFocusComponent();
    }

    /**
     * Handle change events from the date selector.
     * @param argEvent Change event
     */
    @Override
    public void valueChanged(DateSelector.ChangeEvent argEvent) {
        if (logger_.isDebugEnabled()) {
            logger_.debug("state change " + argEvent);
        }
        try {
            // The edit is committed first so that getComponentValue reads the new date. A failure
            // is logged and the model keeps its previous value.
            selector_.commitEdit();
            updateModelValue();
        } catch (Exception ex) {
            logger_.error("CAUGHT EXCEPTION", ex);
        }
    }

    /**
     * Get the value from the date selector.
     * @return Currently associated date.
     */
    @Override
    protected Object getComponentValue() {
        return selector_.getDate();
    }

    /**
     * Set the value for the date selector.
     * @param argNewValue New date.
     */
    @Override
    protected void setComponentValue(Object argNewValue) {
        IDtvDate date;
        // A plain Date is wrapped as an absolute date. Null fails the instanceof test and reaches
        // the selector as null.
        if (argNewValue instanceof Date) {
            date = new AbsoluteDtvDate((Date) argNewValue);
        } else {
            // Any value that is neither a Date nor an IDtvDate throws a ClassCastException.
            date = (IDtvDate) argNewValue;
        }
        selector_.setDate(date);
    }
}
