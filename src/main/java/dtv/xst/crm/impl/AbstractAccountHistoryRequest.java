package dtv.xst.crm.impl;

import dtv.xst.crm.IAccountHistoryRequest;
import dtv.xst.dao.cat.ICustomerLoyaltyCard;

import java.util.Date;

/**
 * A request for the activity of the accounts of a loyalty card within a period.
 */
public abstract class AbstractAccountHistoryRequest extends AbstractCrmRequest implements IAccountHistoryRequest {

    private final ICustomerLoyaltyCard loyaltyCard_;
    private Date historyStartDate_;
    private Date historyEndDate_;

    /**
     * @param argLoyaltyCard the card whose accounts are asked for
     */
    protected AbstractAccountHistoryRequest(ICustomerLoyaltyCard argLoyaltyCard) {
        loyaltyCard_ = argLoyaltyCard;
    }

    /** {@inheritDoc} */
    @Override
    public ICustomerLoyaltyCard getLoyaltyCard() {
        return loyaltyCard_;
    }

    /** {@inheritDoc} */
    @Override
    public Date getHistoryStartDate() {
        return historyStartDate_;
    }

    /** {@inheritDoc} */
    @Override
    public void setHistoryStartDate(Date argHistoryStartDate) {
        historyStartDate_ = argHistoryStartDate;
    }

    /** {@inheritDoc} */
    @Override
    public Date getHistoryEndDate() {
        return historyEndDate_;
    }

    /** {@inheritDoc} */
    @Override
    public void setHistoryEndDate(Date argHistoryEndDate) {
        historyEndDate_ = argHistoryEndDate;
    }
}
