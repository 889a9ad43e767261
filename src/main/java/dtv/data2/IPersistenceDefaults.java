package dtv.data2;

/**
 * The organization and store that data is read and written for by default.
 */
public interface IPersistenceDefaults {

    /**
     * @return the organization id
     */
    long getOrganizationId();

    /**
     * @return the retail location (store) id
     */
    long getRetailLocationId();
}
