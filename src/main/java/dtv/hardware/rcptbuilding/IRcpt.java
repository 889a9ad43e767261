package dtv.hardware.rcptbuilding;

/**
 * A receipt built for a transaction, as it is kept with the transaction.
 */
public interface IRcpt {

    /**
     * @return the id of the receipt among those of its transaction
     */
    String getReceiptId();

    /**
     * @return the content of the receipt
     */
    byte[] getReceiptData();
}
