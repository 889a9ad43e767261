package dtv.xst.dao.tnd;

/**
 * A context in which a tender may be used (sale, return, change, ...).
 */
public interface ITenderAvailability {

    /**
     * @return the availability code
     */
    String getAvailabilityCode();
}
