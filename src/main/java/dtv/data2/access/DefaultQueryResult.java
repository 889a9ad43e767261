package dtv.data2.access;

import java.util.Map;
import java.util.TreeMap;

/**
 * A query row as a map from column name (in camel case, any letter case) to value.
 */
public class DefaultQueryResult extends AbstractQueryResult {

    private static final long serialVersionUID = 1L;

    private final Map<String, Object> values_ = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

    /**
     * @param argName a column name, such as <code>totalItems</code> for TOTAL_ITEMS
     * @return its value, or null
     */
    public Object get(String argName) {
        return values_.get(argName.replace("_", ""));
    }

    /**
     * @param argName a column name
     * @param argValue its value
     */
    public void put(String argName, Object argValue) {
        values_.put(argName.replace("_", ""), argValue);
    }

    /** {@inheritDoc} */
    @Override
    protected IObjectId getObjectIdImpl() {
        return null;
    }

    /** {@inheritDoc} */
    @Override
    public String toString() {
        return values_.toString();
    }
}
