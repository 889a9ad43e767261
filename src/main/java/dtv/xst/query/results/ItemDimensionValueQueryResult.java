package dtv.xst.query.results;

/**
 * A dimension value of an item (a color, a size, ...): a row of the item dimension value search.
 */
public class ItemDimensionValueQueryResult {
}
