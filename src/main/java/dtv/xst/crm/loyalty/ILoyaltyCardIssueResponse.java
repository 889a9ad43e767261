package dtv.xst.crm.loyalty;

import dtv.xst.crm.ICrmResponse;

/**
 * The answer to a card issue; the result is the new {@link dtv.xst.dao.cat.ICustomerLoyaltyCard}.
 */
public interface ILoyaltyCardIssueResponse extends ICrmResponse {
}
