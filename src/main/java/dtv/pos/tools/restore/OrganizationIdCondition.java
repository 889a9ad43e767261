package dtv.pos.tools.restore;

import dtv.data2.access.IDataModel;

/**
 * This class is used to determine whether the target organization
 * ID is the same as the given object.
 */
public class OrganizationIdCondition implements ICondition {

    private final long orgId_;

    /**
     * Constructs an instance of this class.
     * 
     * @param argId The organization ID to compare.
     */
    public OrganizationIdCondition(long argId) {
        orgId_ = argId;
    }

    /**
     * {@inheritDoc}
     *
     * See Also: {@link ICondition#accept(Object)}
     */
    @Override
    public boolean accept(Object argObj) {
        IDataModel dmo = (IDataModel) argObj;
        return dmo.getOrganizationId() == orgId_;
    }

}
