package dtv.data2.access;

/**
 * Completes a query row after its columns are set.
 *
 * @param <T> the row type
 */
public interface IQueryResultInitializer<T> {

    /**
     * @param argResult the row
     */
    void initialize(T argResult);
}
