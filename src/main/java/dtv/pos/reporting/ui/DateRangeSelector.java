package dtv.pos.reporting.ui;

import dtv.i18n.FormattableFactory;
import dtv.i18n.IFormattable;
import dtv.i18n.OutputContextType;
import dtv.pos.framework.reporting.fill.AbsoluteDtvDateRange;
import dtv.pos.framework.reporting.fill.RelativeDtvDateRange;
import dtv.pos.framework.systemcycle.TransDateProvider;
import dtv.pos.framework.ui.component.XstViewComponentFactory;
import dtv.pos.iframework.type.IDtvDateRange;
import dtv.pos.iframework.ui.IXstViewComponent;
import dtv.pos.ui.component.PosTextField;
import dtv.pos.ui.text.TextFieldFormatterFactory;
import dtv.pos.ui.text.TextFieldFormatters;
import dtv.pos.ui.text.TextFieldInputType;
import dtv.ui.swing.DtvComboBox;
import dtv.util.temp.InjectionHammer;

import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.accessibility.Accessible;
import javax.accessibility.AccessibleContext;
import javax.accessibility.AccessibleRole;
import javax.inject.Inject;
import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * This is a single component that includes the combo box for selecting relative date ranges and a set of text fields
 * for describing an absolute date range.  This component can be used by itself to present a way to select a date
 * range.
 * <p/>
 * This component handles a variety of scenarios.  The primary scenario is to allow the latitude of having an absolute
 * date range or a single relative range selection.  It also handles properly setting and capturing selections of
 * either kind.
 * <p/>
 * This also provides an interface for listening for changes in the selected date range.
 */
