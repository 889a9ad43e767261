package dtv.xst.dao.trn;

import dtv.data2.access.IDataModel;

/**
 * Free data kept with a line item.
 */
public interface ILineItemGenericStorage extends IDataModel {
}
