package dtv.xst.dao.inv;

import dtv.data2.access.IDataModel;

import java.math.BigDecimal;

/**
 * A line of an inventory document.
 */
public interface IInventoryDocumentLineItem extends IDataModel {

    /**
     * @return the item id
     */
    String getItemId();

    /**
     * @return the status code (VOID for a voided line)
     */
    String getStatusCode();

    /**
     * @return the status code of the line while the document is edited
     */
    String getTempStatusCode();

    /**
     * @return the unit count entered while the document is edited
     */
    BigDecimal getTempUnitCount();
}
