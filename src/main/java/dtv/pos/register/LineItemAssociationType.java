package dtv.pos.register;

import java.util.HashMap;
import java.util.Map;

/**
 * LineItemAssociationType is a type-safe enumeration of possible item assignment types.
 * 
 */
public class LineItemAssociationType {
    //@checkstyle:off
    public static final LineItemAssociationType RESTOCKING_FEE = new LineItemAssociationType("RESTOCKING_FEE");
    public static final LineItemAssociationType SENDSALE_FEE = new LineItemAssociationType("SENDSALE_FEE");
    public static final LineItemAssociationType WARRANTY = new LineItemAssociationType("WARRANTY");
    //@checkstyle:on
    
    private static Map<String, LineItemAssociationType> values_;

    private final String name_;

    protected LineItemAssociationType(String argName) {
        name_ = argName.trim().toUpperCase();

        // We're creating a type -- add its name as a valid value
        if (values_ == null) {
            values_ = new HashMap<>();
        }

        values_.put(name_, this);
    }

    /**
     * Looks up and returns the instance of LineItemAssociationType having the specified name.
     * Returns <code>null</code> if the name is <code>null</code>, or a new type
     * having the supplied name if none is found.
     */

    public static LineItemAssociationType forName(String argName) {
        if (argName == null) {
            return null;
        }

        LineItemAssociationType found = values_.get(argName.trim().toUpperCase());

        if (found == null) {
            found = new LineItemAssociationType(argName.trim().toUpperCase());
        }

        return found;
    }

    /**
     * Returns the name of this LineItemAssociationType.
     * 
     * @return the name of this LineItemAssociationType
     */
    public String getName() {
        return name_;
    }

    /**
     * Indicates if this type matches the supplied name
     */
    public boolean matches(String argName) {
        return getName().equalsIgnoreCase(argName);
    }

    /**
     * Standard toString() method
     * 
     * @return a representative string
     */
    @Override
    public String toString() {
        return getName();
    }
}
