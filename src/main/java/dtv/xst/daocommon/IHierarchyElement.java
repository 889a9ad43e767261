package dtv.xst.daocommon;

/**
 * Something that stands at a node of the organization hierarchy, such as a retail location (STORE 101).
 */
public interface IHierarchyElement extends IHierarchyItem {
}
