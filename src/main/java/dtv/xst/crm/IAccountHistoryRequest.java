package dtv.xst.crm;

import dtv.xst.dao.cat.ICustomerLoyaltyCard;

import java.util.Date;

/**
 * A request for the activity of the accounts of a loyalty card within a period.
 */
public interface IAccountHistoryRequest extends ICrmRequest {

    /**
     * @return the card whose accounts are asked for
     */
    ICustomerLoyaltyCard getLoyaltyCard();

    /**
     * @return the first day of the period
     */
    Date getHistoryStartDate();

    /**
     * @param argHistoryStartDate the first day of the period
     */
    void setHistoryStartDate(Date argHistoryStartDate);

    /**
     * @return the end of the period
     */
    Date getHistoryEndDate();

    /**
     * @param argHistoryEndDate the end of the period
     */
    void setHistoryEndDate(Date argHistoryEndDate);
}
