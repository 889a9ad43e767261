package dtv.xst.crm.loyalty;

import dtv.xst.crm.ICrmResponse;

/**
 * The answer to a card look-up; the result is the {@link dtv.xst.dao.cat.ICustomerLoyaltyCard} with its accounts.
 */
public interface ILoyaltyCardRetrieveResponse extends ICrmResponse {
}
