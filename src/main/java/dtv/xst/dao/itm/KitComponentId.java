package dtv.xst.dao.itm;

import dtv.data2.access.AbstractObjectId;

/**
 * The key of a kit component: the kit item and the component item.
 */
public class KitComponentId extends AbstractObjectId {

    private static final long serialVersionUID = 1L;
    private Long organizationId;
    private String kitItemId;
    private String componentItemId;
}
