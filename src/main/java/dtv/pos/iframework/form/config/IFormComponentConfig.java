package dtv.pos.iframework.form.config;

import dtv.i18n.IFormattable;
import dtv.pos.iframework.form.component.IFormComponent;

import java.awt.Color;

/**
 * The configuration of a component of a form, as the form's configuration gives it.
 */
public interface IFormComponentConfig {

    /**
     * @return the name of the edit model field the component shows
     */
    String getResource();

    /**
     * @return the component's text
     */
    IFormattable getTextKey();

    /**
     * @return the text color, or null
     */
    Color getForegroundColor();

    /**
     * @return the background color, or null
     */
    Color getBackgroundColor();

    /**
     * @return the width, or null
     */
    Integer getWidthObject();

    /**
     * @return the height, or null
     */
    Integer getHeightObject();

    /**
     * @param argComponent the component made from this configuration (in the screen designer)
     */
    void setActiveFormComponent(IFormComponent<?> argComponent);
}
