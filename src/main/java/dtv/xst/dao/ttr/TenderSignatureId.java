package dtv.xst.dao.ttr;

import dtv.xst.dao.trl.RetailTransactionLineItemId;

/**
 * The key of the signature of a tender line.
 */
public class TenderSignatureId extends RetailTransactionLineItemId {

    private static final long serialVersionUID = 1L;
}
