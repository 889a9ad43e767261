package dtv.xst.crm.loyalty;

import dtv.xst.crm.ICrmResponse;

/**
 * The answer to a points update; the result is the {@link dtv.xst.dao.cat.ICustomerLoyaltyCard} with its new balances.
 */
public interface ILoyaltyPointsUpdateResponse extends ICrmResponse {
}
