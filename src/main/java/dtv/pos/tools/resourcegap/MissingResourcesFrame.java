/*
 * Swing utility that finds resource keys which resolve for the JVM default locale but not for a
 * chosen locale, and saves them as a properties text file. Pressing Process validates the save
 * directory, disables the Process button and splits the colon-separated translation path into
 * entries. It then runs a MissingResourceProcessor on a SwingWorker thread. A property-change
 * listener mirrors the worker's progress onto the progress bar and, once the worker is DONE, calls
 * finish, which writes the collected properties to a versioned file and shows them in the output
 * area. Every path after the button is disabled enables it again: success, failure or a declined
 * overwrite.
 */
package dtv.pos.tools.resourcegap;

import dtv.i18n.ResourceType;
import dtv.pos.framework.version.VersionHelper;
import dtv.pos.tools.AbstractUtilityFrame;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Properties;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingWorker;

/**
 * The view and controller class for the Missing Resource Finder utility.
 * 
 */
public class MissingResourcesFrame extends AbstractUtilityFrame {

    private static final long serialVersionUID = 1L;

    // CHECKSTYLE:OFF // Disable CHECKSTYLE check for Multiple String Literals
    private static final String INSTRUCTIONS = "Enter criteria for the missing resources to find.";
    private static final String TRANSLATION_PATH_STRING = "The path to be used when loading translations.";
    private static final String SAVE_LOC_TIP = "The directory where missing resource results will be saved.";
    private static final String LOCALE_TIP = "The locale for which missing resources will be found.";
    private static final String RESOURCE_TYPE_TIP = "The type of missing resources that will be found.";
    /**
     * Read once at class load; it is both the default save location and the starting folder of the
     * browse dialog.
     */
    private static final String USER_DIR = System.getProperty("user.dir");

    // CHECKSTYLE:ON

    private JTextField _transPathField;
    /**
     * Raw combo box whose items are Locale objects; readers cast the selected item back to Locale.
     */
    private JComboBox _localeBox;
    /**
     * Holds ResourceType constants; the selection is cast back to ResourceType when processing
     * starts.
     */
    private JComboBox _resourceTypeBox;
    private JTextField _saveLocField;

    /**
     * Launches this utility.
     * 
     * @param argArgs
     *            the args passed in to this application.
     */
    public static void main(String[] argArgs) {
        new MissingResourcesFrame().setVisible(true);
    }

    /**
     * Instantiates this frame.
     */
    public MissingResourcesFrame() {
        super();
        init();

        // init progress bar
        getProgressBar().setVisible(true);
        // Shrinks the progress bar's font to 10 points, keeping its other attributes.
        Font font = getProgressBar().getFont().deriveFont(10f);
        getProgressBar().setFont(font);
    }

    /**
     * Returns the locale box component.
     * 
     * @return the locale box component.
     */
    public JComboBox getLocaleBox() {
        return _localeBox;
    }

    /**
     * Returns the resource type box component.
     * 
     * @return the resource type box component.
     */
    public JComboBox getResourceTypeBox() {
        return _resourceTypeBox;
    }

    /**
     * Returns the location field for saving the results.
     * 
     * @return the location field for saving the results.
     */
    public JTextField getSaveLocField() {
        return _saveLocField;
    }

    /**
     * Returns the translation path field.
     * 
     * @return the translation path field.
     */
    public JTextField getTransPathField() {
        return _transPathField;
    }

