package dtv.xst.dao.itm;

import dtv.data2.access.IDataModel;

/**
 * A node of the merchandise hierarchy (department, class, ...), of one level, under a parent node.
 */
public interface IMerchandiseHierarchy extends IDataModel {

    /**
     * @return the hierarchy id
     */
    String getHierarchyId();

    /**
     * @return the level code (a configured merchandise hierarchy level)
     */
    String getLevelCode();
}
