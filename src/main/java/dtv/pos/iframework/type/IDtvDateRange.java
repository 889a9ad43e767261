package dtv.pos.iframework.type;

import java.util.Date;

/**
 * A range of days a report is run for: given days, or a range relative to the business date.
 */
public interface IDtvDateRange {

    /**
     * @return the first day
     */
    Date getStartDate();

    /**
     * @return the last day
     */
    Date getEndDate();
}
