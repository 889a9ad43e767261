package dtv.xst.dao.tnd;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A context in which a tender may be used (sale, return, change, ...).
 */
public interface ITenderAvailability {

    /**
     * @return the availability code
     */
    String getAvailabilityCode();

    /**
     * Makes an availability of the JSON of the tenders web service.
     *
     * @param argAvailabilityCode the availability code
     * @return the availability
     */
    @JsonCreator
    static ITenderAvailability of(@JsonProperty("availabilityCode") String argAvailabilityCode) {
        return () -> argAvailabilityCode;
    }
}
