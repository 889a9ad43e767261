package dtv.xst.dao.tnd;

import dtv.data2.access.AbstractObjectId;

/**
 * The key of a tender: its tender id, which is also its string form.
 */
public class TenderId extends AbstractObjectId {

    private static final long serialVersionUID = 1L;
    private String tenderId;

    /**
     * Makes an empty id.
     */
    public TenderId() {
    }

    /**
     * Makes the id from its string form.
     *
     * @param argObjectId the string form, as <code>Tender.getObjectIdAsString()</code> gives it
     */
    public TenderId(String argObjectId) {
        setValue(argObjectId);
    }

    /**
     * @return the tender id
     */
    public String getTenderId() {
        return tenderId;
    }

    /**
     * @param argTenderId the tender id
     */
    public void setTenderId(String argTenderId) {
        tenderId = argTenderId;
    }
}
