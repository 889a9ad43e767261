/*
 * Drives the converter panel through its own buttons. Each case types into the input field, clicks
 * the button that carries the given label, and reads the output field. JUnit makes a new test
 * instance for each test method, so the panel's field text carries over only between the calls
 * within one test.
 */
package dtv.pos.tools;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.awt.Component;
import java.awt.Container;
import java.awt.HeadlessException;

import javax.swing.JButton;

import org.junit.jupiter.api.Test;

/** Runs headless: the "Input Error" dialog then surfaces as a HeadlessException. */
class Base64ConverterPanelTest {

    private final Base64ConverterPanel panel_ = new Base64ConverterPanel();

    @Test
    void encodesAndDecodesIntegersAndStrings() {
        // Each encode is checked against the decode that takes its output back, for both the
        // integer and the string buttons.
        assertEquals("MDk=", convert("12345", "Encode Int"));
        assertEquals("12345", convert("MDk=", "Decode Int"));
        // The spaces around " hello " are dropped, since it encodes to the same text that decodes
        // to plain "hello".
        assertEquals("aGVsbG8=", convert(" hello ", "Encode Str"));
        assertEquals("hello", convert("aGVsbG8=", "Decode Str"));
        // Blank input gives empty output rather than the error dialog.
        assertEquals("", convert("  ", "Encode Int"));
    }

    @Test
    void badEntryShowsTheInputErrorDialog() {
        assertThrows(HeadlessException.class, () -> convert("12a", "Encode Int"));
        assertThrows(HeadlessException.class, () -> convert("%%%", "Decode Str"));
    }

    private String convert(String argInput, String argButton) {
        panel_.inputField.setText(argInput);
        button(panel_, argButton).doClick();
        return panel_.outputField.getText();
    }

    /**
     * Searches depth first through nested containers and returns the first button whose label
     * matches exactly, or null when none does.
     */
    private static JButton button(Container argParent, String argText) {
        for (Component c : argParent.getComponents()) {
            if (c instanceof JButton && argText.equals(((JButton) c).getText())) {
                return (JButton) c;
            }
            if (c instanceof Container) {
                JButton b = button((Container) c, argText);
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }
}
