package dtv.pos.common;

import dtv.i18n.OutputContextType;
import dtv.pos.iframework.ITransactionType;
import dtv.pos.iframework.type.AbstractCodeEnum;
import dtv.xst.dao.thr.ITimeclockTransaction;
import dtv.xst.dao.trl.IRetailTransaction;
import dtv.xst.dao.trn.IPosTransaction;

/**
 * The types of transactions, each with the model interface its transactions are made as. Its name is the
 * transaction type code stored with a transaction.
 *
 * @param <T> the model interface of the transactions of the type
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class TransactionType<T extends IPosTransaction> extends AbstractCodeEnum implements ITransactionType<T> {

    /** A sale or return of goods. */
    public static final TransactionType<IRetailTransaction> RETAIL_SALE =
            new TransactionType<>("RETAIL_SALE", IRetailTransaction.class);
    /** An employee's timeclock entry. */
    public static final TransactionType<ITimeclockTransaction> TIMECLOCK =
            new TransactionType<>("TIMECLOCK", ITimeclockTransaction.class);

    private final Class<T> interfaceClass_;

    /**
     * Returns the transaction type with the given name.
     *
     * @param argName the name
     * @return the type, or null when there is none of that name
     */
    public static TransactionType<?> forName(String argName) {
        return (TransactionType<?>) forName(TransactionType.class, argName);
    }

    /**
     * @param argName the name of the type
     * @param argTransactionInterface the model interface of transactions of this type
     */
    public TransactionType(String argName, Class<T> argTransactionInterface) {
        super(TransactionType.class, argName);
        interfaceClass_ = argTransactionInterface;
    }

    /**
     * @return the model interface of transactions of this type
     */
    public Class<T> getInterfaceClass() {
        return interfaceClass_;
    }

    /** {@inheritDoc} */
    @Override
    public String getDescription() {
        return toString(OutputContextType.VIEW);
    }

    /** {@inheritDoc} */
    @Override
    public String getDescription(String argOutputContextType) {
        return toString(OutputContextType.forName(argOutputContextType));
    }

    /** {@inheritDoc} */
    @Override
    public String getTransactionTypeCode() {
        return getName();
    }
}
