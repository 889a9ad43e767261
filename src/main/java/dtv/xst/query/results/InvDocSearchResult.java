package dtv.xst.query.results;

import dtv.data2.access.AbstractQueryResult;
import dtv.data2.access.IObjectId;

import java.util.Date;

/**
 * An inventory document found by a document search.
 */
public class InvDocSearchResult extends AbstractQueryResult {

    private static final long serialVersionUID = 1L;
    private String statusCode_;
    private Date createDateTime_;
    private Date lastActivityDate_;

    /**
     * @return the status code of the document (an InventoryDocumentStatus name)
     */
    public String getStatusCode() {
        return statusCode_;
    }

    /**
     * @param argStatusCode the status code of the document
     */
    public void setStatusCode(String argStatusCode) {
        statusCode_ = argStatusCode;
    }

    /**
     * @return when the document was created
     */
    public Date getCreateDateTime() {
        return createDateTime_;
    }

    /**
     * @param argCreateDateTime when the document was created
     */
    public void setCreateDateTime(Date argCreateDateTime) {
        createDateTime_ = argCreateDateTime;
    }

    /**
     * @return when the document was last worked on, or null
     */
    public Date getLastActivityDate() {
        return lastActivityDate_;
    }

    /**
     * @param argLastActivityDate when the document was last worked on
     */
    public void setLastActivityDate(Date argLastActivityDate) {
        lastActivityDate_ = argLastActivityDate;
    }

    /** {@inheritDoc} */
    @Override
    protected IObjectId getObjectIdImpl() {
        return null;
    }
}
