package dtv.i18n;

import java.util.Locale;

/**
 * A value that renders itself as text for an output context and a locale: a translated message, a literal or a
 * formatted value. Instances come from {@link FormattableFactory}.
 */
public interface IFormattable {

    /** The empty text. */
    IFormattable EMPTY = FormattableFactory.getInstance().getLiteral("");

    /**
     * Returns the text of this formattable for the given context, in the locale of that context.
     *
     * @param argContext the output context
     * @return the text
     */
    String toString(OutputContextType argContext);

    /**
     * Returns the text of this formattable for the given context and locale.
     *
     * @param argContext the output context
     * @param argLocale the locale
     * @return the text
     */
    String toString(OutputContextType argContext, Locale argLocale);

    /**
     * Returns the data this formattable renders: the translation key, the literal or the value to format.
     *
     * @return the unformatted data
     */
    Object getUnformattedData();
}
