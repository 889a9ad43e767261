package dtv.xst.crm.award;

import dtv.xst.crm.ICrmResponse;

/**
 * The answer to an award redemption or its void; the result is the updated {@link dtv.xst.dao.cat.IAwardAccount}.
 */
public interface IAwardsRedeemResponse extends ICrmResponse {
}
