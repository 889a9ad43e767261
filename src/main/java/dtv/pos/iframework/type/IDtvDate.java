package dtv.pos.iframework.type;

import java.util.Date;

/**
 * A date a report is run for: a given day, or one relative to the business date.
 */
public interface IDtvDate {

    /**
     * @return the day
     */
    Date getDate();
}
