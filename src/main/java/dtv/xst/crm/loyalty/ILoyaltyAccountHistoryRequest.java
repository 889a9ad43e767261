package dtv.xst.crm.loyalty;

import dtv.xst.crm.IAccountHistoryRequest;

/**
 * A request for the activity of the loyalty (points) accounts of a card within a period.
 */
public interface ILoyaltyAccountHistoryRequest extends IAccountHistoryRequest {
}
