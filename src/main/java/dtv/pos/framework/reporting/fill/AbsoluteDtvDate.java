/*
 * Holds a fixed day given when built, and getDate returns that same Date object whatever the
 * business date is.
 */
package dtv.pos.framework.reporting.fill;

import dtv.pos.iframework.type.IDtvDate;

import java.util.Date;

/**
 * A given day.
 */
public class AbsoluteDtvDate implements IDtvDate {

    private final Date date_;

    /**
     * @param argDate the day
     */
    public AbsoluteDtvDate(Date argDate) {
        date_ = argDate;
    }

    @Override
    public Date getDate() {
        return date_;
    }
}
