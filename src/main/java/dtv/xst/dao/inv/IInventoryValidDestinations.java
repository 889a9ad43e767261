package dtv.xst.dao.inv;

import dtv.data2.access.IDataModel;

/**
 * A destination that an inventory document may be shipped to.
 */
public interface IInventoryValidDestinations extends IDataModel {

    /**
     * @return the destination id
     */
    String getDestinationId();

    /**
     * @return the description (a translation key or text)
     */
    String getDescription();
}
