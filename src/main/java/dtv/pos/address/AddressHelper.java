package dtv.pos.address;

import dtv.data2.access.DataFactory;
import dtv.pos.common.ConfigurationMgr;
import dtv.util.sequence.SequenceFactory;
import dtv.xst.dao.com.AddressId;
import dtv.xst.dao.com.IAddress;

/**
 * Helper for creating addresses.
 */
public class AddressHelper {

    /** Address ID Type */
    public static final String SEQ_TYPE_ADDRESS = "ADDRESS";
    /*
     * System property naming the AddressHelper implementation class
     */
    public static final String SYSTEM_PROPERTY = AddressHelper.class.getName();
    private static AddressHelper INSTANCE;

    /**
     * Gets an instance of the AddressHelper. If the instance has not yet been created, it is created and returned.
     * Otherwise, the existing instance is returned.
     *
     * @return AddressHelper the instance
     */
    public static AddressHelper getInstance() {
        // The instance is built on the first call only. Later calls return it unchanged, even if
        // the system property changes afterwards.
        if (INSTANCE == null) {
            String className = System.getProperty(SYSTEM_PROPERTY);
            try {
                // If the property is unset, names a class that cannot be loaded or created, or
                // names a class that is not an AddressHelper, the plain AddressHelper is used
                // instead.
                INSTANCE = (AddressHelper) Class.forName(className).newInstance();
            } catch (Exception ex) {
                INSTANCE = new AddressHelper();
            }
        }
        return INSTANCE;
    }

    /**
     * Create a new address.
     *
     * @return the newly created address
     */
    public IAddress createNewAddress() {
        AddressId addressId = new AddressId();
        addressId.setOrganizationId(ConfigurationMgr.getOrganizationId());
        // The ID is drawn from the "ADDRESS" sequence and paired with the configured organization
        // set just above.
        addressId.setAddressId(SequenceFactory.getNextStringValue(SEQ_TYPE_ADDRESS));
        return DataFactory.createObject(addressId, IAddress.class);
    }
}
