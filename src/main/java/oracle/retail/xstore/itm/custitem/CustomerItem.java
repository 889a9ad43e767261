package oracle.retail.xstore.itm.custitem;

/**
 * An item of a customer order: a row of the scannable pick list.
 */
public class CustomerItem {
}
