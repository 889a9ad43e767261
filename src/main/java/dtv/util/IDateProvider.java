package dtv.util;

import java.util.Date;

/**
 * Supplies the date that an operation takes as "now", such as a transaction's business date.
 */
public interface IDateProvider {

    /**
     * @return the date
     */
    Date getDate();
}
