package dtv.xst.dao.ttr;

import dtv.xst.dao.trl.RetailTransactionLineItemId;

/**
 * The key of an identity verification of a tender line.
 */
public class IdentityVerificationId extends RetailTransactionLineItemId {

    private static final long serialVersionUID = 1L;
    private Integer identityVerificationSequence;
}
