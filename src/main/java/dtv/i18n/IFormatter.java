package dtv.i18n;

/**
 * Formats values of one {@link FormatterType} as text.
 */
public interface IFormatter {

    /**
     * Formats a value for an output context.
     *
     * @param argValue the value; null gives the empty text
     * @param argContext the output context
     * @return the text
     */
    String format(Object argValue, OutputContextType argContext);
}
