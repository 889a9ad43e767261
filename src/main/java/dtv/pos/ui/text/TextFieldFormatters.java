package dtv.pos.ui.text;

import javax.swing.JFormattedTextField.AbstractFormatter;
import javax.swing.text.DefaultFormatter;

/**
 * The formatter that shows a text field's value and the one it is edited with.
 */
public class TextFieldFormatters {

    /** Plain text, shown and edited as it is. */
    public static final TextFieldFormatters DEFAULT = new TextFieldFormatters(new DefaultFormatter(),
        new DefaultFormatter());

    private final AbstractFormatter display_;
    private final AbstractFormatter edit_;

    /**
     * @param argDisplay the formatter that shows the value
     * @param argEdit the formatter it is edited with
     */
    public TextFieldFormatters(AbstractFormatter argDisplay, AbstractFormatter argEdit) {
        display_ = argDisplay;
        edit_ = argEdit;
    }

    /**
     * @return the formatter that shows the value
     */
    public AbstractFormatter getDisplayFormatter() {
        return display_;
    }

    /**
     * @return the formatter the value is edited with
     */
    public AbstractFormatter getEditFormatter() {
        return edit_;
    }
}
