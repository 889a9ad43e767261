/*
 * Parses element text as an ISO timestamp through DateUtils, returning null for null or empty
 * text.
 */
package dtv.pos.tools.restore;

import dtv.util.DateUtils;

import java.util.Date;

public class TimestampObjectFactory  implements IObjectFactory<Date> {

    @Override
    public Date newInstance(String arg) throws ObjectBuilderException {
        return (arg == null || "".equals(arg)) ? null : DateUtils.parseIso(arg);
    }

}
