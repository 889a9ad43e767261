package dtv.xst.dao.com;

import dtv.data2.access.AbstractObjectId;

/**
 * The key of a shipping fee rule.
 */
public class ShippingFeeId extends AbstractObjectId {

    private static final long serialVersionUID = 1L;
    private Long organizationId;
    private String ruleName;
}
