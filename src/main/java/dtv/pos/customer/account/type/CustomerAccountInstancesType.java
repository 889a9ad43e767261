package dtv.pos.customer.account.type;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Enumeration of instance types for a customer account
 */
public enum CustomerAccountInstancesType {
    SINGLE,
    MULTIPLE;

    private static final Logger _logger = LogManager.getLogger(CustomerAccountInstancesType.class);

    /**
     * Retrieves the instance from the passed name parameter
     * 
     * @param argName the name to retrieve instance for
     * @return the instance corresponding to the name
     */
    public static CustomerAccountInstancesType forName(String argName) {

        try {
            return valueOf(argName);
        }
        catch (Exception ex) {
            _logger.debug("No enumeration instance named [" + argName + "] exists", ex);
            return null;
        }
    }

    /**
     * Compares the passed string to the name of this enum instance
     * 
     * @param argName
     * @return True/False
     */
    public boolean matches(String argName) {
        return name().equalsIgnoreCase(argName);
    }

}
