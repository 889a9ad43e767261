package dtv.pos.reporting.ui;

import dtv.i18n.FormattableFactory;
import dtv.i18n.IFormattable;
import dtv.i18n.OutputContextType;
import dtv.pos.framework.reporting.fill.AbsoluteDtvDate;
import dtv.pos.framework.reporting.fill.RelativeDtvDate;
import dtv.pos.framework.systemcycle.TransDateProvider;
import dtv.pos.framework.ui.component.XstViewComponentFactory;
import dtv.pos.iframework.type.IDtvDate;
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

public class DateSelector extends JComponent implements IXstViewComponent,
        Accessible {

    /**
     * Release version for this class
     */
    private static final long serialVersionUID = 1L;

    /**
     * Logger for this class
     */
    private static final Logger logger_
            = LogManager.getLogger(DateSelector.class);

    /* Caching information while editing */

    /**
     * Object representing combobox selection of a single date.
     */
    private final Object ABSOLUTE_SELECTION;

    /* Components */

    /**
     * Component to focus in on when calling requestFocus()
     */
    private final JComponent focusComponent_;
    @Inject
    private FormattableFactory _formattables;
    /**
     * Combo box for list of possible dates
     */
    private final DtvComboBox combo_;
    /**
     * Text field for starting date of custom date selection
     */
    private final PosTextField startDateField_;

    /* Behavioral state values */
    /**
     * Flag indicating if we already updating components due to an internal change.
     */
    private boolean isUpdating_ = false;
    /**
     * Flag indicating if we are already in the middle of notifying listeners of a change.
     */
    private boolean isNotifying_ = false;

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
    @Inject
    private TransDateProvider _transDateProvider;

    /**
     * Default constructor
     */
    public DateSelector() {
        super();

        // Must run before the ABSOLUTE_SELECTION initializer and the initial setValue(), which
        // both use injected fields that are null until this call.
        InjectionHammer.forceAtInjectProcessing(this);

        setLayout(new GridLayout(3, 1));

        /* Prepare combo box with values */

        ABSOLUTE_SELECTION = new Object() {

            private final IFormattable ABSOLUTE_DATE_TEXT = _formattables
                    .getTranslatable("_dateSelectionAbsoluteDate");

            @Override
            public String toString() {
                return ABSOLUTE_DATE_TEXT.toString(OutputContextType.VIEW);
            }
        };

        combo_ = new DtvComboBox();
        combo_.addItemListener(new ComboBoxListener());

        // Index 0 is always ABSOLUTE_SELECTION and the relative dates follow in getInstances()
        // order. clear() and setDate() select index 0 to mean "absolute".
        Object[] selections = RelativeDtvDate.getInstances();
        Object[] items = new Object[selections.length + 1];
        items[0] = ABSOLUTE_SELECTION;
        System.arraycopy(selections, 0, items, 1, selections.length);
        ComboBoxModel<Object> model = new DefaultComboBoxModel<Object>(items);
        combo_.setModel(model);
        combo_.setFocusable(true);
        combo_.getAccessibleContext()
                .setAccessibleName(_formattables.getSimpleFormattable("_rptDateComboBox")
                .toString(OutputContextType.VIEW));

        /* Prepare date text fields */

        JFormattedTextField.AbstractFormatter formatter
                = TextFieldFormatterFactory.getInstance()
                .getFormatter(TextFieldInputType.DATE);

        TextFieldFormatters dateFormatters
                = new TextFieldFormatters(formatter, formatter);

        startDateField_ = XstViewComponentFactory.getInstance().createTextField().getTextFieldComponent();
        startDateField_.setFormatters(dateFormatters);
        // The listener is attached after the initial value is set, so that value produces no
        // change notification.
        startDateField_.setValue(_transDateProvider.getDate());
        startDateField_.getDocument().addDocumentListener(textFieldListener_);
        startDateField_.getAccessibleContext()
                .setAccessibleName(_formattables.getSimpleFormattable("_commonDate")
                .toString(OutputContextType.VIEW));

        /* Assemble component */
        add(startDateField_);
        add(combo_);

        focusComponent_ = startDateField_;

        /* Cleanup the UI state */

        selectionUpdated();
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
        // Fires the combo listener only if the selection actually changes; the field is then reset
        // to the business date.
        combo_.setSelectedIndex(0);
        startDateField_.setValue(_transDateProvider.getDate());
    }

    /**
     * Forces the underlying text fields to commit their input.
     *
     * @throws ParseException If the value cannot be parsed.
     */
    public void commitEdit() throws ParseException {
        startDateField_.commitEdit();
    }

    @Override
    public AccessibleContext getAccessibleContext() {
        if (accessibleContext == null) {
            accessibleContext = new XstoreAccessibleComponent();
        }
        return accessibleContext;
    }

    /**
     * Returns the currently selected date
     *
     * @return The currently selected date.
     */
    public IDtvDate getDate() {
        Object o = combo_.getModel().getSelectedItem();
        // Identity comparison against the sentinel; any other item is one of the RelativeDtvDate
        // instances from the model.
        if (o == ABSOLUTE_SELECTION) {

            Date start = null;

            // getValue() gives the last committed value; call commitEdit() first to pick up typed
            // text. If the value is not a Date, the exception is logged and the date stays null.
            try {
                start = (Date) startDateField_.getValue();
            } catch (Exception ex) {
                logger_.error("CAUGHT EXCEPTION", ex);
            }

            // The date passed here may be null when the field holds no usable value.
            return new AbsoluteDtvDate(start);

        } else {
            return (IDtvDate) o;
        }
    }

    /* (non-Javadoc)
     * @see dtv.pos.iframework.ui.IXstViewComponent#getDisplayComponent()
     */
    public JComponent getDisplayComponent() {
        return this;
    }

    /* (non-Javadoc)
     * @see dtv.pos.iframework.ui.IXstViewComponent#getFocusComponent()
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
     * Sets the Date display into the UI
     *
     * @param argValue New date to select/display.
     */
    public void setDate(IDtvDate argValue) {
        /* If a relative date, then directly set combo */
        if (argValue instanceof RelativeDtvDate) {
            // The combo listener fills the field from the relative date when the selection
            // changes. The explicit disable covers an item that was already selected.
            combo_.setSelectedItem(argValue);
            startDateField_.setEnabled(false);
        } else if (argValue instanceof AbsoluteDtvDate) {
            // Selecting index 0 makes the field editable again through the combo listener, if the
            // selection changed.
            combo_.setSelectedIndex(0);

            /* We should try and update the date fields if given */
            startDateField_.setValue(argValue.getDate());
        } else if (argValue != null) {
            // An IDtvDate of any other type only updates the field and leaves the combo selection
            // unchanged. A null argument changes nothing.
            startDateField_.setValue(argValue.getDate());
        }
    }

    /*
     * Sets the font of the combo box and the date text field.
     */
    @Override
    public void setFont(Font argFont) {
        // Only the children receive the font; this component's own font is not changed.
        combo_.setFont(argFont);
        startDateField_.setFont(argFont);
    }

    /**
     * Sets the label of this component which is required by the screen design configuration
     *
     * @param argLabel The label to set
     */
    public void setLabel(IFormattable argLabel) {
        // The label is attached to the text field, not the combo box.
        startDateField_.putClientProperty("COMPONENT_LABEL", argLabel.toString(OutputContextType.VIEW));
    }

    /**
     * Calls all the registered listener's valueChanged() method with the internal change
     * event.
     */
    protected void notifyListeners() {
        // Suppresses the document events caused by selectionUpdated() writing the field value, so
        // a combo change produces one notification from the combo listener.
        if (isUpdating_) {
            return;
        }
        // Blocks re-entry when a listener's own reaction edits the field.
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
        // Guards against recursion when setting the field value causes further selection updates.
        if (isUpdating_) {
            return;
        }

        isUpdating_ = true;
        try {
            Object o = combo_.getSelectedItem();
            if (o == ABSOLUTE_SELECTION) {
                startDateField_.setEnabled(true);
            } else {
                IDtvDate r = (IDtvDate) o;

                startDateField_.setEnabled(false);
                // Relative dates are shown read-only: the field displays the computed date but
                // stays disabled.
                startDateField_.setValue(r.getDate());
            }
        } finally {
            isUpdating_ = false;
        }
    }

    /**
     * Event for signaling a change in the DateSelector component
     */
    public class ChangeEvent {

        public DateSelector getSource() {
            return DateSelector.this;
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
