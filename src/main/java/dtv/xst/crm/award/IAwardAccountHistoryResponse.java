package dtv.xst.crm.award;

import dtv.xst.crm.ICrmResponse;

/**
 * The answer to an award history request; the result is the {@link dtv.xst.dao.cat.ICustomerLoyaltyCard} whose award accounts hold the activity of the period.
 */
public interface IAwardAccountHistoryResponse extends ICrmResponse {
}
