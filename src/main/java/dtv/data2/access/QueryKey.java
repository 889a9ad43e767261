package dtv.data2.access;

/**
 * The plain query key.
 *
 * @param <T> the row type
 */
public class QueryKey<T> implements IQueryKey<T> {

    private final String name_;
    private final Class<T> resultClass_;

    /**
     * @param argName the query name in the query file
     * @param argResultClass the class each row is made into
     */
    public QueryKey(String argName, Class<T> argResultClass) {
        name_ = argName;
        resultClass_ = argResultClass;
    }

    /** {@inheritDoc} */
    @Override
    public String getName() {
        return name_;
    }

    /** {@inheritDoc} */
    @Override
    public Class<T> getResultClass() {
        return resultClass_;
    }

    /** {@inheritDoc} */
    @Override
    public String toString() {
        return name_;
    }
}
