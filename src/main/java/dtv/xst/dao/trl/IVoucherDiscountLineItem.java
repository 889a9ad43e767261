package dtv.xst.dao.trl;

/**
 * A discount paid with a voucher.
 */
public interface IVoucherDiscountLineItem extends IDiscountLineItem {
}
