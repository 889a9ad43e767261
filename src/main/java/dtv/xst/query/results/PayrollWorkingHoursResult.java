package dtv.xst.query.results;

import java.math.BigDecimal;
import java.util.Date;

/**
 * The hours an employee clocked in one payroll category on one business date.
 */
public class PayrollWorkingHoursResult {

    private long partyId_;
    private Date businessDate_;
    private String payrollCategory_;
    private String payCode_;
    private BigDecimal hours_;

    /**
     * @return the party id of the employee
     */
    public long getPartyId() {
        return partyId_;
    }

    /**
     * @param argPartyId the party id of the employee
     */
    public void setPartyId(long argPartyId) {
        partyId_ = argPartyId;
    }

    /**
     * @return the business date
     */
    public Date getBusinessDate() {
        return businessDate_;
    }

    /**
     * @param argBusinessDate the business date
     */
    public void setBusinessDate(Date argBusinessDate) {
        businessDate_ = argBusinessDate;
    }

    /**
     * @return the payroll category
     */
    public String getPayrollCategory() {
        return payrollCategory_;
    }

    /**
     * @param argPayrollCategory the payroll category
     */
    public void setPayrollCategory(String argPayrollCategory) {
        payrollCategory_ = argPayrollCategory;
    }

    /**
     * @return the pay code of the category
     */
    public String getPayCode() {
        return payCode_;
    }

    /**
     * @param argPayCode the pay code of the category
     */
    public void setPayCode(String argPayCode) {
        payCode_ = argPayCode;
    }

    /**
     * @return the hours
     */
    public BigDecimal getHours() {
        return hours_;
    }

    /**
     * @param argHours the hours
     */
    public void setHours(BigDecimal argHours) {
        hours_ = argHours;
    }
}