public class DateRangeSelector extends JComponent implements IXstViewComponent,
        Accessible {

    /**
     * Release version for this class
     */
    private static final long serialVersionUID = 1L;

    /**
     * Logger for this class
     */
    private static final Logger logger_
            = LogManager.getLogger(DateRangeSelector.class);

    /* Caching information while editing */

    /**
     * Object representing combobox selection of absolute start & end dates.
     */
    private final Object ABSOLUTE_SELECTION;

    /* Components */

    /**
     * Component to focus in on when calling requestFocus()
     */
    private final JComponent focusComponent_;

    /**
     * Combo box for list of possible date selections
     */
    private final DtvComboBox combo_;

    /**
     * Text field for starting date of custom date selection
     */
    private final PosTextField startDateField_;

    /**
     * Text field for ending date of custom date selection
     */
    private final PosTextField endDateField_;

    /* Behavioral state values */

    /**
     * Flag indicating if we already updating components due to an internal change.
     */
    private boolean isUpdating_ = false;

    /**
     * Flag indicating if we are already in the middle of notifying listeners of a change.
     */
    private boolean isNotifying_ = false;

    @Inject
    private FormattableFactory _formattables;
    @Inject
    private TransDateProvider _transDateProvider;

    /**
     * DocumentListener to hear about changes in the the text fields so we can rebroadcast them
     */
    private final DocumentListener textFieldListener_ = new DocumentListener() {

        @Override
        public void changedUpdate(DocumentEvent e) {
            notifyListeners();
        }

        @Override
        public void insertUpdate(DocumentEvent e) {
            notifyListeners();
        }

        @Override
        public void removeUpdate(DocumentEvent e) {
            notifyListeners();
        }
    };

    /**
     * ChangeEvent instance broadcast to listeners
     */
    private final ChangeEvent changeEvent_ = new ChangeEvent();

    /**
     * List of event listeners hearing changes to this component.
     */
    private final List<IChangeListener> listeners_ = new ArrayList<IChangeListener>();

    /**
     * Default constructor
     */
    public DateRangeSelector() {
        super();

        // Must run before anything below, because the ABSOLUTE_SELECTION initializer,
        // getStartDate() and getEndDate() all use the injected fields, which are null until this
        // call.
        InjectionHammer.forceAtInjectProcessing(this);

        // Three rows, filled in the order they are added: start field, end field, combo.
        setLayout(new GridLayout(3, 1));

        /* Prepare combo box with values */

        ABSOLUTE_SELECTION = new Object() {

            // Resolved once, when the selector is built; toString() then renders it for each
            // display.
            private final IFormattable ABSOLUTE_DATE_TEXT = _formattables
                    .getTranslatable("_dateSelectionAbsoluteDate");

            @Override
            public String toString() {
                return ABSOLUTE_DATE_TEXT.toString(OutputContextType.VIEW);
            }
        };

        combo_ = new DtvComboBox();
        combo_.addItemListener(new ComboBoxListener());

        // Index 0 is always ABSOLUTE_SELECTION and the relative ranges follow in getInstances()
        // order. clear() and setDateRange() select index 0 to mean "absolute".
        Object[] selections = RelativeDtvDateRange.getInstances();
        Object[] items = new Object[selections.length + 1];
        items[0] = ABSOLUTE_SELECTION;
        System.arraycopy(selections, 0, items, 1, selections.length);
        ComboBoxModel<Object> model = new DefaultComboBoxModel<Object>(items);
        combo_.setModel(model);
        combo_.setFocusable(true);
        combo_.getAccessibleContext()
                .setAccessibleName(_formattables.getSimpleFormattable("_rptDateRangeComboBox")
                .toString(OutputContextType.VIEW));

        /* Prepare date text fields */

        JFormattedTextField.AbstractFormatter formatter
                = TextFieldFormatterFactory.getInstance()
                .getFormatter(TextFieldInputType.DATE);

        TextFieldFormatters dateFormatters
                = new TextFieldFormatters(formatter, formatter);

        startDateField_ = XstViewComponentFactory.getInstance().createTextField().getTextFieldComponent();
        startDateField_.setFormatters(dateFormatters);
        // getStartDate() and getEndDate() are overridable but run here during construction. An
        // override therefore runs before any subclass fields are initialized.
        startDateField_.setValue(getStartDate());
        // The listener is attached after the initial value is set, so that value produces no
        // change notification.
        startDateField_.getDocument().addDocumentListener(textFieldListener_);
        startDateField_.getAccessibleContext()
                .setAccessibleName(_formattables.getSimpleFormattable("_rptDateRangeStartDate")
                .toString(OutputContextType.VIEW));

        endDateField_ = XstViewComponentFactory.getInstance().createTextField().getTextFieldComponent();
        endDateField_.setFormatters(dateFormatters);
        endDateField_.setValue(getEndDate());
        endDateField_.getDocument().addDocumentListener(textFieldListener_);
        endDateField_.getAccessibleContext()
                .setAccessibleName(_formattables.getSimpleFormattable("_rptDateRangeEndDate")
                .toString(OutputContextType.VIEW));


        /* Assemble component */

        add(startDateField_);
        add(endDateField_);
        add(combo_);

        // requestFocus() callers are directed to the start field. The component itself is made
        // unfocusable at the end of the constructor.
        focusComponent_ = startDateField_;

        /* Cleanup the UI state */

        selectionUpdated();

        /* Ensure the default focus is not on this component */
        setFocusable(false);
    }

    /**
     * Adds the specified listener to the list of those listening to changes in this component.
     *
     * @param argListener The IChangeListener to be notified of changes.
     */
    public void addChangeListener(IChangeListener argListener) {
        synchronized (listeners_) {
            listeners_.add(argListener);
        }
    }

    /**
     * Clear the UI selection back to its default values
     */
    public void clear() {
        // Selecting index 0 fires the combo listener only if the selection actually changes; the
        // field values are then reset to today.
        combo_.setSelectedIndex(0);
        startDateField_.setValue(getStartDate());
        endDateField_.setValue(getEndDate());
    }

    /**
     * Forces the underlying text fields to commit their input.
     *
     * @throws ParseException If the value cannot be parsed.
     */
    public void commitEdit() throws ParseException {
        startDateField_.commitEdit();
        endDateField_.commitEdit();
    }

    @Override
    public AccessibleContext getAccessibleContext() {
        if (accessibleContext == null) {
            accessibleContext = new XstoreAccessibleComponent();
        }
        return accessibleContext;
    }

    /**
     * Returns the currently selected date range
     *
     * @return the currently selected date range.
     */
    public IDtvDateRange getDateRange() {
        Object o = combo_.getModel().getSelectedItem();
        // Identity comparison against the sentinel; any other item is one of the
        // RelativeDtvDateRange instances from the model.
        if (o == ABSOLUTE_SELECTION) {

            Date end = null;
            Date start = null;

            // getValue() gives the last committed value, not unparsed typed text; call
            // commitEdit() first to pick up pending input. If the value is not a Date, the
            // exception is logged and the bound stays null.
            try {
                start = (Date) startDateField_.getValue();
            } catch (Exception ex) {
                logger_.error("CAUGHT EXCEPTION", ex);
            }

            try {
                end = (Date) endDateField_.getValue();
            } catch (Exception ex) {
                logger_.error("CAUGHT EXCEPTION", ex);
            }

            // Either bound may be null here when its field holds no usable value.
            return new AbsoluteDtvDateRange(start, end, _transDateProvider);

        } else {
            return (IDtvDateRange) o;
        }
    }

    /**
     * Returns the component which can be visibly rendered in a swing context.  In this
     * case this component itself is the display component
     *
     * @return This same component
     */
    public JComponent getDisplayComponent() {
        return this;
    }

    /**
     * Returns the text field where focus should be set when calling requestFocus().  For this
     * type of field it is the start date text field.
     *
     * @return the component to focus on when calling requestFocus().
     */
    public JComponent getFocusComponent() {
        return focusComponent_;
    }

    /**
     * Removes the specified listener from the list of those listening to changes in this
     * component.
     *
     * @param l The IChangeListener to remove.
     */
    public void removeChangeListener(IChangeListener l) {
        synchronized (listeners_) {
            listeners_.remove(l);
        }
    }

    /**
     * Sets the DtvDateRange display into the UI
     *
     * @param argRange New date range to display and select.
     */
    public void setDateRange(IDtvDateRange argRange) {
        /* If a relative range, then directly set combo */
        if (argRange instanceof RelativeDtvDateRange) {

            // Changing the selection fires the combo listener, which also writes the range's dates
            // into the fields. The explicit disabling covers the case where the item was already
            // selected and no event fires.
            combo_.setSelectedItem(argRange);
            startDateField_.setEnabled(false);
            endDateField_.setEnabled(false);

        } else {

            /* The option is an absolute date range */

            combo_.setSelectedIndex(0);

            /* Update the date fields if a range was given */
            if (argRange != null) {
                startDateField_.setValue(argRange.getStartDate());
                endDateField_.setValue(argRange.getEndDate());
            }
        }
    }

    @Override
    public void setFont(Font argFont) {
        // Only the child components receive the font; this component's own font is not changed.
        combo_.setFont(argFont);
        startDateField_.setFont(argFont);
        endDateField_.setFont(argFont);
    }

    /**
     * Sets the label of this component which is required by the screen design configuration
     *
     * @param argLabel The label to set
     */
    public void setLabel(IFormattable argLabel) {
        combo_.putClientProperty("COMPONENT_LABEL", argLabel.toString(OutputContextType.VIEW));

        // The field labels are looked up from keys derived from the label's raw data. For example,
        // data "abc" gives the keys "abc_start" and "abc_end".
        String startDateKey = argLabel.getUnformattedData().toString() + "_start";
        String endDateKey = argLabel.getUnformattedData().toString() + "_end";

        IFormattable startDate = _formattables.getSimpleFormattable(startDateKey);
        IFormattable endDate = _formattables.getSimpleFormattable(endDateKey);

        startDateField_.putClientProperty("COMPONENT_LABEL", startDate.toString(OutputContextType.VIEW));
        endDateField_.putClientProperty("COMPONENT_LABEL", endDate.toString(OutputContextType.VIEW));
    }

    /**
     * Convenience method for getting the current business date.
     *
     * @return the current business date.
     */
    protected Date getEndDate() {
        // Both defaults are the current business date, so the initial absolute range covers a
        // single day.
        return _transDateProvider.getDate();
    }

    /**
     * Convenience method for getting the current business date.
     *
     * @return the current business date.
     */
    protected Date getStartDate() {
        return _transDateProvider.getDate();
    }

    /**
     * Calls all the registered listener's valueChanged() method with the internal change
     * event.
     */
    protected void notifyListeners() {
        // Suppresses the document events caused by selectionUpdated() writing field values, so a
        // combo change produces one notification from the combo listener.
        if (isUpdating_) {
            return;
        }
        // Blocks re-entry when a listener's own reaction edits the fields.
        if (isNotifying_) {
            return;
        }

        isNotifying_ = true;
        try {
            synchronized (listeners_) {
                for (int i = 0; i < listeners_.size(); i++) {
                    IChangeListener l
                            = listeners_.get(i);
                    // The same ChangeEvent instance is passed on every notification.
                    l.valueChanged(changeEvent_);
                }
            }
        } finally {
            isNotifying_ = false;
        }
    }

    /**
     * Updates the state of the text field enabledness as well as ensuring the internal selection state is
     * properly mirrored in the UI.
     */
    void selectionUpdated() {
        // Guards against recursion when setting field values causes further selection updates.
        if (isUpdating_) {
            return;
        }

        isUpdating_ = true;
        try {
            Object o = combo_.getSelectedItem();
            if (o == ABSOLUTE_SELECTION) {
                startDateField_.setEnabled(true);
                endDateField_.setEnabled(true);
            } else {
                IDtvDateRange r = (IDtvDateRange) o;

                startDateField_.setEnabled(false);
                endDateField_.setEnabled(false);

                // Relative ranges are shown read-only: the fields display the computed dates but
                // stay disabled.
                startDateField_.setValue(r.getStartDate());
                endDateField_.setValue(r.getEndDate());
            }
        } finally {
            isUpdating_ = false;
        }
    }

    /**
     * Event for signaling a change in the DateRangeSelector component
     */
    public class ChangeEvent {

        public DateRangeSelector getSource() {
            return DateRangeSelector.this;
        }

    }

    /**
     * Interface for listening for a change (selection) in this component
     */
    public interface IChangeListener {

        public void valueChanged(ChangeEvent evt);
    }

    /**
     * Accessible context reporting this component as a panel.
     */
    protected class XstoreAccessibleComponent extends AccessibleJComponent {

        /**
         * Release version for this class
         */
        private static final long serialVersionUID = -2954917388453374299L;

        /**
         * Default constructor
         */
        protected XstoreAccessibleComponent() {
            super();
        }

        @Override
        public AccessibleRole getAccessibleRole() {
            return AccessibleRole.PANEL;
        }
    }

    /**
     * Class for capturing changes in the combo box state, notifying appropriate methods.
     */
    class ComboBoxListener implements ItemListener {

        @Override
        public void itemStateChanged(ItemEvent evt) {
            int stateChange = evt.getStateChange();
            // The combo fires DESELECTED for the old item and SELECTED for the new one; only the
            // latter is handled, so each change is processed once.
            boolean isDeselect = stateChange == ItemEvent.DESELECTED;

            /* We only want to track a new selection not unselection */
            if (isDeselect) {
                return;
            }

            /* Update the state to match new selection */
            selectionUpdated();

            /* Notify listeners of change */
            notifyListeners();
        }
    }
}
