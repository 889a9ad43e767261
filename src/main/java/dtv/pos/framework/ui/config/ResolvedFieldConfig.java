package dtv.pos.framework.ui.config;

import dtv.i18n.IFormattable;

import java.awt.Color;
import java.awt.Font;

/**
 * A field definition of a form, with its look resolved.
 */
public class ResolvedFieldConfig {

    private final String resource_;
    private final IFormattable text_;
    private final Font font_;
    private final Color foregroundColor_;

    /**
     * @param argResource the name of the edit model field
     * @param argText the field's text
     * @param argFont the font, or null
     * @param argForegroundColor the text color, or null
     */
    public ResolvedFieldConfig(String argResource, IFormattable argText, Font argFont, Color argForegroundColor) {
        resource_ = argResource;
        text_ = argText;
        font_ = argFont;
        foregroundColor_ = argForegroundColor;
    }

    /**
     * @return the name of the edit model field
     */
    public String getResource() {
        return resource_;
    }

    /**
     * @return the field's text
     */
    public IFormattable getText() {
        return text_;
    }

    /**
     * @return the font, or null
     */
    public Font getFont() {
        return font_;
    }

    /**
     * @return the text color, or null
     */
    public Color getForegroundColor() {
        return foregroundColor_;
    }
}
