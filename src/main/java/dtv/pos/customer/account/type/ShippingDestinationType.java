package dtv.pos.customer.account.type;

import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class ShippingDestinationType {

    private static final Logger logger_ = LogManager.getLogger(ShippingDestinationType.class);

    public static final ShippingDestinationType CUSTOMER = new ShippingDestinationType("CUSTOMER");

    public static final ShippingDestinationType STORE = new ShippingDestinationType("STORE");

    // Filled lazily by the constructor, since the constants above are created first
    private static Map<String, ShippingDestinationType> values_;

    public static ShippingDestinationType forName(String argName) {
        if (argName == null) {
            return null;
        }
        ShippingDestinationType found = values_.get(argName.trim().toUpperCase());

        if (found == null) {
            logger_.warn("There is no instance of [" + ShippingDestinationType.class.getName()
                    + "] named [" + argName + "].", new Throwable("STACK TRACE"));
        }
        return found;
    }

    private final String name_;

    /**
     * Creates an instance and registers it under its normalized name
     */
    private ShippingDestinationType(String argName) {
        name_ = argName.trim().toUpperCase();
        if (values_ == null) {
            values_ = new HashMap<>();
        }
        values_.put(name_, this);
    }

    public String getName() {
        return name_;
    }

    /**
     * Compares the passed string to the name of this instance
     * 
     * @param argName
     * @return True/False
     */
    public boolean matches(String argName) {
        return getName().equalsIgnoreCase(argName);
    }
}
