package dtv.xst.dao.trl;

import java.math.BigDecimal;

/**
 * The sale of a voucher or gift card.
 */
public interface IVoucherSaleLineItem extends ISaleReturnLineItem, IVoucherLineItem {

    /**
     * @return the entry method code
     */
    String getEntryMethodCode();

    /**
     * @param argEntryMethodCode the entry method code
     */
    void setEntryMethodCode(String argEntryMethodCode);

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
