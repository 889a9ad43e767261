package dtv.xst.dao.trl;

/**
 * The key of a price modifier of a sale line.
 */
public class RetailPriceModifierId extends RetailTransactionLineItemId {

    private static final long serialVersionUID = 1L;
    private Integer retailPriceModifierSequenceNbr;

    /**
     * Makes an empty id.
     */
    public RetailPriceModifierId() {
    }

    /**
     * @return the retail price modifier sequence nbr
     */
    public Integer getRetailPriceModifierSequenceNbr() {
        return retailPriceModifierSequenceNbr;
    }

    /**
     * @param argRetailPriceModifierSequenceNbr the retail price modifier sequence nbr
     */
    public void setRetailPriceModifierSequenceNbr(int argRetailPriceModifierSequenceNbr) {
        retailPriceModifierSequenceNbr = argRetailPriceModifierSequenceNbr;
    }
}
