package dtv.xst.dao.trl;

/**
 * The key of a tax modifier of a sale line.
 */
public class SaleTaxModifierId extends RetailTransactionLineItemId {

    private static final long serialVersionUID = 1L;
    private Integer saleTaxModifierSequence;

    /**
     * Makes an empty id.
     */
    public SaleTaxModifierId() {
    }

    /**
     * @return the sale tax modifier sequence
     */
    public Integer getSaleTaxModifierSequence() {
        return saleTaxModifierSequence;
    }

    /**
     * @param argSaleTaxModifierSequence the sale tax modifier sequence
     */
    public void setSaleTaxModifierSequence(int argSaleTaxModifierSequence) {
        saleTaxModifierSequence = argSaleTaxModifierSequence;
    }
}
