package dtv.xst.dao.trn;

import dtv.data2.access.IDataModel;
import dtv.hardware.rcptbuilding.IRcpt;

/**
 * A receipt of a transaction, as stored.
 */
public interface IReceiptData extends IDataModel, IRcpt {

    /**
     * @param argReceiptId the id of the receipt among those of its transaction
     */
    void setReceiptId(String argReceiptId);

    /**
     * @param argReceiptData the content of the receipt
     */
    void setReceiptData(byte[] argReceiptData);
}
