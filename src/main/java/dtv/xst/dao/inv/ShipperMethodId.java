package dtv.xst.dao.inv;

import dtv.data2.access.AbstractObjectId;

/**
 * The key of a shipping method.
 */
public class ShipperMethodId extends AbstractObjectId {

    private static final long serialVersionUID = 1L;
    private Long organizationId;
    private String shipperMethodId;
}
