package dtv.xst.dao.inv;

import dtv.data2.access.AbstractObjectId;

/**
 * The key of a shipper.
 */
public class ShipperId extends AbstractObjectId {

    private static final long serialVersionUID = 1L;
    private Long organizationId;
    private String shipperId;
}
