package dtv.pos.ui.component;

import dtv.pos.ui.text.TextFieldFormatters;

import javax.swing.JFormattedTextField;
import javax.swing.text.DefaultFormatterFactory;

/**
 * A text field of the point-of-sale screens, whose text is shown and edited through formatters.
 */
public class PosTextField extends JFormattedTextField {

    private static final long serialVersionUID = 1L;

    /**
     * @param argFormatters the formatters that show and read the value
     */
    public void setFormatters(TextFieldFormatters argFormatters) {
        setFormatterFactory(new DefaultFormatterFactory(argFormatters.getDisplayFormatter(),
            argFormatters.getDisplayFormatter(), argFormatters.getEditFormatter()));
    }

    /**
     * Empties the field.
     */
    public void clear() {
        setValue(null);
    }
}
