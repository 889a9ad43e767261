/*
 * Swing utility window that gathers replication criteria (start and end date, store, register and
 * a transaction id range), checks them, and hands them to a ReplicationWorker running on its own
 * thread. createInputFieldPanel builds the fields and replaces _dateFormat with the injected
 * DATE_MEDIUM pattern. getProcessAction then passes that pattern to ProcessAction, so an action
 * created before the panel keeps the default pattern instead. ProcessAction reads the fields
 * through the getters, fills a TransactionCriteria and reports progress through ProcessCallback.
 * ProcessCallback writes to the output area on the event thread and turns the Process button back
 * on once a report is marked complete.
 */
package dtv.pos.tools.transreplicate;

import dtv.i18n.FormatPatternFactory;
import dtv.i18n.FormattableFactory;
import dtv.i18n.FormatterFactory;
import dtv.i18n.FormatterType;
import dtv.i18n.OutputContextType;
import dtv.pos.tools.AbstractUtilityFrame;
import dtv.pos.ui.text.formatter.DtvDateFormatter;
import dtv.util.StringUtils;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.inject.Inject;
import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.GroupLayout;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * TransactionReplicatorFrame is a de facto controller for the UI
 *
 * */
public class TransactionReplicatorFrame extends AbstractUtilityFrame {

    private static final long serialVersionUID = -1018536543826151443L;
    private static final Logger _logger = LogManager.getLogger(TransactionReplicatorFrame.class);

    /**
     * Put in front of every validation message, including the text of date parse errors.
     */
    private static final String VALIDATION_ERROR_PREFIX = " * ";
    private static final String START_DATE_REQUIRED = VALIDATION_ERROR_PREFIX + "Start Date is required.";
    private static final String END_GREATER_THAN_START_REQUIRED = VALIDATION_ERROR_PREFIX
            + "Transaction ID End must be >= Transaction ID Start.";
    private static final String DATE_END_GREATER_THAN_START_REQUIRED = VALIDATION_ERROR_PREFIX
            + "End Date must be after Start Date.";
    private static final String INSTRUCTIONS = " Enter criteria for the transactions to queue for replication.";

    private JTextField _startDateField;
    private JFormattedTextField _endDateField;
    private JTextField _transStartField;
    private JTextField _transEndField;
    private JFormattedTextField _storeField;
    private JTextField _registerField;
    /**
     * Starting pattern only; createInputFieldPanel overwrites it, and each ProcessAction keeps the
     * value it was built with.
     */
    private String _dateFormat = "MM/dd/yyyy";

    /**
     * Field injection may leave this null; ProcessAction then creates a worker itself, and keeps
     * that one instance for every later run.
     */
    @Inject
    private ReplicationWorker _replicationWorker;
    @Inject
    protected FormatPatternFactory _formatPatternFactory;
    @Inject
    protected FormattableFactory _formattables;

    /**
     * @return get _endDateField
     */
    public JTextField getEndDateField() {
        return _endDateField;
    }

    /**
     * @return get _registerField
     */
    public JTextField getRegisterField() {
        return _registerField;
    }

    /**
     * @return get _startDateField
     */
    public JTextField getStartDateField() {
        return _startDateField;
    }

    /**
     * @return get _storeField
     */
    public JTextField getStoreField() {
        return _storeField;
    }

    /**
     * @return get _transEndField
     */
    public JTextField getTransEndField() {
        return _transEndField;
    }

    /**
     * @return get _transStartField
     */
    public JTextField getTransStartField() {
        return _transStartField;
    }

    /**
     * {@inheritDoc}
     *
     * @return fieldPanel panel
     */
    @Override
    protected JPanel createInputFieldPanel() {

        JPanel fieldPanel = new JPanel();
        JLabel startDateLabel = new JLabel("*Start Date:");
        JLabel endDateLabel = new JLabel("  End Date:");
        JLabel storeLabel = new JLabel("  Store #:");
        JLabel registerLabel = new JLabel("  Register #:");
        JLabel transStartLabel = new JLabel("  Transaction Id Start:");
        JLabel transEndLabel = new JLabel("  Transaction Id End:");

        // Fills in the store field in advance; if the property is not set, the value is null and
        // the field starts empty.
        String storeId = System.getProperty("dtv.location.storeNumber");

        IntegerFormatter integerFormatter = new IntegerFormatter();

        // Taking the pattern from the factory keeps what the date mask shows in line with what
        // ProcessAction later parses with SimpleDateFormat.
        _dateFormat = _formatPatternFactory.getFormatPattern(FormatterType.DATE_MEDIUM, OutputContextType.VIEW,
                null);

        // A single formatter instance serves as the mask for both date fields.
        JFormattedTextField.AbstractFormatter dateMask = new DtvDateFormatter(
                FormatterFactory.getInstance().getFormatter(FormatterType.DATE_MEDIUM), _dateFormat);
        _startDateField = new JFormattedTextField(dateMask);
        _endDateField = new JFormattedTextField(dateMask);
        // Defaulting to the current date means an end date is always checked unless the user
        // clears the field.
        _endDateField.setValue(new Date());

        // All four numeric fields share the same IntegerFormatter, and each gets the same focus
        // behaviour from the base frame.
        _transStartField = new JFormattedTextField(integerFormatter);
        _transStartField.addFocusListener(getSelectFocusAdapter());
        _transEndField = new JFormattedTextField(integerFormatter);
        _transEndField.addFocusListener(getSelectFocusAdapter());
        _storeField = new JFormattedTextField(integerFormatter);
        _storeField.addFocusListener(getSelectFocusAdapter());
        _storeField.setValue(storeId);
        _registerField = new JFormattedTextField(integerFormatter);
        _registerField.addFocusListener(getSelectFocusAdapter());

        // GroupLayout needs every component in both the horizontal and the vertical group, so any
        // new field must go into one of the columns and into a row of its own.
        GroupLayout layout = new GroupLayout(fieldPanel);
        fieldPanel.setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);

