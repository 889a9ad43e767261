package dtv.xst.dao.itm;

import dtv.data2.access.IDataModel;

/**
 * A stored price of an item (table ITEM_PRICES).
 */
public interface IItemPrices extends IDataModel {
}
