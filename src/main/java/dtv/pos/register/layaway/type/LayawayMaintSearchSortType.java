/*
 * Defines a fixed set of named sort options for layaway maintenance searches, each carrying an SQL
 * ordering fragment returned by getSqlFieldName. Every private constructor call registers the new
 * instance in a static map keyed by its code. forName looks names up in that map, and getInstances
 * builds a sorted array from the map on its first call and reuses it afterwards.
 */
package dtv.pos.register.layaway.type;

import dtv.pos.iframework.type.AbstractCodeEnum;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class LayawayMaintSearchSortType extends AbstractCodeEnum {
    private static final Logger logger_ = LogManager.getLogger(LayawayMaintSearchSortType.class);

    /** Specifies that the results will be sorted ascending by last name */
    public static final LayawayMaintSearchSortType CUST_NAME =
            new LayawayMaintSearchSortType("CUST_NAME", "p.last_name");

    /** Specifies that the results will be sorted by latest setup date */
    public static final LayawayMaintSearchSortType SETUP_DATE =
            new LayawayMaintSearchSortType("SETUP_DATE", "cca.acct_setup_date DESC");

    /**
     * Created lazily in the constructor rather than initialized here: static initializers run in
     * textual order, so an initializer on this line would run after the constants above and
     * replace the map they had filled.
     */
    private static Map<String, LayawayMaintSearchSortType> values_;
    private static LayawayMaintSearchSortType[] sortedInstances_;

    private final String sqlFieldName_;

    public static LayawayMaintSearchSortType forName(String argName) {

        if (argName == null) { return null; }

        // The name is trimmed and upper-cased before lookup, so it matches only keys stored in
        // upper case.
        LayawayMaintSearchSortType t = values_.get(argName.trim().toUpperCase());

        if (t == null) {

            // An unknown name logs a warning with a new Throwable attached to record the caller's
            // stack, and null is returned instead of an exception being thrown.
            logger_.warn(
                    "There is no instance of [" + LayawayMaintSearchSortType.class.getName()
                            + "] named [" + argName + "].", new Throwable("STACK TRACE"));
        }

        return t;
    }

    public static LayawayMaintSearchSortType[] getInstances() {

        // Built once and cached; callers all receive this same array, so writing into it changes
        // what later callers see.
        if (sortedInstances_ == null) {
            sortedInstances_ = values_.values().toArray(new LayawayMaintSearchSortType[0]);
            // Arrays.sort uses the instances' natural ordering, which comes from the superclass.
            Arrays.sort(sortedInstances_);
        }

        return sortedInstances_;
    }

    private LayawayMaintSearchSortType(String argName, String argSqlFieldName) {

        super(LayawayMaintSearchSortType.class, argName);
        sqlFieldName_ = argSqlFieldName;

        if (values_ == null) {
            values_ = new HashMap<String, LayawayMaintSearchSortType>();
        }

        values_.put(getCode(), this);
    }

    public String getSqlFieldName() {
        return sqlFieldName_;
    }
}
