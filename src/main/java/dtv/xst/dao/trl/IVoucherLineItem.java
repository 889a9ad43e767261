package dtv.xst.dao.trl;

import dtv.xst.dao.ttr.IVoucher;

import java.math.BigDecimal;

/**
 * A line that sells or redeems a voucher.
 */
public interface IVoucherLineItem extends IRetailTransactionLineItem {

    /**
     * @return the serial number
     */
    String getSerialNumber();

    /**
     * @param argSerialNumber the serial number
     */
    void setSerialNumber(String argSerialNumber);

    /**
     * @return the voucher type code
     */
    String getVoucherTypeCode();

    /**
     * @param argVoucherTypeCode the voucher type code
     */
    void setVoucherTypeCode(String argVoucherTypeCode);

    /**
     * @return the activity code
     */
    String getActivityCode();

    /**
     * @param argActivityCode the activity code
     */
    void setActivityCode(String argActivityCode);

    /**
     * @return the amount
     */
    BigDecimal getAmount();

    /**
     * @param argAmount the amount
     */
    void setAmount(BigDecimal argAmount);

    /**
     * @return the voucher
     */
    IVoucher getVoucher();

    /**
     * @param argVoucher the voucher
     */
    void setVoucher(IVoucher argVoucher);
}
