package dtv.pos.tools;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;
import javax.swing.border.BevelBorder;
import javax.swing.border.EmptyBorder;
import javax.swing.text.JTextComponent;

/**
 * Base frame for the tool windows. Subclasses supply the input panel, size, title, instructions
 * and process action. init() must run before any getter here returns a component, since every
 * field is null until then.
 */
public abstract class AbstractUtilityFrame extends JFrame {
    private static final long serialVersionUID = 1L;

    private JTextArea _outputArea;
    private JLabel _validationLabel;
    private JLabel _statusLabel;
    private JButton _processButton;

    private JProgressBar _progressBar;

    private final FocusAdapter _focusAdapter = new FocusAdapter() {
        @Override
        public void focusGained(final FocusEvent e) {
            if (e.getComponent() instanceof JTextComponent) {
                // The selection is queued on the event thread rather than done at once, so it is
                // applied after the focus change has been fully handled.
                SwingUtilities.invokeLater(new Runnable() {
                    @Override
                    public void run() {
                        ((JTextComponent) e.getComponent()).selectAll();
                    }
                });
            }
        }
    };

    /**
     * Calls method to create the UI components for the frame.
     */
    public void init() {
        // This is the only place the components are built. Calling it twice would add a second set
        // of panels to the content pane.
        createAndLayoutComponents();
    }


    /**
     * Create the UI components and lay them out on the frame.
     */
    protected void createAndLayoutComponents() {
        setTitle(getFrameTitle());

        // Set up the panel to hold the input fields
        JPanel northPanel = new JPanel(new BorderLayout());
        // This runs before the validation label, button, output area and status bar exist.
        // Subclass code called from here must not use those getters or setValidationMessage.
        northPanel.add(createInputFieldPanel(), BorderLayout.CENTER);
        northPanel.setBorder(new EmptyBorder(5, 5, 0, 0));

        // Set up the panel to hold the process button and the validation label
        JPanel processPanel = new JPanel(new BorderLayout());
        // Set up the validation label
        _validationLabel = new JLabel();
        _validationLabel.setForeground(Color.RED);
        Font plainFont = _validationLabel.getFont().deriveFont(Font.PLAIN);
        _validationLabel.setFont(plainFont);

        // Set up the instructions label
        JLabel instructions = new JLabel(getInstructions());
        northPanel.add(instructions, BorderLayout.NORTH);

        // Set up the process button
        _processButton = new JButton(getProcessAction());
        // The button takes its text and behavior from the action, which is fetched once here.
        // Later changes show only if made on that same action.
        processPanel.add(_validationLabel, BorderLayout.WEST);
        processPanel.add(_processButton, BorderLayout.EAST);

        northPanel.add(processPanel, BorderLayout.SOUTH);

        // Add the input panel to the frame
        getContentPane().add(northPanel, BorderLayout.NORTH);

        // Set up the output area
        _outputArea = new JTextArea();
        _outputArea.setEditable(false);
        // The output area is skipped by focus traversal, so tabbing moves only between the inputs
        // and the button.
        _outputArea.setFocusable(false);
        Font outputFont = _outputArea.getFont().deriveFont(Font.PLAIN, 12f);
        _outputArea.setFont(outputFont);
        JScrollPane scrollPane = new JScrollPane(_outputArea);

        // Add the output area to the frame
        getContentPane().add(scrollPane, BorderLayout.CENTER);

        // Set up the status panel
        // Set up the status line
        JPanel statusPanel = new JPanel();
        statusPanel.setLayout(new BorderLayout());
        statusPanel.setBorder(new BevelBorder(BevelBorder.LOWERED));
        _statusLabel = new JLabel("Ready to process.");
        Font statusFont = _statusLabel.getFont().deriveFont(Font.PLAIN, 10f);
        _statusLabel.setFont(statusFont);
        statusPanel.add(_statusLabel, BorderLayout.WEST);

        // Set up the progress bar
        _progressBar = new JProgressBar(0, 100);
        _progressBar.setStringPainted(true);
        statusPanel.add(_progressBar, BorderLayout.EAST);

        // Turn the progress bar off
        _progressBar.setVisible(false);

        // Add the status panel to the frame
        getContentPane().add(statusPanel, BorderLayout.SOUTH);

        // Configure the frame
        setDefaultCloseOperation(WindowConstants.EXIT_ON_CLOSE);
        setSize(getFrameSize());
        setResizable(false);
        // This centers the frame. For example, a 1920x1080 screen and an 800x600 frame give x =
        // 560 and y = 240. A frame larger than the screen gets negative coordinates.
        Dimension dim = Toolkit.getDefaultToolkit().getScreenSize();
        int x = (dim.width - getSize().width) / 2;
        int y = (dim.height - getSize().height) / 2;
        setLocation(x, y);
        validate();
    }


    protected abstract JPanel createInputFieldPanel();


    protected abstract Dimension getFrameSize();


    protected abstract String getFrameTitle();


    /**
     * Gets the utility specific instructions for display beneath the title.
     *
     * @return {@link String}
     */
    protected abstract String getInstructions();


    /**
     * Gets the output area for the frame.
     *
     * @return {@link JTextArea}
     */
    protected JTextArea getOutputArea() {
        return _outputArea;
    }


    /**
     * Gets the action used to process the utility calculation once input fields
     * have been validated.
     *
     * @return {@link Action}
     */
    protected abstract Action getProcessAction();


    /**
     * Gets the process button for the utility process action.
     *
     * @return {@link JButton}
     */
    protected JButton getProcessButton() {
        return _processButton;
    }


    /**
     * Gets the field for displaying progress bar.
     *
     * @return {@link JProgressBar}
     */
    protected JProgressBar getProgressBar() {
        return _progressBar;
    }


    /**
     * Gets the focus listener which causes text field contents to be selected
     * when they gain focus.
     *
     * @return {@link FocusAdapter}
     */
    protected FocusAdapter getSelectFocusAdapter() {
        return _focusAdapter;
    }


    /**
     * Gets the {@link JLabel} used for updating the status bar.
     *
     * @return {@link JLabel}
     */
    protected JLabel getStatusLabel() {
        return _statusLabel;
    }


    /**
     * Updates the contents of the validation label field with the supplied
     * String.
     *
     * @param argMessage - {@link String} containing the validation message for
     *            the utility frame
     */
    protected void setValidationMessage(String argMessage) {
        // Throws NullPointerException if called before init().
        _validationLabel.setText(argMessage);
    }

}
