package dtv.xst.dao.thr;

import dtv.data2.access.IDataModel;

import java.util.Date;

/**
 * The payroll of an employee for a payroll period, as a whole: when a manager reviewed it.
 */
public interface IPayrollHeader extends IDataModel {

    /**
     * @return when the payroll was reviewed, or null
     */
    Date getReviewedDate();

    /**
     * @param argReviewedDate when the payroll was reviewed
     */
    void setReviewedDate(Date argReviewedDate);
}
