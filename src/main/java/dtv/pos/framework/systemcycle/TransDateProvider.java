package dtv.pos.framework.systemcycle;

import dtv.util.DateUtils;
import dtv.util.IDateProvider;

import java.util.Date;

/**
 * Gives the date of the transactions being made: the business date, which is the current day.
 */
public class TransDateProvider implements IDateProvider {

    /**
     * @return the business date, without time
     */
    @Override
    public Date getDate() {
        return DateUtils.clearTime(DateUtils.getNewDate());
    }

    /**
     * @return the business date with the current time of day
     */
    public Date getDateTime() {
        return DateUtils.getNewDate();
    }
}
