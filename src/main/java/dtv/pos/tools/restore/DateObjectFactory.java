package dtv.pos.tools.restore;

import dtv.util.DateUtils;

import java.util.Date;

/**
 * @see IObjectFactory
 */
public class DateObjectFactory implements IObjectFactory<Date> {
    /**
     * @param arg
     * @return the parsed date, or {@code null} for a null or empty argument
     * @see IObjectFactory#newInstance(java.lang.String)
     */
    @Override
    public Date newInstance(String arg) {
        if (arg == null || "".equals(arg)) {
            return null;
        }

        return DateUtils.parseDate(arg);
    }
}
