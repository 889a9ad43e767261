package dtv.xst.daocommon;

/**
 * A node of a hierarchy (organization or merchandise), named by its level and its value at that level, such as
 * STORE 101.
 */
public interface IHierarchyItem {

    /**
     * @return the level code, such as STORE
     */
    String getLevelCode();

    /**
     * @return the value at the level, such as 101
     */
    String getLevelValue();
}
