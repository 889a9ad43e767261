package dtv.xst.dao.inv;

import dtv.xst.dao.trn.IPosTransaction;

/**
 * A transaction that receives, ships or transfers inventory through an inventory document.
 */
public interface IInventoryTransaction extends IPosTransaction {

    /**
     * @return the document
     */
    IInventoryDocument getInventoryDocument();

    /**
     * @param argInventoryDocument the inventory document
     */
    void setInventoryDocument(IInventoryDocument argInventoryDocument);
}
