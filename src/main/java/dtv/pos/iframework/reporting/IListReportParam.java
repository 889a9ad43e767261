package dtv.pos.iframework.reporting;

import dtv.pos.iframework.ui.SelectionMode;

import java.util.List;

/**
 * A report parameter chosen from a list.
 */
public interface IListReportParam extends IReportParam {

    /**
     * @return the values to choose from
     */
    List<?> getPossibleValues();

    /**
     * @return the value chosen at first, or null
     */
    Object getDefaultSelection();

    /**
     * @return how many values may be chosen
     */
    SelectionMode getListSelectionMode();
}
