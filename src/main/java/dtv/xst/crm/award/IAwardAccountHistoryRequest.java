package dtv.xst.crm.award;

import dtv.xst.crm.IAccountHistoryRequest;

/**
 * A request for the activity of the award accounts of a card within a period.
 */
public interface IAwardAccountHistoryRequest extends IAccountHistoryRequest {
}
