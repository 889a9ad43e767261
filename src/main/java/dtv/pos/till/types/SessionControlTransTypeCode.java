package dtv.pos.till.types;

import dtv.pos.iframework.type.AbstractCodeEnum;

import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Type code class for session control transaction types.
 */
public class SessionControlTransTypeCode
    extends AbstractCodeEnum {

    /** Logger initialization */
    private static final Logger logger_ = LogManager.getLogger(SessionControlTransTypeCode.class);

    public static final SessionControlTransTypeCode ATTACH_TILL = new SessionControlTransTypeCode("ATTACH_TILL");
    public static final SessionControlTransTypeCode REMOVE_TILL = new SessionControlTransTypeCode("REMOVE_TILL");
    public static final SessionControlTransTypeCode ISSUE_TILL = new SessionControlTransTypeCode("ISSUE_TILL");
    public static final SessionControlTransTypeCode RETURN_TILL = new SessionControlTransTypeCode("RETURN_TILL");

    /**
     * Returns the SessionControlTransTypeCode with the specified name.
     * 
     * @param name The name to look for
     * @return The matching SessionControlTransTypeCode, else null if not found.
     */
    public static SessionControlTransTypeCode forName(String name) {

        if (name == null) {
            return null;
        } else {
            SessionControlTransTypeCode ret = values_.get(name.trim().toUpperCase());
            if (ret == null) {
                logger_.warn("There is no instance of [" + SessionControlTransTypeCode.class.getName() + "] named ["
                        + name + "].", new Throwable("STACK TRACE"));
            }
            return ret;
        }
    }

    private static Map<String, SessionControlTransTypeCode> values_;

    /**
     * Creates an instance of SessionControlTransTypeCode
     * 
     * @param name The name of the enum value
     */
    private SessionControlTransTypeCode(String name) {

        super(SessionControlTransTypeCode.class, name);

        if (values_ == null) {
            values_ = new HashMap<String, SessionControlTransTypeCode>();
        }

        values_.put(getName(), this);
    }

}
