package dtv.xst.dao.trl;

import dtv.data2.access.IDataModel;

import java.math.BigDecimal;

/**
 * A change of the price of a sale line: a discount, deal or price override.
 */
public interface IRetailPriceModifier extends IDataModel {

    /**
     * @return the retail price modifier sequence nbr
     */
    int getRetailPriceModifierSequenceNbr();

    /**
     * @param argRetailPriceModifierSequenceNbr the retail price modifier sequence nbr
     */
    void setRetailPriceModifierSequenceNbr(int argRetailPriceModifierSequenceNbr);

    /**
     * @return the retail price modifier reason code
     */
    String getRetailPriceModifierReasonCode();

    /**
     * @param argRetailPriceModifierReasonCode the retail price modifier reason code
     */
    void setRetailPriceModifierReasonCode(String argRetailPriceModifierReasonCode);

    /**
     * @return the price change reason code
     */
    String getPriceChangeReasonCode();

    /**
     * @param argPriceChangeReasonCode the price change reason code
     */
    void setPriceChangeReasonCode(String argPriceChangeReasonCode);

    /**
     * @return the price change amount
     */
    BigDecimal getPriceChangeAmount();

    /**
     * @param argPriceChangeAmount the price change amount
     */
    void setPriceChangeAmount(BigDecimal argPriceChangeAmount);

    /**
     * @return the promotion id
     */
    String getPromotionId();

    /**
     * @param argPromotionId the promotion id
     */
    void setPromotionId(String argPromotionId);

    /**
     * @return the amount
     */
    BigDecimal getAmount();

    /**
     * @param argAmount the amount
     */
    void setAmount(BigDecimal argAmount);

    /**
     * @return the extended amount
     */
    BigDecimal getExtendedAmount();

    /**
     * @param argExtendedAmount the extended amount
     */
    void setExtendedAmount(BigDecimal argExtendedAmount);

    /**
     * @return the deal id
     */
    String getDealId();

    /**
     * @param argDealId the deal id
     */
    void setDealId(String argDealId);

    /**
     * @return the discount code
     */
    String getDiscountCode();

    /**
     * @param argDiscountCode the discount code
     */
    void setDiscountCode(String argDiscountCode);

    /**
     * @return the discount reason code
     */
    String getDiscountReasonCode();

    /**
     * @param argDiscountReasonCode the discount reason code
     */
    void setDiscountReasonCode(String argDiscountReasonCode);

    /**
     * @return the notes
     */
    String getNotes();

    /**
     * @param argNotes the notes
     */
    void setNotes(String argNotes);

    /**
     * @return the void
     */
    boolean getVoid();

    /**
     * @param argVoid the void
     */
    void setVoid(boolean argVoid);

    /**
     * @return the serial number
     */
    String getSerialNumber();

    /**
     * @param argSerialNumber the serial number
     */
    void setSerialNumber(String argSerialNumber);

    /**
     * @return the parent line
     */
    ISaleReturnLineItem getParentLine();
}
