package dtv.data2.access;

/**
 * A query row that can be filtered by the org hierarchy of a model.
 */
public interface IOverridableOrgHierarchyResult {

    /**
     * @return the key of the model whose org hierarchy filters this row
     */
    IObjectId getFilteringObjectId();
}
