/*
 * Carries one row of an inventory document search: the document's key parts plus its status,
 * creation date and parent document id, all filled through the setters. getObjectIdImpl turns the
 * key parts into an InventoryDocumentId, and ReplenishmentOrderQueryResult inherits that
 * unchanged.
 */
package dtv.pos.inventory.replenishment.lookup.results;

import dtv.data2.access.AbstractQueryResult;
import dtv.data2.access.IObjectId;
import dtv.xst.dao.inv.InventoryDocumentId;

import java.util.Date;

public class InventoryOrderSearchResult extends AbstractQueryResult {
    private static final long serialVersionUID = -6919612232856638905L;
    private String documentId_;
    private String documentTypeCode_;
    private Long retailLocationId_;
    private String statusCode_;
    private Date createdDate_;
    private String parentDocumentId_;

    public Date getCreatedDate() {
        return createdDate_;
    }

    public String getDocumentId() {
        return documentId_;
    }

    public String getDocumentTypeCode() {
        return documentTypeCode_;
    }

    public String getParentDocumentId() {
        return parentDocumentId_;
    }

    public Long getRetailLocationId() {
        return retailLocationId_;
    }

    public String getStatusCode() {
        return statusCode_;
    }


    public void setCreatedDate(Date argCreateDate) {
        createdDate_ = argCreateDate;
    }

    public void setDocumentId(String argDocumentId) {
        documentId_ = argDocumentId;
    }

    public void setDocumentTypeCode(String argDocumentTypeCode) {
        documentTypeCode_ = argDocumentTypeCode;
    }

    public void setParentDocumentId(String argParentDocumentId) {
        parentDocumentId_ = argParentDocumentId;
    }

    public void setRetailLocationId(Long argRetailLocationId) {
        retailLocationId_ = argRetailLocationId;
    }

    public void setStatusCode(String argStatusCode) {
        statusCode_ = argStatusCode;
    }

    /* (non-Javadoc)
     * @see dtv.data2.access.AbstractQueryResult#getObjectIdImpl()
     */
    protected IObjectId getObjectIdImpl() {
        // Only the document id, type code and retail location make up the identity, so two rows
        // that differ only in status, date or parent id build ids from the same three values. Null
        // fields are passed into the id as null.
        InventoryDocumentId id = new InventoryDocumentId();
        id.setDocumentId(documentId_);
        id.setDocumentTypeCode(documentTypeCode_);
        id.setRetailLocationId(retailLocationId_);
        return id;
    }
}
