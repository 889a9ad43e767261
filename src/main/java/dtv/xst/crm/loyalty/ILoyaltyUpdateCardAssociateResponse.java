package dtv.xst.crm.loyalty;

import dtv.xst.crm.ICrmResponse;

/**
 * The answer to a change of the customers of a card; the result is the {@link dtv.xst.dao.cat.ICustomerLoyaltyCard}.
 */
public interface ILoyaltyUpdateCardAssociateResponse extends ICrmResponse {
}
