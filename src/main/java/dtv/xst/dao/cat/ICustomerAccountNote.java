package dtv.xst.dao.cat;

import dtv.data2.access.IDataModel;

/**
 * A note kept on a customer account.
 */
public interface ICustomerAccountNote extends IDataModel {
}
