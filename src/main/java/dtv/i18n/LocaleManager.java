package dtv.i18n;

import java.util.Locale;

/**
 * Gives the locale in which each output context is rendered: the default locale of the program.
 */
public class LocaleManager {

    /**
     * Returns the locale for the given output context.
     *
     * @param argContext the output context
     * @return the locale to render in
     */
    public Locale getLocale(OutputContextType argContext) {
        return Locale.getDefault();
    }
}
