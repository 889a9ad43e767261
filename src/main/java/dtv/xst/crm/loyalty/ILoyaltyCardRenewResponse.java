package dtv.xst.crm.loyalty;

import dtv.xst.crm.ICrmResponse;

/**
 * The answer to a card renewal; the result is the renewed {@link dtv.xst.dao.cat.ICustomerLoyaltyCard}.
 */
public interface ILoyaltyCardRenewResponse extends ICrmResponse {
}
