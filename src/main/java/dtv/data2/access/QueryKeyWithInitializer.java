package dtv.data2.access;

/**
 * A query key whose rows are passed, once filled, to an initializer.
 *
 * @param <T> the row type
 */
public class QueryKeyWithInitializer<T> extends QueryKey<T> {

    private final Class<? extends IQueryResultInitializer<T>> initializerClass_;

    /**
     * @param argName the query name in the query file
     * @param argResultClass the class each row is made into
     * @param argInitializerClass the initializer run on each row
     */
    public QueryKeyWithInitializer(String argName, Class<T> argResultClass,
            Class<? extends IQueryResultInitializer<T>> argInitializerClass) {
        super(argName, argResultClass);
        initializerClass_ = argInitializerClass;
    }

    /**
     * @return the initializer run on each row
     */
    public Class<? extends IQueryResultInitializer<T>> getInitializerClass() {
        return initializerClass_;
    }
}
