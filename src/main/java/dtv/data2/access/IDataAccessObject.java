package dtv.data2.access;

import java.util.Date;

/**
 * The stored state of one data model: its values, its key and whether it must be written.
 */
public interface IDataAccessObject extends IPersistable {

    /**
     * @return the key of the record
     */
    IObjectId getObjectId();

    /**
     * @return the state, a {@link dtv.data2.access.impl.DaoState#intVal()}
     */
    int getObjectState();

    /**
     * @param argState a {@link dtv.data2.access.impl.DaoState#intVal()}
     */
    void setObjectState(int argState);

    /**
     * @param argUserId the id of the user that last changed the record
     */
    void setUpdateUserId(String argUserId);

    /**
     * @param argUserId the id of the user that created the record
     */
    void setCreateUserId(String argUserId);

    /**
     * @param argDate the date the record was created
     */
    void setCreateDate(Date argDate);
}
