package dtv.xst.dao.inv;

import dtv.data2.access.IDataModel;

/**
 * A bucket of an inventory location, in which item quantities are kept.
 */
public interface IInventoryBucket extends IDataModel {
}
