package dtv.xst.dao.itm;

import dtv.data2.access.IDataModel;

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
}
