package dtv.xst.dao.ttr;

import dtv.data2.access.IDataModel;

import java.math.BigDecimal;
import java.util.Date;

/**
 * A voucher or gift card.
 */
public interface IVoucher extends IDataModel {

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
     * @return the issue type code
     */
    String getIssueTypeCode();

    /**
     * @param argIssueTypeCode the issue type code
     */
    void setIssueTypeCode(String argIssueTypeCode);

    /**
     * @return the expiration date
     */
    Date getExpirationDate();

    /**
     * @param argExpirationDate the expiration date
     */
    void setExpirationDate(Date argExpirationDate);

    /**
     * @return the face value amount
     */
    BigDecimal getFaceValueAmount();

    /**
     * @param argFaceValueAmount the face value amount
     */
    void setFaceValueAmount(BigDecimal argFaceValueAmount);

    /**
     * @return the unspent balance amount
     */
    BigDecimal getUnspentBalanceAmount();

    /**
     * @param argUnspentBalanceAmount the unspent balance amount
     */
    void setUnspentBalanceAmount(BigDecimal argUnspentBalanceAmount);
}
