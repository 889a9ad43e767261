package dtv.xst.dao.inv;

import dtv.data2.access.AbstractObjectId;

/**
 * The key of an inventory document.
 */
public class InventoryDocumentId extends AbstractObjectId {

    private static final long serialVersionUID = 1L;
    private String documentId;
    private String documentTypeCode;
    private Long retailLocationId;

    /**
     * Makes an empty id.
     */
    public InventoryDocumentId() {
    }

    /**
     * @param argDocumentId the document id
     */
    public void setDocumentId(String argDocumentId) {
        documentId = argDocumentId;
    }

    /**
     * @param argDocumentTypeCode the document type (RECEIVING, SHIPPING, ...)
     */
    public void setDocumentTypeCode(String argDocumentTypeCode) {
        documentTypeCode = argDocumentTypeCode;
    }

    /**
     * @param argRetailLocationId the store
     */
    public void setRetailLocationId(Long argRetailLocationId) {
        retailLocationId = argRetailLocationId;
    }
}
