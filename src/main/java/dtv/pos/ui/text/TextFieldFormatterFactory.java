package dtv.pos.ui.text;

import dtv.i18n.LocaleManager;
import dtv.i18n.OutputContextType;

import java.text.DateFormat;
import java.util.Locale;

import javax.swing.JFormattedTextField.AbstractFormatter;
import javax.swing.text.DateFormatter;
import javax.swing.text.DefaultFormatter;

/**
 * Makes the formatter of each input type of text field.
 */
public final class TextFieldFormatterFactory {

    private static final TextFieldFormatterFactory INSTANCE = new TextFieldFormatterFactory();

    private TextFieldFormatterFactory() {
    }

    /**
     * @return the one factory
     */
    public static TextFieldFormatterFactory getInstance() {
        return INSTANCE;
    }

    /**
     * @param argType an input type
     * @return a new formatter for it: dates in the short date format and times in the medium time format of the
     *         view locale; plain text for other types
     */
    public AbstractFormatter getFormatter(TextFieldInputType argType) {
        Locale locale = new LocaleManager().getLocale(OutputContextType.VIEW);
        if (argType == TextFieldInputType.DATE) {
            return new DateFormatter(DateFormat.getDateInstance(DateFormat.SHORT, locale));
        }
        if (argType == TextFieldInputType.TIME_MEDIUM) {
            return new DateFormatter(DateFormat.getTimeInstance(DateFormat.MEDIUM, locale));
        }
        return new DefaultFormatter();
    }
}
