package dtv.xst.dao.thr;

import dtv.data2.access.IDataModel;

import java.math.BigDecimal;
import java.util.Date;

/**
 * A payroll record: the hours of an employee in one payroll category on one business date.
 */
public interface IPayroll extends IDataModel {

    /**
     * @return the party id of the employee
     */
    long getPartyId();

    /**
     * @return the business date
     */
    Date getBusinessDate();

    /**
     * @return the payroll category, a {@link dtv.pos.payroll.types.PayrollCategoryType} name
     */
    String getPayrollCategory();

    /**
     * @return the hours
     */
    BigDecimal getHours();

    /**
     * @param argHours the hours
     */
    void setHours(BigDecimal argHours);

    /**
     * @return the pay code of the category
     */
    String getPayCode();

    /**
     * @param argPayCode the pay code of the category
     */
    void setPayCode(String argPayCode);

    /**
     * @return true once the payroll is posted
     */
    boolean getPosted();

    /**
     * @param argPosted true once the payroll is posted
     */
    void setPosted(boolean argPosted);

    /**
     * @return when the payroll was posted
     */
    Date getPostedDate();

    /**
     * @param argPostedDate when the payroll was posted
     */
    void setPostedDate(Date argPostedDate);
}
