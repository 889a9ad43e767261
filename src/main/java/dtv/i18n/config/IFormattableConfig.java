package dtv.i18n.config;

import dtv.i18n.IFormattable;
import dtv.util.config.IConfigObject;

/**
 * A configuration element holding text to show: a translation key (beginning with <code>_</code>) or a literal.
 */
public interface IFormattableConfig
        extends IConfigObject {

    /**
     * Returns the configured text: the translation key or the literal.
     *
     * @return the configured text
     */
    String getConfigValue();

    /**
     * Returns the configured text as a formattable: translated when it is a key.
     *
     * @return the formattable
     */
    IFormattable getFormattable();
}
