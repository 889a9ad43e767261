package dtv.pos.framework.reporting.fill;

import dtv.i18n.FormattableFactory;
import dtv.i18n.IFormattable;
import dtv.pos.framework.reporting.type.ReportParamComponentType;
import dtv.pos.iframework.reporting.IReportParam;
import dtv.pos.iframework.reporting.ITextReportParam;
import dtv.pos.ui.text.TextFieldInputType;

import java.util.Date;
import java.util.Properties;

/**
 * A report parameter entered as text.
 */
public class ReportParam implements ITextReportParam {

    private final Class<?> type_;
    private final IFormattable label_;
    private Object value_;

    private ReportParam(Class<?> argType, IFormattable argLabel) {
        type_ = argType;
        label_ = argLabel;
    }

    /**
     * @param argName the name of the parameter (not kept: the screens show the label)
     * @param argType the type of its value (a date is entered in the date format)
     * @param argLabel its label: a translation key (<code>_key</code>) or the text
     * @return the parameter
     */
    public static IReportParam make(String argName, Class<?> argType, String argLabel) {
        return new ReportParam(argType, FormattableFactory.getInstance().getSimpleFormattable(argLabel));
    }

    @Override
    public ReportParamComponentType getComponentType() {
        return null;
    }

    @Override
    public IFormattable getLabel() {
        return label_;
    }

    @Override
    public Object getValue() {
        return value_;
    }

    @Override
    public void setValue(Object argValue) {
        value_ = argValue;
    }

    @Override
    public TextFieldInputType getInputType() {
        return Date.class.isAssignableFrom(type_) ? TextFieldInputType.DATE : null;
    }

    @Override
    public Properties getFieldModifiers() {
        return null;
    }

    @Override
    public Object getInitialValue() {
        return null;
    }
}
