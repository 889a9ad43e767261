package dtv.xst.dao.inv;

import dtv.data2.access.IDataModel;

/**
 * A section of the store that a physical count covers.
 */
public interface IInventoryCountSection extends IDataModel {
}
