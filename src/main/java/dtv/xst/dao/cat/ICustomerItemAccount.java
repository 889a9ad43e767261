package dtv.xst.dao.cat;

/**
 * A customer account that holds items: a layaway or a special order.
 */
public interface ICustomerItemAccount extends ICustomerAccount {
}
