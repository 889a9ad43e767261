package dtv.pos.register.cca.type;

import dtv.pos.common.TransactionType;
import dtv.xst.dao.trn.IPosTransaction;

/**
 * This class defines an instance of a transaction type for configurable commands.
 * 
 */
public class ConfigurableTransactionType<T extends IPosTransaction> extends TransactionType<T> {
    /**
     * Constructs a new instance of the ConfigurableTransactionType class.
     *
     * @param argName the name of the configurable transaction type
     * @param argTransactionInterface the transaction interface implemented by transactions of this
     *        type
     */
    public ConfigurableTransactionType(String argName, Class<T> argTransactionInterface) {
        super(argName, argTransactionInterface);
    }
}
