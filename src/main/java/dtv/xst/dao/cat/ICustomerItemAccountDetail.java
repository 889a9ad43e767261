package dtv.xst.dao.cat;

import dtv.data2.access.IDataModel;
import dtv.xst.dao.trl.IRetailTransactionLineItem;

/**
 * A line of a customer item account (layaway, special order, ...).
 */
public interface ICustomerItemAccountDetail extends IDataModel {

    /**
     * @return the transaction line the account line stands for
     */
    IRetailTransactionLineItem getRetailLineItem();

    /**
     * @return the detail type, a name of CustomerItemAccountDetailType
     */
    String getTypeCode();

    /**
     * @return the detail state, a name of CustomerItemAccountDetailStateType
     */
    String getStateCode();
}
