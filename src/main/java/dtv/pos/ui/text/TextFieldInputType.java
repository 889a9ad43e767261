package dtv.pos.ui.text;

import dtv.pos.iframework.type.AbstractCodeEnum;

/**
 * What a text field holds, which picks its formatter.
 */
public class TextFieldInputType extends AbstractCodeEnum<TextFieldInputType> {

    private static final long serialVersionUID = 1L;

    /** A date. */
    public static final TextFieldInputType DATE = new TextFieldInputType("DATE");
    /** A time of day, in the medium format. */
    public static final TextFieldInputType TIME_MEDIUM = new TextFieldInputType("TIME_MEDIUM");

    private TextFieldInputType(String argName) {
        super(TextFieldInputType.class, argName);
    }

    /**
     * @param argName a name
     * @return the input type of that name, or null
     */
    public static TextFieldInputType forName(String argName) {
        return forName(TextFieldInputType.class, argName);
    }
}
