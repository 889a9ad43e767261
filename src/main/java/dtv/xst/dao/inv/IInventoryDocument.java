package dtv.xst.dao.inv;

import dtv.data2.access.IDataModel;

import java.util.Date;
import java.util.List;

/**
 * An inventory document: a receiving, a shipment, a transfer, a return to vendor.
 */
public interface IInventoryDocument extends IDataModel {

    /**
     * @param argRetailLocationId the retail location id
     */
    void setRetailLocationId(long argRetailLocationId);

    /**
     * @param argDocumentId the document id
     */
    void setDocumentId(String argDocumentId);

    /**
     * @param argDocumentTypeCode the document type code
     */
    void setDocumentTypeCode(String argDocumentTypeCode);

    /**
     * @param argDocumentSubtypeCode the document subtype code
     */
    void setDocumentSubtypeCode(String argDocumentSubtypeCode);

    /**
     * @param argStatusCode the status code
     */
    void setStatusCode(String argStatusCode);

    /**
     * @param argOriginatorId the originator id
     */
    void setOriginatorId(String argOriginatorId);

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
