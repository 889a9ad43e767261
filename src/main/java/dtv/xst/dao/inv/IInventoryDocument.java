package dtv.xst.dao.inv;

import dtv.data2.access.IDataModel;

import java.util.Date;
import java.util.List;

/**
 * An inventory document: a receiving, a shipment, a transfer, a return to vendor.
 */
public interface IInventoryDocument extends IDataModel {

    /**
     * @return the store number
     */
    long getRetailLocationId();

    /**
     * @param argRetailLocationId the retail location id
     */
    void setRetailLocationId(long argRetailLocationId);

    /**
     * @return the document id
     */
    String getDocumentId();

    /**
     * @param argDocumentId the document id
     */
    void setDocumentId(String argDocumentId);

    /**
     * @return the document type code
     */
    String getDocumentTypeCode();

    /**
     * @param argDocumentTypeCode the document type code
     */
    void setDocumentTypeCode(String argDocumentTypeCode);

    /**
     * @return the document subtype code
     */
    String getDocumentSubtypeCode();

    /**
     * @param argDocumentSubtypeCode the document subtype code
     */
    void setDocumentSubtypeCode(String argDocumentSubtypeCode);

    /**
     * @return the status code
     */
    String getStatusCode();

    /**
     * @param argStatusCode the status code
     */
    void setStatusCode(String argStatusCode);

    /**
     * @return the originator id
     */
    String getOriginatorId();

    /**
     * @param argOriginatorId the originator id
     */
    void setOriginatorId(String argOriginatorId);

    /**
     * @return when the delivery is expected
     */
    Date getExpectedDeliveryDate();

    /**
     * @param argExpectedDeliveryDate the expected delivery date
     */
    void setExpectedDeliveryDate(Date argExpectedDeliveryDate);

    /**
     * @return the lines of the document
     */
    List<IInventoryDocumentLineItem> getInventoryDocumentLineItems();

    /**
     * @param argInventoryDocumentLineItem a line to add
     */
    void addInventoryDocumentLineItem(IInventoryDocumentLineItem argInventoryDocumentLineItem);
}
