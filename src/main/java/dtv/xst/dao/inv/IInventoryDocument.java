package dtv.xst.dao.inv;

import dtv.data2.access.IDataModel;

/**
 * An inventory document: a receiving, shipping, adjustment or replenishment document.
 */
public interface IInventoryDocument extends IDataModel {
}
