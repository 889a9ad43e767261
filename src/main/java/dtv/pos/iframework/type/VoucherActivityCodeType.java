package dtv.pos.iframework.type;

/**
 * What is done with a voucher: the activity codes of voucher lines and of the voucher configuration.
 */
public final class VoucherActivityCodeType extends AbstractCodeEnum<VoucherActivityCodeType> {

    /** The voucher is issued (sold). */
    public static final VoucherActivityCodeType ISSUED = new VoucherActivityCodeType("ISSUED");
    /** Value is added to the voucher. */
    public static final VoucherActivityCodeType RELOAD = new VoucherActivityCodeType("RELOAD");
    /** The voucher is redeemed (tendered). */
    public static final VoucherActivityCodeType REDEEMED = new VoucherActivityCodeType("REDEEMED");
    /** The balance of the voucher is paid out. */
    public static final VoucherActivityCodeType CASHOUT = new VoucherActivityCodeType("CASHOUT");

    private VoucherActivityCodeType(String argName) {
        super(VoucherActivityCodeType.class, argName);
    }

    /**
     * @param argCode an activity code, in any case
     * @return its activity, or null when there is none of that code
     */
    public static VoucherActivityCodeType valueOf(String argCode) {
        return forName(VoucherActivityCodeType.class, argCode);
    }
}
