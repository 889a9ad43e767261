package dtv.xst.dao.trl;

/**
 * The key of a commission modifier of a sale line.
 */
public class CommissionModifierId extends RetailTransactionLineItemId {

    private static final long serialVersionUID = 1L;
    private Integer commissionModifierSequence;

    /**
     * Makes an empty id.
     */
    public CommissionModifierId() {
    }

    /**
     * @return the commission modifier sequence
     */
    public Integer getCommissionModifierSequence() {
        return commissionModifierSequence;
    }

    /**
     * @param argCommissionModifierSequence the commission modifier sequence
     */
    public void setCommissionModifierSequence(int argCommissionModifierSequence) {
        commissionModifierSequence = argCommissionModifierSequence;
    }
}
