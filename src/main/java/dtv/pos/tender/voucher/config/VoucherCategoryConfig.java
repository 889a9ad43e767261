package dtv.pos.tender.voucher.config;

import dtv.i18n.IFormattable;
import dtv.i18n.config.IFormattableConfig;
import dtv.util.config.AbstractParentConfig;
import dtv.util.config.ConfigUtils;
import dtv.util.config.IConfigObject;
import dtv.util.config.StringConfig;

public class VoucherCategoryConfig extends AbstractParentConfig {

    /** serialVersionUID */
    private static final long serialVersionUID = 1L;

    /**
     * Categories are enabled unless an "enabled" entry says otherwise.
     */
    private boolean enabled_ = true;

    private String name_;

    private IFormattableConfig descriptionConfig_;

    /**
     * Gets the description of this category.
     * 
     * @return {@link IFormattable}
     */
    public IFormattable getDescription() {
        // Requires a "description" entry to have been set, since the field is otherwise null.
        return descriptionConfig_.getFormattable();
    }

    /**
     * Gets whether this category is enabled.
     * 
     * @return a {@code boolean} value.
     */
    public boolean getEnabled() {
        return enabled_;
    }

    /**
     * Gets the name of this category.
     * 
     * @return a {@code String} name.
     */
    public String getName() {
        return name_;
    }

    @Override
    public void setConfigObject(String argKey, IConfigObject argValue) {
        // Keys match case-insensitively. A description or name of the wrong config type falls
        // through to the later checks and ends up reported as unsupported.
        if (argValue instanceof IFormattableConfig
                        && "description".equalsIgnoreCase(argKey)) {
            descriptionConfig_ = (IFormattableConfig) argValue;
        }
        else if (argValue instanceof StringConfig
                        && "name".equalsIgnoreCase(argKey)) {
            name_ = argValue.toString();
        }
        else if ("enabled".equalsIgnoreCase(argKey)) {
            enabled_ = ConfigUtils.toBoolean(argValue);
        }
        else {
            warnUnsupported(argKey, argValue);
        }
    }
}
