package dtv.i18n;

import java.text.MessageFormat;
import java.util.Locale;

/**
 * Makes the {@link IFormattable}s of the program: translations of keys from the default translation bundle
 * ({@link DtvResourceBundle}), literals and formatted values. Text beginning with <code>_</code> is a translation key;
 * other text is a literal.
 */
public class FormattableFactory {

    private static final FormattableFactory INSTANCE = new FormattableFactory();

    private final LocaleManager localeManager_ = new LocaleManager();

    /**
     * Returns the formattable factory.
     *
     * @return the formattable factory
     */
    public static FormattableFactory getInstance() {
        return INSTANCE;
    }

    /**
     * Returns a literal: the text of the value itself, untranslated.
     *
     * @param argValue the value
     * @return the literal
     */
    public IFormattable getLiteral(Object argValue) {
        return new Formattable(argValue) {
            @Override
            public String toString(OutputContextType argContext, Locale argLocale) {
                return (argValue == null) ? "" : argValue.toString();
            }
        };
    }

    /**
     * Returns the translation of a key when the text begins with <code>_</code>, else the text as a literal.
     *
     * @param argText the key or the literal text
     * @return the formattable
     */
    public IFormattable getSimpleFormattable(String argText) {
        return (argText != null && argText.startsWith("_")) ? getTranslatable(argText) : getLiteral(argText);
    }

    /**
     * Returns a value formatted by the formatter of a type.
     *
     * @param argValue the value
     * @param argType the formatter type
     * @return the formattable
     */
    public IFormattable getSimpleFormattable(Object argValue, FormatterType argType) {
        return new Formattable(argValue) {
            @Override
            public String toString(OutputContextType argContext, Locale argLocale) {
                return FormatterFactory.getInstance().getFormatter(argType).format(argValue, argContext);
            }
        };
    }

    /**
     * Returns the translation of a key, with the texts of the arguments put in its <code>{0}</code>, <code>{1}</code>,
     * ... places. The text is looked up in the requested locale, then in the default locale; a key without text is
     * shown as it is.
     *
     * @param argKey the translation key
     * @param argArgs the arguments
     * @return the formattable
     */
    public IFormattable getTranslatable(String argKey, IFormattable... argArgs) {
        return new Formattable(argKey) {
            @Override
            public String toString(OutputContextType argContext, Locale argLocale) {
                DtvResourceBundle bundle = DtvResourceBundle.getInstance(ResourceType.TRANSLATIONS.getPropertyKey());
                String text = bundle.getString(DtvResourceBundle.DEFAULT_PATH, argKey, argLocale);
                if (text == null) {
                    text = bundle.getString(DtvResourceBundle.DEFAULT_PATH, argKey, Locale.getDefault());
                }
                if (text == null) {
                    return argKey;
                }
                if (argArgs == null || argArgs.length == 0) {
                    return text;
                }
                Object[] args = new Object[argArgs.length];
                for (int i = 0; i < args.length; i++) {
                    args[i] = (argArgs[i] == null) ? "" : argArgs[i].toString(argContext, argLocale);
                }
                return new MessageFormat(text, argLocale).format(args);
            }
        };
    }

    /** A formattable of one piece of data, rendered in the locale of its context unless one is given. */
    private abstract class Formattable
            implements IFormattable {

        private final Object data_;

        Formattable(Object argData) {
            data_ = argData;
        }

        @Override
        public Object getUnformattedData() {
            return data_;
        }

        @Override
        public String toString(OutputContextType argContext) {
            return toString(argContext, localeManager_.getLocale(argContext));
        }

        @Override
        public String toString() {
            return toString(OutputContextType.VIEW);
        }
    }
}