        // Horizontally, the panel is two columns side by side: all labels first, then all fields.
        GroupLayout.SequentialGroup hGroup = layout.createSequentialGroup();

        GroupLayout.ParallelGroup labelsColumn = layout.createParallelGroup();
        labelsColumn.addComponent(startDateLabel);
        labelsColumn.addComponent(endDateLabel);
        labelsColumn.addComponent(storeLabel);
        labelsColumn.addComponent(registerLabel);
        labelsColumn.addComponent(transStartLabel);
        labelsColumn.addComponent(transEndLabel);
        hGroup.addGroup(labelsColumn);

        GroupLayout.ParallelGroup fieldsColumn = layout.createParallelGroup();
        fieldsColumn.addComponent(_startDateField);
        fieldsColumn.addComponent(_endDateField);
        fieldsColumn.addComponent(_storeField);
        fieldsColumn.addComponent(_registerField);
        fieldsColumn.addComponent(_transStartField);
        fieldsColumn.addComponent(_transEndField);
        hGroup.addGroup(fieldsColumn);
        layout.setHorizontalGroup(hGroup);

        // Vertically, the panel is six rows stacked in order, each aligning a label and its field
        // on the text baseline.
        GroupLayout.SequentialGroup vGroup = layout.createSequentialGroup();

        GroupLayout.ParallelGroup startDateRow = layout.createParallelGroup(GroupLayout.Alignment.BASELINE);
        startDateRow.addComponent(startDateLabel);
        startDateRow.addComponent(_startDateField);
        vGroup.addGroup(startDateRow);

        GroupLayout.ParallelGroup endDateRow = layout.createParallelGroup(GroupLayout.Alignment.BASELINE);
        endDateRow.addComponent(endDateLabel);
        endDateRow.addComponent(_endDateField);
        vGroup.addGroup(endDateRow);

        GroupLayout.ParallelGroup storeRow = layout.createParallelGroup(GroupLayout.Alignment.BASELINE);
        storeRow.addComponent(storeLabel);
        storeRow.addComponent(_storeField);
        vGroup.addGroup(storeRow);

        GroupLayout.ParallelGroup registerRow = layout.createParallelGroup(GroupLayout.Alignment.BASELINE);
        registerRow.addComponent(registerLabel);
        registerRow.addComponent(_registerField);
        vGroup.addGroup(registerRow);

        GroupLayout.ParallelGroup transStartRow = layout.createParallelGroup(GroupLayout.Alignment.BASELINE);
        transStartRow.addComponent(transStartLabel);
        transStartRow.addComponent(_transStartField);
        vGroup.addGroup(transStartRow);

        GroupLayout.ParallelGroup transEndRow = layout.createParallelGroup(GroupLayout.Alignment.BASELINE);
        transEndRow.addComponent(transEndLabel);
        transEndRow.addComponent(_transEndField);
        vGroup.addGroup(transEndRow);

        layout.setVerticalGroup(vGroup);

