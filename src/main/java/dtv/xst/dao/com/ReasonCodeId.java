package dtv.xst.dao.com;

import dtv.data2.access.AbstractObjectId;

/**
 * The key of a reason code.
 */
public class ReasonCodeId extends AbstractObjectId {

    private static final long serialVersionUID = 1L;
    private Long organizationId;
    private String reasonCodeTypeCode;
    private String reasonCode;

    /**
     * Makes an empty id.
     */
    public ReasonCodeId() {
    }
}
