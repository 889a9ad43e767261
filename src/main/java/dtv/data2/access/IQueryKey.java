package dtv.data2.access;

/**
 * Names a query of the query file and the type of its rows.
 *
 * @param <T> the row type
 */
public interface IQueryKey<T> {

    /**
     * @return the query name
     */
    String getName();

    /**
     * @return the class each row is made into
     */
    Class<T> getResultClass();
}
