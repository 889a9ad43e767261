package dtv.pos.common;

/**
 * The price types of item prices; the name of a constant is its price type code.
 */
public enum PriceTypes {
    /** The regular selling price. */
    REGULAR_PRICE,
    /** The maximum retail price: a cap printed on the goods, not a selling price. */
    MAXIMUM_RETAIL_PRICE;
}
