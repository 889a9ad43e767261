package dtv.pos.iframework.reporting;

import dtv.pos.ui.text.TextFieldInputType;

import java.util.Properties;

/**
 * A report parameter entered in a text field.
 */
public interface ITextReportParam extends IReportParam {

    /**
     * @return what the field holds (which picks its formatter), or null for plain text
     */
    TextFieldInputType getInputType();

    /**
     * @return the parameters of the field's formatter, or null
     */
    Properties getFieldModifiers();

    /**
     * @return the value the field starts with, or null
     */
    Object getInitialValue();
}
