package dtv.data2;

import dtv.pos.common.ConfigurationMgr;
import dtv.util.common.CommonConstants;

/**
 * The organization and store of this station's settings (<code>dtv.location.organizationId</code>,
 * <code>dtv.location.storeNumber</code>).
 */
public class PersistenceDefaults implements IPersistenceDefaults {

    /** {@inheritDoc} */
    @Override
    public long getOrganizationId() {
        return ConfigurationMgr.getOrganizationId();
    }

    /** {@inheritDoc} */
    @Override
    public long getRetailLocationId() {
        return CommonConstants.getRetailLocationId();
    }
}
