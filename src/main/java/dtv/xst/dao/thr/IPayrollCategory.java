package dtv.xst.dao.thr;

import dtv.data2.access.IDataModel;

/**
 * A payroll category: a kind of paid hours (regular, overtime, vacation, ...) and the pay code it is paid under.
 */
public interface IPayrollCategory extends IDataModel {

    /**
     * @return the payroll category, a {@link dtv.pos.payroll.types.PayrollCategoryType} name
     */
    String getPayrollCategory();

    /**
     * @return the description
     */
    String getDescription();

    /**
     * @return the pay code
     */
    String getPayCode();

    /**
     * @return true for hours worked, false for hours paid without work (vacation, holiday, ...)
     */
    boolean getWorking();

    /**
     * @return true for overtime hours
     */
    boolean getOvertime();

    /**
     * @return the sort order
     */
    int getSortOrder();
}
