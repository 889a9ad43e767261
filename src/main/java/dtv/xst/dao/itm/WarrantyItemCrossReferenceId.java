package dtv.xst.dao.itm;

import dtv.data2.access.AbstractObjectId;

/**
 * The key of a warranty plan offered for an item.
 */
public class WarrantyItemCrossReferenceId extends AbstractObjectId {

    private static final long serialVersionUID = 1L;
    private String itemId;
    private String warrantyItemId;
    private Long organizationId;
}
