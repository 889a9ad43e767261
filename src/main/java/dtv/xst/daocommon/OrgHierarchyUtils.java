package dtv.xst.daocommon;

import dtv.data2.access.DataFactory;
import dtv.data2.access.IQueryKey;
import dtv.data2.access.QueryKey;
import dtv.pos.common.ConfigurationMgr;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads the organization hierarchy (table ORG_HIERARCHY: each node with its parent).
 */
public final class OrgHierarchyUtils {

    private static final IQueryKey<IHierarchyItem> ORG_HIERARCHY_PATH =
            new QueryKey<>("ORG_HIERARCHY_PATH", IHierarchyItem.class);

    private OrgHierarchyUtils() {
    }

    /**
     * @param argElement something at a node of the hierarchy
     * @return the node and its ancestors up to the top, nearest first; empty if the node is not in the hierarchy
     */
    public static List<? extends IHierarchyItem> getOrganizationHierarchy(IHierarchyElement argElement) {
        Map<String, Object> params = new HashMap<>();
        params.put("argOrganizationId", ConfigurationMgr.getOrganizationId());
        params.put("argOrgCode", argElement.getLevelCode());
        params.put("argOrgValue", argElement.getLevelValue());
        return DataFactory.getObjectByQueryNoThrow(ORG_HIERARCHY_PATH, params);
    }
}
