package dtv.xst.dao.cat;

import dtv.data2.access.IDataModel;

/**
 * An activity on an item of a customer account.
 */
public interface ICustomerItemAccountActivity extends IDataModel {
}
