package dtv.i18n.formatter.output;

import java.util.Locale;

/**
 * Formats the value of a document field as text.
 */
public interface IOutputFormatter {

    /**
     * Formats a value.
     *
     * @param argValue the value
     * @param argLocale the locale of the document
     * @return the text
     */
    String format(Object argValue, Locale argLocale);
}
