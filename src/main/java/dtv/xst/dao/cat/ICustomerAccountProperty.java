package dtv.xst.dao.cat;

import dtv.data2.access.IDataModel;

/**
 * A named value kept on a customer account.
 */
public interface ICustomerAccountProperty extends IDataModel {
}
