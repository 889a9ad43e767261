package dtv.xst.dao.itm;

import dtv.data2.access.IDataModel;

import java.math.BigDecimal;

/**
 * An item of the catalog.
 */
public interface IItem extends IDataModel {

    /**
     * @return the item id
     */
    String getItemId();

    /**
     * @param argItemId the item id
     */
    void setItemId(String argItemId);

    /**
     * @return the item type code (an ItemType name: KIT, ...)
     */
    String getItemTypeCode();

    /**
     * @return the description of the item
     */
    String getDescription();

    /**
     * @return the list (suggested retail) price
     */
    BigDecimal getListPrice();

    /**
     * @return the item's options: compare-at price, part number
     */
    IItemOptions getOptions();
}
