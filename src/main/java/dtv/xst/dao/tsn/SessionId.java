package dtv.xst.dao.tsn;

import dtv.data2.access.AbstractObjectId;

/**
 * The id of a till session, as a transaction keeps it: the session number, whose text form is the POSLog
 * <code>TillID</code>.
 */
public class SessionId extends AbstractObjectId {

    private static final long serialVersionUID = 1L;
    private Long sessionId;

    /**
     * Makes an empty id.
     */
    public SessionId() {
    }

    /**
     * @param argObjectId the text form of the id
     */
    public SessionId(String argObjectId) {
        setValue(argObjectId);
    }
}
