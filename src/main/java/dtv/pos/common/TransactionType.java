package dtv.pos.common;

import dtv.pos.iframework.type.AbstractCodeEnum;

/**
 * The types of transaction.
 */
public class TransactionType extends AbstractCodeEnum<TransactionType> {

    /** A sale or return of goods. */
    public static final TransactionType RETAIL_SALE = new TransactionType("RETAIL_SALE");

    /**
     * @param argName a type name
     * @return the type of that name, or null
     */
    public static TransactionType forName(String argName) {
        return forName(TransactionType.class, argName);
    }

    private TransactionType(String argName) {
        super(TransactionType.class, argName);
    }
}
