package dtv.xst.query.results;

import java.math.BigDecimal;

/**
 * The hours an employee worked under one work code on one business date.
 */
public class DailyTimecardSummaryResult {

    private String workCode_;
    private BigDecimal hours_;

    /**
     * @return the work code, or null for time clocked without one
     */
    public String getWorkCode() {
        return workCode_;
    }

    /**
     * @param argWorkCode the work code
     */
    public void setWorkCode(String argWorkCode) {
        workCode_ = argWorkCode;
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
