package dtv.xst.crm.loyalty;

import dtv.xst.crm.ICrmResponse;

/**
 * The answer to a card assignment; the result is the assigned {@link dtv.xst.dao.cat.ICustomerLoyaltyCard}.
 */
public interface ILoyaltyCardAssignResponse extends ICrmResponse {
}
