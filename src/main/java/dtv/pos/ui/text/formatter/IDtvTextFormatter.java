package dtv.pos.ui.text.formatter;

import java.util.Properties;

/**
 * A text field formatter that takes parameters (a report parameter's field modifiers).
 */
public interface IDtvTextFormatter {

    /**
     * @param argParameters the parameters
     */
    void setParameters(Properties argParameters);
}