        return fieldPanel;
    }

    @Override
    protected Dimension getFrameSize() {
        return new Dimension(450, 500);
    }

    @Override
    protected String getFrameTitle() {
        return "Transaction Replicator";
    }

    @Override
    protected String getInstructions() {
        return INSTRUCTIONS;
    }

    @Override
    protected Action getProcessAction() {
        return new ProcessAction(_dateFormat);
    }

    /**
     * This is a process callback that notifies the UI of a given replication worker's progress.
     *
     */
    public class ProcessCallback implements IProcessCallback {

        @Override
        public void report(final String argInfo, final boolean argComplete) {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    getOutputArea().append(argInfo + StringUtils.NEW_LINE);

                    // Only a completion report turns the button back on; ProcessAction disables it
                    // just before the worker starts.
                    if (argComplete) {
                        getStatusLabel().setText("Finished processing.");
                        getProcessButton().setEnabled(true);
                    }
                }
            };

            SwingUtilities.invokeLater(runnable);
            _logger.info(argInfo);
        }
    }

    /**
     * Checks the inputs, builds the criteria and starts replication. Each failed check shows a
     * message, moves focus to the bad field and returns with nothing queued.
     */
    protected class ProcessAction extends AbstractAction {
        private static final long serialVersionUID = 1L;
        private final String _dateFormatPattern;

        public ProcessAction(String argDateFormatPattern) {
            super("Process");
            _dateFormatPattern = argDateFormatPattern;
        }

        @SuppressWarnings("synthetic-access")
        @Override
        public void actionPerformed(ActionEvent argE) {
            TransactionCriteria criteria = new TransactionCriteria(_dateFormatPattern);

            // Parses with the same pattern the fields were masked with; SimpleDateFormat is
            // lenient by default, so an out-of-range day or month rolls over instead of being
            // rejected.
            DateFormat dateFormat = new SimpleDateFormat(_dateFormatPattern);

            try {
                // The start date is the only required input; an empty field stops here, before
                // anything else is read.
                if (StringUtils.isEmpty(getStartDateField().getText())) {
                    setValidationMessage(START_DATE_REQUIRED);
                    getStartDateField().requestFocusInWindow();

                    return;
                } else {
                    String startDateText = getStartDateField().getText();
                    Date startDate = dateFormat.parse(startDateText);
                    criteria.setStartDate(startDate);

                    if (!StringUtils.isEmpty(getEndDateField().getText())) {
                        String endDateText = getEndDateField().getText();
                        Date endDate = dateFormat.parse(endDateText);
                        criteria.setEndDate(endDate);

                        // Date.after is strict, so equal dates pass: start and end both 03/05 are
                        // accepted, while start 03/06 with end 03/05 is rejected.
                        if (criteria.getStartDate() != null && criteria.getStartDate().after(endDate)) {
                            setValidationMessage(DATE_END_GREATER_THAN_START_REQUIRED);
                            getEndDateField().requestFocusInWindow();

                            return;
                        }
                    }
                }
            } catch (ParseException ex) {
                setValidationMessage(VALIDATION_ERROR_PREFIX + ex.getMessage());
                return;
            }

            // A blank transaction id leaves that side of the range unset in the criteria.
            if (!StringUtils.isEmpty(getTransStartField().getText())) {
                int start = Integer.parseInt(getTransStartField().getText());
                criteria.setTransIdStart(start);
            }

            if (!StringUtils.isEmpty(getTransEndField().getText())) {
                int end = Integer.parseInt(getTransEndField().getText());
                criteria.setTransIdEnd(end);

                // The order check runs only when both ends are given, and equal values pass: start
                // 100 with end 100 is accepted, while start 101 with end 100 is rejected.
                if (criteria.getTransIdStart() != null && criteria.getTransIdStart() > end) {
                    setValidationMessage(END_GREATER_THAN_START_REQUIRED);
                    getTransEndField().requestFocusInWindow();

                    return;
                }

            }

            // All checks have passed at this point. The button stays off until the worker reports
            // completion, which blocks a second run while this one is active.
            getProcessButton().setEnabled(false);
            setValidationMessage(null);
            getStatusLabel().setText("Processing...");

            // The run-time stamp uses the default locale's LONG date and time style, not the field
            // pattern.
            DateFormat format = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.LONG);
            IProcessCallback callback = new ProcessCallback();

            // These reports come from the event thread, so their UI updates are queued behind this
            // handler and appear after it returns.
            callback.report("Run time: " + format.format(new Date()), false);
            callback.report("Queueing transactions for replication.", false);

            // Store and register are read only after the checks and the first reports, and they
            // are not compared against anything else.
            if (!StringUtils.isEmpty(getStoreField().getText())) {
                int store = Integer.parseInt(getStoreField().getText());
                criteria.setStoreId(store);
            }

            if (!StringUtils.isEmpty(getRegisterField().getText())) {
                int register = Integer.parseInt(getRegisterField().getText());
                criteria.setRegisterId(register);
            }

            // Echoes the finished criteria to the output area and the log, so each run records
            // what it queued.
            callback.report(criteria.getPrintInfo(), false);

            if (_replicationWorker == null) {
                _replicationWorker = new ReplicationWorker();
            }
            // init has to come before the thread starts, so that the worker has these criteria and
            // this callback when it runs.
            _replicationWorker.init(criteria, callback);

            // A new thread each time keeps the event thread free; actionPerformed returns right
            // away, and progress arrives only through the callback.
            Thread workerThread = new Thread(_replicationWorker);
            workerThread.start();
        }
    }

}
