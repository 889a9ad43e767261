package dtv.pos.common;

import dtv.data2.access.DataFactory;
import dtv.xst.dao.loc.IRetailLocation;
import dtv.xst.dao.loc.RetailLocationId;

/**
 * Looks up the retail locations (stores) of the organization.
 */
public class LocationFactory {

    private static final LocationFactory INSTANCE = new LocationFactory();

    /**
     * @return the location factory
     */
    public static LocationFactory getInstance() {
        return INSTANCE;
    }

    /**
     * @param argRetailLocationId the store number
     * @return the store of the organization with that number, or null when there is none
     */
    public IRetailLocation getStoreById(long argRetailLocationId) {
        RetailLocationId id = new RetailLocationId();
        id.setOrganizationId(ConfigurationMgr.getOrganizationId());
        id.setRetailLocationId(argRetailLocationId);
        return DataFactory.getObjectByIdNoThrow(id);
    }
}
