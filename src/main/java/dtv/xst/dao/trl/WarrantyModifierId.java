package dtv.xst.dao.trl;

/**
 * The key of a warranty modifier of a sale line.
 */
public class WarrantyModifierId extends RetailTransactionLineItemId {

    private static final long serialVersionUID = 1L;
    private Integer warrantyModifierSequence;

    /**
     * Makes an empty id.
     */
    public WarrantyModifierId() {
    }

    /**
     * @return the warranty modifier sequence
     */
    public Integer getWarrantyModifierSequence() {
        return warrantyModifierSequence;
    }

    /**
     * @param argWarrantyModifierSequence the warranty modifier sequence
     */
    public void setWarrantyModifierSequence(int argWarrantyModifierSequence) {
        warrantyModifierSequence = argWarrantyModifierSequence;
    }
}
