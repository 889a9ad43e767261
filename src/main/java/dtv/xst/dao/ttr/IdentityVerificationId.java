package dtv.xst.dao.ttr;

import dtv.xst.dao.trl.RetailTransactionLineItemId;

/**
 * The key of an identity verification of a tender line.
 */
public class IdentityVerificationId extends RetailTransactionLineItemId {

    private static final long serialVersionUID = 1L;
    private Integer identityVerificationSequence;

    /**
     * Makes an empty id.
     */
    public IdentityVerificationId() {
    }

    /**
     * @return the identity verification sequence
     */
    public Integer getIdentityVerificationSequence() {
        return identityVerificationSequence;
    }

    /**
     * @param argIdentityVerificationSequence the identity verification sequence
     */
    public void setIdentityVerificationSequence(int argIdentityVerificationSequence) {
        identityVerificationSequence = argIdentityVerificationSequence;
    }
}
