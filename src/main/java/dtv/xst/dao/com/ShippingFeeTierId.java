package dtv.xst.dao.com;

/**
 * The key of a tier of a shipping fee rule.
 */
public class ShippingFeeTierId extends ShippingFeeId {

    private static final long serialVersionUID = 1L;
    private Integer tierSequence;
}
