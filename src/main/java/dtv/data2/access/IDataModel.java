package dtv.data2.access;

import java.util.Date;

/**
 * A stored data model. The model interfaces under <code>dtv.xst.dao</code> extend it; their objects come from
 * {@link DataFactory}.
 */
public interface IDataModel extends IPersistable {

    /**
     * @return the key of this model, built from its key properties
     */
    IObjectId getObjectId();

    /**
     * @return the string form of {@link #getObjectId()}
     */
    String getObjectIdAsString();

    /**
     * @return the organization id
     */
    long getOrganizationId();

    /**
     * @param argOrganizationId the organization id
     */
    void setOrganizationId(long argOrganizationId);

    /**
     * @return the id of the user that created the record
     */
    String getCreateUserId();

    /**
     * @return the date the record was created
     */
    Date getCreateDate();
}
