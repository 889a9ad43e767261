package dtv.pos.iframework;

import dtv.xst.dao.trn.IPosTransaction;

/**
 * A type of transaction, as offered in the transaction search.
 *
 * @param <T> the model interface of the transactions of the type
 */
public interface ITransactionType<T extends IPosTransaction> {

    /**
     * @return the name of the type (its transaction type code)
     */
    String getName();

    /**
     * @return the description, for display
     */
    String getDescription();

    /**
     * @param argOutputContextType the name of the output context
     * @return the description in that context
     */
    String getDescription(String argOutputContextType);

    /**
     * @return the model interface of the transactions of the type
     */
    Class<T> getInterfaceClass();

    /**
     * @return the transaction type code stored with the transactions of the type
     */
    String getTransactionTypeCode();
}
