package dtv.i18n;

import java.text.DateFormat;
import java.text.Format;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * The kinds of value formatting.
 */
public enum FormatterType {
    /** An amount of money in the local currency. */
    MONEY {
        @Override
        Format newFormat(Locale argLocale) {
            return NumberFormat.getCurrencyInstance(argLocale);
        }
    },
    /** A decimal number. */
    DECIMAL {
        @Override
        Format newFormat(Locale argLocale) {
            return NumberFormat.getNumberInstance(argLocale);
        }
    },
    /** A date in medium length. */
    DATE_MEDIUM {
        @Override
        Format newFormat(Locale argLocale) {
            return DateFormat.getDateInstance(DateFormat.MEDIUM, argLocale);
        }
    };

    /**
     * Creates the format of this type for a locale.
     *
     * @param argLocale the locale
     * @return a new format
     */
    abstract Format newFormat(Locale argLocale);
}
