package dtv.i18n.config;

import dtv.i18n.FormattableFactory;
import dtv.i18n.IFormattable;
import dtv.util.config.AbstractValueConfig;
import dtv.util.config.IConfigObject;

/**
 * A configuration element (<code>dtype="Formattable"</code>) whose text is a translation key or a literal.
 */
public class FormattableConfig
        extends AbstractValueConfig
        implements IFormattableConfig {

    private static final long serialVersionUID = 1L;

    /**
     * Returns a configuration element as a formattable one: itself when it is one, else a formattable holding its text.
     *
     * @param argValue the configuration element
     * @return the formattable configuration element
     */
    public static IFormattableConfig toFormattableConfig(IConfigObject argValue) {
        if (argValue instanceof IFormattableConfig) {
            return (IFormattableConfig) argValue;
        }
        FormattableConfig config = new FormattableConfig();
        config.setValue((argValue == null) ? null : argValue.toString());
        return config;
    }

    /** {@inheritDoc} */
    @Override
    public String getConfigValue() {
        return toString();
    }

    /** {@inheritDoc} */
    @Override
    public IFormattable getFormattable() {
        return FormattableFactory.getInstance().getSimpleFormattable(getConfigValue());
    }
}
