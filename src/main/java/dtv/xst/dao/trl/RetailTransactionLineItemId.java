package dtv.xst.dao.trl;

import dtv.xst.dao.trn.PosTransactionId;

/**
 * The key of a line of a transaction.
 */
public class RetailTransactionLineItemId extends PosTransactionId {

    private static final long serialVersionUID = 1L;
    private Integer retailTransactionLineItemSequence;

    /**
     * Makes an empty id.
     */
    public RetailTransactionLineItemId() {
    }

    /**
     * @return the retail transaction line item sequence
     */
    public Integer getRetailTransactionLineItemSequence() {
        return retailTransactionLineItemSequence;
    }

    /**
     * @param argRetailTransactionLineItemSequence the retail transaction line item sequence
     */
    public void setRetailTransactionLineItemSequence(int argRetailTransactionLineItemSequence) {
        retailTransactionLineItemSequence = argRetailTransactionLineItemSequence;
    }
}
