package dtv.xst.dao.trl;

/**
 * The key of the customer account modifier of a sale line.
 */
public class CustomerItemAccountModifierId extends RetailTransactionLineItemId {

    private static final long serialVersionUID = 1L;

    /**
     * Makes an empty id.
     */
    public CustomerItemAccountModifierId() {
    }
}