    /**
     * Overridden for the specific components needed for this utility.
     * 
     * @see dtv.pos.tools.AbstractUtilityFrame#createInputFieldPanel()
     */
    @Override
    protected JPanel createInputFieldPanel() {
        // components
        // label components and set tool tips
        JLabel transPathLabel = new JLabel("Translation Path:");
        JLabel localeLabel = new JLabel("Locale:");
        JLabel resourceTypeLabel = new JLabel("Resource Type:");
        JLabel saveLocLabel = new JLabel("Save Location:");
        transPathLabel.setToolTipText(TRANSLATION_PATH_STRING);
        localeLabel.setToolTipText(LOCALE_TIP);
        resourceTypeLabel.setToolTipText(RESOURCE_TYPE_TIP);
        saveLocLabel.setToolTipText(SAVE_LOC_TIP);

        // path field
        _transPathField = new JTextField();
        _transPathField.setToolTipText(TRANSLATION_PATH_STRING);
        // Default path list: splitting on colons gives "", "dtv/res/config" and "version1", and
        // the empty first entry is dropped in ProcessAction, leaving two paths.
        _transPathField.setText(":dtv/res/config:version1");

        // local box
        _localeBox = new JComboBox();
        _localeBox.setEditable(false);
        _localeBox.setToolTipText(LOCALE_TIP);
        // sort the locales and add them to the box
        List<Locale> locales = Arrays.asList(Locale.getAvailableLocales());
        Collections.sort(locales, new Comparator<Locale>() {
            @Override
            public int compare(Locale argA, Locale argB) {
                // Orders locales by their string form, so "de" comes before "de_DE", which comes
                // before "en".
                return argA.toString().compareTo(argB.toString());
            }
        });
        for (Locale locale : locales) {
            _localeBox.addItem(locale);
        }
        // With a non-editable box, a value not among the items leaves the selection unchanged, so
        // if the default locale is not available, the first sorted locale stays selected.
        _localeBox.setSelectedItem(Locale.getDefault());

        // resource types box
        _resourceTypeBox = new JComboBox();
        _resourceTypeBox.setEditable(false);
        _resourceTypeBox.setToolTipText(RESOURCE_TYPE_TIP);
        // One item per constant in declaration order; the first item added becomes the initial
        // selection.
        for (ResourceType resourceType : ResourceType.values()) {
            _resourceTypeBox.addItem(resourceType);
        }

        // save location field
        _saveLocField = new JTextField();
        _saveLocField.addFocusListener(getSelectFocusAdapter());
        _saveLocField.setToolTipText(SAVE_LOC_TIP);
        _saveLocField.setText(USER_DIR);

        // browse button for the save location
        JButton browseSaveButton = new JButton("Browse...");
        browseSaveButton.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent argE) {
                // Opens at the working directory, not at whatever path the field currently holds.
                JFileChooser chooser = new JFileChooser(USER_DIR);
                // Only a folder is chosen because the file name is generated by getSaveFileName.
                chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
                if (chooser.showDialog(MissingResourcesFrame.this, "Select") == JFileChooser.APPROVE_OPTION) {
                    File selected = chooser.getSelectedFile();
                    _saveLocField.setText(selected.getAbsolutePath());
                }
            }
        });

        JTextArea outputArea = new JTextArea();
        outputArea.setEditable(false);
        outputArea.setFocusable(false);
        Font outputFont = outputArea.getFont().deriveFont(Font.PLAIN, 12f);
        outputArea.setFont(outputFont);

        // layout
        JPanel fieldPanel = new JPanel();

        // GroupLayout needs every component placed in both the horizontal and the vertical group,
        // so each label, field and button below appears once in each.
        GroupLayout fieldLayout = new GroupLayout(fieldPanel);
        fieldPanel.setLayout(fieldLayout);
        fieldLayout.setAutoCreateGaps(true);
        fieldLayout.setAutoCreateContainerGaps(true);

        // Horizontal axis: three side-by-side columns of labels, inputs and the browse button.
        GroupLayout.SequentialGroup columns = fieldLayout.createSequentialGroup();
        GroupLayout.ParallelGroup labelColumn = fieldLayout.createParallelGroup();
        labelColumn.addComponent(transPathLabel);
        labelColumn.addComponent(localeLabel);
        labelColumn.addComponent(resourceTypeLabel);
        labelColumn.addComponent(saveLocLabel);
        columns.addGroup(labelColumn);

        GroupLayout.ParallelGroup fieldColumn = fieldLayout.createParallelGroup();
        fieldColumn.addComponent(_transPathField);
        fieldColumn.addComponent(_localeBox);
        fieldColumn.addComponent(_resourceTypeBox);
        fieldColumn.addComponent(_saveLocField);
        columns.addGroup(fieldColumn);

        GroupLayout.ParallelGroup buttonColumn = fieldLayout.createParallelGroup();
        buttonColumn.addComponent(browseSaveButton);
        columns.addGroup(buttonColumn);

        fieldLayout.setHorizontalGroup(columns);

        // Vertical axis: four rows, each aligned on the text baseline so labels line up with their
        // fields.
        GroupLayout.SequentialGroup rows = fieldLayout.createSequentialGroup();
        GroupLayout.ParallelGroup transPathRow = fieldLayout.createParallelGroup(GroupLayout.Alignment.BASELINE);
        transPathRow.addComponent(transPathLabel);
        transPathRow.addComponent(_transPathField);
        rows.addGroup(transPathRow);
        GroupLayout.ParallelGroup localeRow = fieldLayout.createParallelGroup(GroupLayout.Alignment.BASELINE);
        localeRow.addComponent(localeLabel);
        localeRow.addComponent(_localeBox);
        rows.addGroup(localeRow);
        GroupLayout.ParallelGroup resourceTypeRow = fieldLayout.createParallelGroup(GroupLayout.Alignment.BASELINE);
        resourceTypeRow.addComponent(resourceTypeLabel);
        resourceTypeRow.addComponent(_resourceTypeBox);
        rows.addGroup(resourceTypeRow);
        GroupLayout.ParallelGroup saveLocRow = fieldLayout.createParallelGroup(GroupLayout.Alignment.BASELINE);
        saveLocRow.addComponent(saveLocLabel);
        saveLocRow.addComponent(_saveLocField);
        // The browse button shares the save-location row, so it sits to the right of that field.
        saveLocRow.addComponent(browseSaveButton);
        rows.addGroup(saveLocRow);
        fieldLayout.setVerticalGroup(rows);

        return fieldPanel;
    }

    /**
     * Overridden to define the frame size.
     * 
     * @see dtv.pos.tools.AbstractUtilityFrame#getFrameSize()
     */
    @Override
    protected Dimension getFrameSize() {
        // Fixed frame size of 600 by 400 pixels.
        return new Dimension(600, 400);
    }

    /**
     * Overridden to define the frame title.
     * 
     * @see dtv.pos.tools.AbstractUtilityFrame#getFrameTitle()
     */
    @Override
    protected String getFrameTitle() {
        return "Missing Resource Finder";
    }

    /**
     * Overridden for the specific instructions needed for this utility.
     * 
     * @see dtv.pos.tools.AbstractUtilityFrame#getInstructions()
     */
    @Override
    protected String getInstructions() {
        return INSTRUCTIONS;
    }

    /**
     * Overridden to get the process action from the inner class.
     * 
     * @see dtv.pos.tools.AbstractUtilityFrame#getProcessAction()
     */
    @Override
    protected Action getProcessAction() {
        return new ProcessAction();
    }

    /**
     * Returns the name for the save file based on version, missing locale and resource type.
     * 
     * @return the name for the save file based on version, missing locale and resource type.
     */
    private String getSaveFileName() {
        // Takes only the first element of the version collection; iterator().next() throws if that
        // collection is empty.
        String version = VersionHelper.getAppVersion(false).iterator().next().toString();
        String resourceType = getResourceTypeBox().getSelectedItem().toString();
        Locale locale = (Locale) getLocaleBox().getSelectedItem();
        // For locale fr_FR this yields "<version>_Missing_fr_FR_<type>.txt", using Locale.toString
        // for the locale part.
        return version + "_Missing_" + locale + "_" + resourceType + ".txt";
    }

    /**
     * Handles the user pressing the Process button.
     */
    protected class ProcessAction extends AbstractAction {

        private static final long serialVersionUID = 1L;

        /**
         * Instantiates a ProcessAction.
         */
        public ProcessAction() {
            // The name passed here becomes the action's label, shown as the button text.
            super("Process");
        }

        @Override
        public void actionPerformed(ActionEvent argE) {
            // Validation runs before the button is disabled, so invalid input leaves the button
            // usable for another try.
            if (!validateInput(argE)) {
                return;
            }
            // disable the button so the user does not start two processing operations.
            getProcessButton().setEnabled(false);

            // Clears any earlier validation message before a valid run starts.
            setValidationMessage(null);
            getStatusLabel().setText("Processing...");

            String transPath = getTransPathField().getText();
            Locale selectedLocale = (Locale) getLocaleBox().getSelectedItem();
            ResourceType resourceType = (ResourceType) getResourceTypeBox().getSelectedItem();
            List<String> paths = new ArrayList<String>();
            // Entries are separated by colons, so no single path entry can contain one; blank
            // entries are skipped, but non-blank entries keep their surrounding spaces.
            for (String entry : transPath.split(":")) {
                if (!"".equals(entry.trim())) {
                    paths.add(entry);
                }
            }

            // begin process
            final MissingResourceProcessor processor = new MissingResourceProcessor(paths, selectedLocale, resourceType);
            // The listener is added before execute so no progress or state event is missed.
            processor.addPropertyChangeListener(new PropertyChangeListener() {
                @Override
                public void propertyChange(PropertyChangeEvent argEvt) {
                    // Progress events carry the Integer from 0 to 100 that the processor passes to
                    // setProgress.
                    if ("progress".equalsIgnoreCase(argEvt.getPropertyName())) {
                        int value = (Integer) argEvt.getNewValue();
                        getProgressBar().setValue(value);
                    }
                    else if ("state".equalsIgnoreCase(argEvt.getPropertyName())) {
                        // State events carry a SwingWorker.StateValue; only DONE leads to further
                        // work here.
                        SwingWorker.StateValue state = (SwingWorker.StateValue) argEvt.getNewValue();
                        if (state == SwingWorker.StateValue.DONE) {
                            try {
                                // At DONE the background work has ended, so get returns at once;
                                // an exception thrown in the background comes out here wrapped and
                                // lands in the catch below.
                                MissingResources results = processor.get();
                                finish(results);
                            }
                            catch (Exception ex) {
                                ex.printStackTrace();
                                // On failure, nothing is written and the button is enabled again
                                // so the user can retry.
                                getStatusLabel().setText("The resources could not be processed.");
                                getProcessButton().setEnabled(true);
                            }
                        }
                    }
                }
            });
            // A SwingWorker runs only once, which is why each click builds a new processor.
            processor.execute();
        }

        /**
         * Saves the missing resource results to a file when the processing has completed.
         * 
         * @param argResults
         *            the results of the processing.
         */
        private void finish(MissingResources argResults) {
            Properties missingResources = argResults.getMissingResources();
            ResourceType resourceType = argResults.getResourceType();
            Locale missingLocale = argResults.getMissingLocale();

            // Properties.store writes this text as a leading # comment line, followed by a
            // timestamp line it adds itself.
            String comment = "Missing " + resourceType + " resources for locale " + missingLocale
                    + " for Xstore, version " + VersionHelper.getAppVersion(false).iterator().next();

            // check the path first
            Path saveFileName = Paths.get(getSaveLocField().getText(), getSaveFileName());
            // Checked before the writers open, because the FileWriter truncates an existing file
            // as soon as it is created.
            if (saveFileName.toFile().exists()) {
                int result = JOptionPane.showConfirmDialog(MissingResourcesFrame.this,
                        "The output file already exists, overwrite?", "Existing File",
                        JOptionPane.YES_NO_CANCEL_OPTION);
                // Any answer other than Yes, including Cancel or closing the dialog, leaves the
                // existing file untouched and returns the frame to its ready state.
                if (result != JOptionPane.YES_OPTION) {
                    getStatusLabel().setText("Ready to process.");
                    getProcessButton().setEnabled(true);
                    return;
                }
            }

            // store to string and write to file
            try (ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
                    FileWriter fw = new FileWriter(saveFileName.toFile()); BufferedWriter fileWriter = new BufferedWriter(fw);) {
                // Stored into memory first so the escapes Properties.store adds can be rewritten
                // before anything reaches the file.
                missingResources.store(byteStream, comment);
                // replace known escapes
                String output = byteStream.toString().replaceAll("\\\\#", "#");
                output = output.replaceAll("\\\\:", ":");
                output = output.replaceAll("\\\\!", "!");
                output = output.replaceAll("\\\\=", "=");

                // The same text is shown in the output area and written to the file, so the screen
                // matches the saved content.
                getOutputArea().setText(output);
                // FileWriter uses the platform's default character encoding for the file.
                fileWriter.write(output);
                getStatusLabel().setText("Finished processing.");
            }
            catch (IOException ex) {
                ex.printStackTrace();
                getStatusLabel().setText("The results were not saved properly.");
            }
            // Reached after both a successful write and an IOException, so the button is enabled
            // again either way.
            getProcessButton().setEnabled(true);
        }

        /**
         * Validates the input before processing. Returns true if the input is valid.
         * 
         * @param argEvent
         *            the action event that started validation.
         * @return true if the input is valid.
         */
        private boolean validateInput(ActionEvent argEvent) {
            // Checks run in order (exists, is a directory, is writable), and only the first
            // failure is reported.
            boolean valid = true;
            File saveLoc = new File(getSaveLocField().getText());
            if (!saveLoc.exists()) {
                setValidationMessage(saveLoc.getAbsolutePath() + " does not exist.");
                // Focus goes back to the save-location field so the user can correct the rejected
                // path directly.
                getSaveLocField().requestFocusInWindow();
                valid = false;
            }
            else if (!saveLoc.isDirectory()) {
                setValidationMessage(saveLoc.getAbsolutePath() + " is not a directory.");
                getSaveLocField().requestFocusInWindow();
                valid = false;
            }
            else if (!saveLoc.canWrite()) {
                setValidationMessage(saveLoc.getAbsolutePath() + " is not writable.");
                getSaveLocField().requestFocusInWindow();
                valid = false;
            }

            // True only when none of the three checks failed.
            return valid;
        }
    }
}
