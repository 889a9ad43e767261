package dtv.pos.iframework.type;

/**
 * The uses of a tender that tender user settings are kept for.
 */
public final class TenderUsageCodeType extends AbstractCodeEnum<TenderUsageCodeType> {

    /** Tendering on a sale. */
    public static final TenderUsageCodeType SALE = new TenderUsageCodeType("SALE");
    /** Refunding a return with a receipt. */
    public static final TenderUsageCodeType RETURN_WITHRECEIPT = new TenderUsageCodeType("RETURN_WITHRECEIPT");
    /** Refunding a return without a receipt. */
    public static final TenderUsageCodeType RETURN_WITHOUTRECEIPT = new TenderUsageCodeType("RETURN_WITHOUTRECEIPT");
    /** Giving change. */
    public static final TenderUsageCodeType CHANGE = new TenderUsageCodeType("CHANGE");
    /** The amount from which a signature is required. */
    public static final TenderUsageCodeType SIGNATURE_REQ_FLOOR_LIMIT =
            new TenderUsageCodeType("SIGNATURE_REQ_FLOOR_LIMIT");
    /** The amount from which a signature is required on a negative amount. */
    public static final TenderUsageCodeType SIGNATURE_REQ_FLOOR_LIMIT_NEG =
            new TenderUsageCodeType("SIGNATURE_REQ_FLOOR_LIMIT_NEG");

    private TenderUsageCodeType(String argName) {
        super(TenderUsageCodeType.class, argName);
    }
}
