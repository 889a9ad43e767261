package dtv.xst.dao.cat;

import dtv.data2.access.IDataModel;

/**
 * A customer account: a layaway, a special order, a work order, ...
 */
public interface ICustomerAccount extends IDataModel {
}
