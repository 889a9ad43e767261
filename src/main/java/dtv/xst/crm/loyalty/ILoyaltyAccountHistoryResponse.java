package dtv.xst.crm.loyalty;

import dtv.xst.crm.ICrmResponse;

/**
 * The answer to a loyalty history request; the result is the {@link dtv.xst.dao.cat.ICustomerLoyaltyCard} whose loyalty accounts hold the activity of the period.
 */
public interface ILoyaltyAccountHistoryResponse extends ICrmResponse {
}
