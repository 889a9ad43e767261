package dtv.xst.dao.itm;

import dtv.data2.access.IDataModel;

import java.math.BigDecimal;

/**
 * The options of an item, stored with it.
 */
public interface IItemOptions extends IDataModel {

    /**
     * @return the price the item is compared at on shelf labels
     */
    BigDecimal getCompareAtPrice();

    /**
     * @return the manufacturer's part number
     */
    String getPartNumber();

    /**
     * @return the tax group id
     */
    String getTaxGroupId();

    /**
     * @return true when warranties may be sold on the item
     */
    boolean getWarranty();
}
