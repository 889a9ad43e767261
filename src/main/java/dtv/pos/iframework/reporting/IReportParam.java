package dtv.pos.iframework.reporting;

import dtv.i18n.IFormattable;
import dtv.pos.framework.reporting.type.ReportParamComponentType;

/**
 * A parameter of a report: its label, the kind of component it is entered with, and its value.
 */
public interface IReportParam {

    /**
     * @return the kind of component the value is entered with, or null for a plain text field
     */
    ReportParamComponentType getComponentType();

    /**
     * @return the label of the parameter
     */
    IFormattable getLabel();

    /**
     * @return the value entered
     */
    Object getValue();

    /**
     * @param argValue the value entered
     */
    void setValue(Object argValue);
}
