package dtv.xst.dao.trl;

/**
 * The key of a kit component modifier of a sale line.
 */
public class KitComponentModifierId extends RetailTransactionLineItemId {

    private static final long serialVersionUID = 1L;
    private Integer kitComponentModifierSequence;

    /**
     * Makes an empty id.
     */
    public KitComponentModifierId() {
    }

    /**
     * @return the kit component modifier sequence
     */
    public Integer getKitComponentModifierSequence() {
        return kitComponentModifierSequence;
    }

    /**
     * @param argKitComponentModifierSequence the kit component modifier sequence
     */
    public void setKitComponentModifierSequence(int argKitComponentModifierSequence) {
        kitComponentModifierSequence = argKitComponentModifierSequence;
    }
}
