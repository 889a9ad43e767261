package dtv.xst.crm.loyalty;

import dtv.xst.crm.ICrmRequest;
import dtv.xst.dao.trl.IRetailTransaction;

/**
 * A request for the points that a transaction in progress would earn, with nothing recorded.
 */
public interface ILoyaltyProformaRequest extends ICrmRequest {

    /**
     * @return the transaction
     */
    IRetailTransaction getTransaction();
}
