package dtv.xst.dao.trn;

/**
 * A transaction that opens the drawer without a sale.
 */
public interface INoSaleTransaction extends IPosTransaction {

    /**
     * @return the no sale reason code
     */
    String getNoSaleReasonCode();

    /**
     * @param argNoSaleReasonCode the no sale reason code
     */
    void setNoSaleReasonCode(String argNoSaleReasonCode);
}
