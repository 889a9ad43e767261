package dtv.xst.dao.trl;

import dtv.data2.access.IDataModel;

/**
 * The warranty that covers a sale line.
 */
public interface IWarrantyModifier extends IDataModel {
}
