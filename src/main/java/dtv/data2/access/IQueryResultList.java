package dtv.data2.access;

import java.util.List;

/**
 * The rows of a query, in order; the list can be changed.
 *
 * @param <T> the row type
 */
public interface IQueryResultList<T> extends List<T> {
}
