package dtv.i18n;

import java.text.Format;
import java.text.NumberFormat;
import java.util.Currency;

import dtv.pos.common.ConfigurationMgr;
import dtv.util.Money;

/**
 * Gives the formatters of the formatter types, formatting in the locale of the output context.
 */
public class FormatterFactory {

    private static final FormatterFactory INSTANCE = new FormatterFactory();

    private final LocaleManager localeManager_ = new LocaleManager();

    /**
     * Returns the formatter factory.
     *
     * @return the formatter factory
     */
    public static FormatterFactory getInstance() {
        return INSTANCE;
    }

    /**
     * Returns the formatter of a type.
     *
     * @param argType the formatter type
     * @return the formatter
     */
    public IFormatter getFormatter(FormatterType argType) {
        return (argValue, argContext) -> {
            if (argValue == null) {
                return "";
            }
            Format format = argType.newFormat(localeManager_.getLocale(argContext));
            Object value = argValue;
            if (argType == FormatterType.MONEY) {
                Currency currency = ConfigurationMgr.getCurrency();
                if (argValue instanceof Money) {
                    value = ((Money) argValue).getAmount();
                    currency = (((Money) argValue).getCurrency() == null) ? currency : ((Money) argValue).getCurrency();
                }
                ((NumberFormat) format).setCurrency(currency);
            }
            return format.format(value);
        };
    }

    /**
     * Returns the formatter of amounts of money.
     *
     * @return the money formatter
     */
    public IFormatter getMoneyFormatter() {
        return getFormatter(FormatterType.MONEY);
    }
}
