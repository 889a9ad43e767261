package dtv.xst.dao.itm;

import dtv.data2.access.AbstractObjectId;

/**
 * The key of a merchandise hierarchy node.
 */
public class MerchandiseHierarchyId extends AbstractObjectId {

    private static final long serialVersionUID = 1L;
    private Long organizationId;
    private String hierarchyId;
}
