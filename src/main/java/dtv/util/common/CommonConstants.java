package dtv.util.common;

/**
 * The identity of this store and register, from the system properties.
 */
public final class CommonConstants {

    /** The system property holding the store number. */
    public static final String STORE_NUMBER_PROPERTY = "dtv.location.storeNumber";

    /** The system property holding the register (workstation) number. */
    public static final String WORKSTATION_ID_PROPERTY = "dtv.location.workstationId";

    /**
     * @return the store number, 0 if not set
     */
    public static int getRetailLocationId() {
        return Integer.getInteger(STORE_NUMBER_PROPERTY, 0);
    }

    /**
     * @return the register number, 0 if not set
     */
    public static int getWorkstationId() {
        return Integer.getInteger(WORKSTATION_ID_PROPERTY, 0);
    }

    private CommonConstants() {
    }
}
