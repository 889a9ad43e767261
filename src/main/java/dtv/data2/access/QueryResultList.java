package dtv.data2.access;

import java.util.ArrayList;

/**
 * The list of query rows.
 *
 * @param <T> the row type
 */
public class QueryResultList<T> extends ArrayList<T> implements IQueryResultList<T> {

    private static final long serialVersionUID = 1L;

    /**
     * @param argResultClass the row type
     */
    public QueryResultList(Class<T> argResultClass) {
        super();
    }
}
