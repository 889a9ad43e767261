/*
 * Defines the fixed set of layaway search statuses as code-enum constants, one for each customer
 * account state, so searches can use the same names as account states. Each constructor call
 * registers its instance in a shared name map. forName looks codes up in that map. getInstances
 * builds a sorted list from the map once and then reuses it.
 */
package dtv.pos.register.layaway;

import dtv.pos.customer.account.type.CustomerAccountStateType;
import dtv.pos.iframework.type.AbstractCodeEnum;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Provides criteria for the Layaway Search
 * 
 */
public class LayawaySearchStatusType extends AbstractCodeEnum {

    private static final Logger logger_ = LogManager.getLogger(LayawaySearchStatusType.class);

    /**
     * Each name is taken from the matching account state. The sort orders step by ten, from 10 to
     * 60, and are handed to the superclass, which orders the instances in getInstances.
     */
    public static final LayawaySearchStatusType OPEN = new LayawaySearchStatusType(
            CustomerAccountStateType.OPEN.getName(),
            10);
    public static final LayawaySearchStatusType CLOSED = new LayawaySearchStatusType(
            CustomerAccountStateType.CLOSED.getName(),
            20);
    public static final LayawaySearchStatusType VOID = new LayawaySearchStatusType(
            CustomerAccountStateType.VOID.getName(),
            30);
    public static final LayawaySearchStatusType OVERDUE = new LayawaySearchStatusType(
            CustomerAccountStateType.OVERDUE.getName(),
            40);
    public static final LayawaySearchStatusType DELINQUENT = new LayawaySearchStatusType(
            CustomerAccountStateType.DELINQUENT.getName(),
            50);
    public static final LayawaySearchStatusType CLOSED_ESCROW = new LayawaySearchStatusType(
            CustomerAccountStateType.CLOSED_ESCROW.getName(),
            60);

    /** Map for values of the enumeration */
    private static Map<String, LayawaySearchStatusType> values_;

    /** Sorted instances */
    private static List<LayawaySearchStatusType> sortedInstances_;

    /**
     * Returns an instance of LayawaySearchStatusType corresponding to the passed name.
     * 
     * @param argName
     *            the name of the type to look up
     */
    public static LayawaySearchStatusType forName(String argName) {
        // A null name returns null without logging a warning.
        if (argName == null) {
            return null;
        }

        // The key is trimmed and upper-cased, so " open " and "OPEN" look up the same entry. A
        // lookup only succeeds if getCode stored the code in that form.
        LayawaySearchStatusType result = values_.get(argName.trim().toUpperCase());

        // An unknown name logs a warning with a stack trace of the caller and then returns null
        // instead of throwing.
        if (result == null) {
            logger_.warn("There is no instance of [" +
                         LayawaySearchStatusType.class.getName() + "] named [" +
                         argName + "].", 
                         new Throwable("STACK TRACE"));
        }

        return result;
    }

    /**
     * Returns all of the instances of LayawaySearchStatusType, in sorted order.
     * 
     * @return all of the instances of LayawaySearchStatusType, in sorted order
     */
    public static Collection<? extends LayawaySearchStatusType> getInstances() {
        // The list is built on the first call and cached. Instances constructed later would not
        // appear in it.
        if (sortedInstances_ == null) {
            sortedInstances_ = new ArrayList<LayawaySearchStatusType>(values_.values());
            Collections.sort(sortedInstances_);
        }

        return sortedInstances_;
    }

    /**
     * Constructor
     * 
     * @param argTypeName
     * @param argSortOrder
     */
    protected LayawaySearchStatusType(String argTypeName, int argSortOrder) {
        super(LayawaySearchStatusType.class, argTypeName, argSortOrder);

        // The constants are built before this field's declaration is reached, so the map is
        // created here on first use. The field has no initializer, so nothing resets it after the
        // constants have registered themselves.
        if (values_ == null) {
            values_ = new HashMap<String, LayawaySearchStatusType>();
        }

        values_.put(getCode(), this);
    }
}
