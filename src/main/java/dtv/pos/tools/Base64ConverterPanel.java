/*
 * Shows an input field, a row of four buttons and a read-only output field stacked vertically.
 * Each button runs the input text through one conversion and writes the result to the output
 * field. Integer conversions pass through BigInteger's two's-complement byte form, and string
 * conversions use the platform default charset. Input that fails to parse raises a modal error
 * dialog and leaves the output empty.
 */
package dtv.pos.tools;

import dtv.util.Base64;
import dtv.util.StringUtils;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigInteger;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Base64 converter panel.
 */
@SuppressWarnings("javadoc")
class Base64ConverterPanel extends JPanel {

    private static final long serialVersionUID = -2966178703039443080L;
    private final String EMPTY_STRING = "";
    private final String TITLE_ERROR = "Input Error";

    protected final JTextField inputField = new JTextField(20);
    protected final JTextField outputField = new JTextField(40);
    private final JPanel buttonPanel = new JPanel();
    private final JButton encodeIntButton = new JButton("Encode Int");
    private final JButton decodeIntButton = new JButton("Decode Int");
    private final JButton encodeStrButton = new JButton("Encode Str");
    private final JButton decodeStrButton = new JButton("Decode Str");


    public Base64ConverterPanel() {
        encodeIntButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // Each click reads the current input and replaces the output text, so the input
                // field is never changed.
                outputField.setText(encodeInt(inputField.getText()));

            }
        });
        decodeIntButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                outputField.setText(decodeInt(inputField.getText()));

            }
        });
        encodeStrButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                outputField.setText(encodeStr(inputField.getText()));

            }
        });
        decodeStrButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                outputField.setText(decodeStr(inputField.getText()));

            }
        });
        // One row of four equal cells, one per button.
        buttonPanel.setLayout(new GridLayout(1, 4));

        buttonPanel.add(encodeIntButton);
        buttonPanel.add(decodeIntButton);
        buttonPanel.add(encodeStrButton);
        buttonPanel.add(decodeStrButton);
        // Don't let them edit output
        outputField.setEditable(false);
        // Three stacked rows: input, buttons, output.
        setLayout(new GridLayout(3, 1));
        add(inputField);
        add(buttonPanel);
        add(outputField);

    }


    protected String decodeInt(String argInputString) {
        String inputString = argInputString.trim();
        // Blank or whitespace-only input clears the output without showing a dialog.
        if (StringUtils.isEmpty(inputString)) { return EMPTY_STRING; }
        try {
            // Bytes are read as big-endian two's complement, so the bytes 00 FF that encodeInt
            // makes from "255" decode back to "255", while a lone FF would decode to "-1".
            return new BigInteger(Base64.base64ToByteArray(inputString)).toString();
        }
        catch (IllegalArgumentException e) {
            // BigInteger's NumberFormatException is a kind of IllegalArgumentException, so bad
            // numeric bytes also land here; a null parent centres the dialog on the screen.
            JOptionPane.showMessageDialog(null, "Invalid input [" + inputString + "] "
                    + e.toString(), TITLE_ERROR, JOptionPane.ERROR_MESSAGE);
        }
        return EMPTY_STRING;
    }


    protected String decodeStr(final String argInput) {
        try {
            // Turns the decoded bytes into text with the platform default charset, the same
            // charset encodeStr uses.
            return new String(Base64.base64ToByteArray(argInput.trim()));
        }
        catch (IllegalArgumentException e) {
            JOptionPane.showMessageDialog(null, "Invalid input [" + argInput + "] "
                    + e.toString(), TITLE_ERROR, JOptionPane.ERROR_MESSAGE);
        }
        return EMPTY_STRING;
    }


    protected String encodeInt(String argInputString) {
        String inputString = argInputString.trim();

        if (StringUtils.isEmpty(inputString)) { return EMPTY_STRING; }
        try {
            // Parses decimal text with an optional sign, and non-numeric text throws
            // NumberFormatException, caught below. The number's minimal two's-complement bytes are
            // encoded: 255 becomes 00 FF and -1 becomes FF.
            return Base64.byteArrayToBase64(new BigInteger(inputString).toByteArray());
        }
        catch (IllegalArgumentException e) {
            JOptionPane.showMessageDialog(null, "Invalid input [" + inputString + "] "
                    + e.toString(), TITLE_ERROR, JOptionPane.ERROR_MESSAGE);
        }
        return "";
    }


    protected String encodeStr(String argInput) {
        // Text is trimmed first, so surrounding spaces are not encoded, and there is no error path
        // here.
        return Base64.byteArrayToBase64(argInput.trim().getBytes());
    }
}
