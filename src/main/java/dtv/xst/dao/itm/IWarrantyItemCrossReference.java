package dtv.xst.dao.itm;

import dtv.data2.access.IDataModel;

/**
 * A warranty plan that may be sold to cover an item.
 */
public interface IWarrantyItemCrossReference extends IDataModel {

    /**
     * @return the warranty plan, found by its item id (warrantyItemId)
     */
    IWarrantyItem getWarrantyItem();
}
