package dtv.xst.dao.inv;

import dtv.data2.access.IDataModel;

import java.math.BigDecimal;

/**
 * A line of an inventory document.
 */
public interface IInventoryDocumentLineItem extends IDataModel {

    /**
     * @return the line number
     */
    int getInventoryDocumentLineNumber();

    /**
     * @param argInventoryDocumentLineNumber the line number
     */
    void setInventoryDocumentLineNumber(int argInventoryDocumentLineNumber);

    /**
     * @return the item id
     */
    String getItemId();

    /**
     * @param argItemId the item id
     */
    void setItemId(String argItemId);

    /**
     * The item id under the name the POSLog restore gives it.
     *
     * @param argInventoryItemId the item id
     */
    default void setInventoryItemId(String argInventoryItemId) {
        setItemId(argInventoryItemId);
    }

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

    /**
     * @return the carton id
     */
    String getCartonId();

    /**
     * @param argCartonId the carton id
     */
    void setCartonId(String argCartonId);

    /**
     * @return the expected count
     */
    BigDecimal getExpectedCount();

    /**
     * @param argExpectedCount the expected count
     */
    void setExpectedCount(BigDecimal argExpectedCount);

    /**
     * @return the counted units
     */
    BigDecimal getUnitCount();

    /**
     * @param argUnitCount the counted units
     */
    void setUnitCount(BigDecimal argUnitCount);
}
