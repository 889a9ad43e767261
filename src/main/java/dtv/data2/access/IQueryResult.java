package dtv.data2.access;

/**
 * A row of a query that is not a stored model.
 */
public interface IQueryResult {
}
