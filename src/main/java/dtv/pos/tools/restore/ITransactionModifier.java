package dtv.pos.tools.restore;

import dtv.xst.dao.trn.IPosTransaction;

/**
 * A transaction modifier is responsible for modifying a transaction in some manner.
 * Transaction modifiers are especially useful to provide custom processing of transactions
 * upon recovery.
 */
public interface ITransactionModifier {
    // CHECKSTYLE:OFF

    /**
     * Modifies the specified transaction.
     * 
     * @param argTrans The transaction to modify.
     * 
     * @throws ObjectBuilderException If an error occurs while modifying the transaction.
     */
    void modify(IPosTransaction argTrans) throws ObjectBuilderException;
    // CHECKSTYLE:ON
}
