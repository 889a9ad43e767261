package dtv.i18n;

import java.text.DecimalFormat;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Gives the format patterns (as {@link SimpleDateFormat} or {@link DecimalFormat} take them) of the formatter types.
 */
public class FormatPatternFactory {

    private final LocaleManager localeManager_ = new LocaleManager();

    /**
     * Returns the pattern of a formatter type.
     *
     * @param argType the formatter type
     * @param argContext the output context
     * @param argLocale the locale, or null for the locale of the context
     * @return the pattern
     */
    public String getFormatPattern(FormatterType argType, OutputContextType argContext, Locale argLocale) {
        Format format = argType.newFormat(argLocale == null ? localeManager_.getLocale(argContext) : argLocale);
        return (format instanceof SimpleDateFormat) ? ((SimpleDateFormat) format).toPattern()
                : ((DecimalFormat) format).toPattern();
    }
}
