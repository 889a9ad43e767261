package dtv.util;

import java.util.Date;

/**
 * Supplies a date and time, such as the time a tax is computed for.
 */
@FunctionalInterface
public interface IDateTimeProvider {

    /**
     * @return the date and time
     */
    Date getDateTime();
}
