package dtv.xst.dao.trl;

import dtv.data2.access.IDataModel;
import dtv.xst.dao.itm.IItem;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

/**
 * An item sold, returned or put on layaway.
 */
public interface ISaleReturnLineItem extends IRetailTransactionLineItem {

    /**
     * @return the item id
     */
    String getItemId();

    /**
     * @param argItemId the item id
     */
    void setItemId(String argItemId);

    /**
     * @return the item
     */
    IItem getItem();

    /**
     * @return the scanned item id
     */
    String getScannedItemId();

    /**
     * @param argScannedItemId the scanned item id
     */
    void setScannedItemId(String argScannedItemId);

    /**
     * @return the item id entry method code
     */
    String getItemIdEntryMethodCode();

    /**
     * @param argItemIdEntryMethodCode the item id entry method code
     */
    void setItemIdEntryMethodCode(String argItemIdEntryMethodCode);

    /**
     * @return the sale return line item type code
     */
    String getSaleReturnLineItemTypeCode();

    /**
     * @param argSaleReturnLineItemTypeCode the sale return line item type code
     */
    void setSaleReturnLineItemTypeCode(String argSaleReturnLineItemTypeCode);

    /**
     * @return the quantity
     */
    BigDecimal getQuantity();

    /**
     * @param argQuantity the quantity
     */
    void setQuantity(BigDecimal argQuantity);

    /**
     * @return the unit price
     */
    BigDecimal getUnitPrice();

    /**
     * @param argUnitPrice the unit price
     */
    void setUnitPrice(BigDecimal argUnitPrice);

    /**
     * @return the base unit price
     */
    BigDecimal getBaseUnitPrice();

    /**
     * @param argBaseUnitPrice the base unit price
     */
    void setBaseUnitPrice(BigDecimal argBaseUnitPrice);

    /**
     * @return the base extended price
     */
    BigDecimal getBaseExtendedPrice();

    /**
     * @param argBaseExtendedPrice the base extended price
     */
    void setBaseExtendedPrice(BigDecimal argBaseExtendedPrice);

    /**
     * @return the extended amount
     */
    BigDecimal getExtendedAmount();

    /**
     * @param argExtendedAmount the extended amount
     */
    void setExtendedAmount(BigDecimal argExtendedAmount);

    /**
     * @return the net amount
     */
    BigDecimal getNetAmount();

    /**
     * @param argNetAmount the net amount
     */
    void setNetAmount(BigDecimal argNetAmount);

    /**
     * @return the gross amount
     */
    BigDecimal getGrossAmount();

    /**
     * @param argGrossAmount the gross amount
     */
    void setGrossAmount(BigDecimal argGrossAmount);

    /**
     * @return the tax group id
     */
    String getTaxGroupId();

    /**
     * @param argTaxGroupId the tax group id
     */
    void setTaxGroupId(String argTaxGroupId);

    /**
     * @return the serial number
     */
    String getSerialNumber();

    /**
     * @param argSerialNumber the serial number
     */
    void setSerialNumber(String argSerialNumber);

    /**
     * @return the return
     */
    boolean getReturn();

    /**
     * @param argReturn the return
     */
    void setReturn(boolean argReturn);

    /**
     * @return the returned with gift receipt
     */
    boolean getReturnedWithGiftReceipt();

    /**
     * @param argReturnedWithGiftReceipt the returned with gift receipt
     */
    void setReturnedWithGiftReceipt(boolean argReturnedWithGiftReceipt);

    /**
     * @return the return reason code
     */
    String getReturnReasonCode();

    /**
     * @param argReturnReasonCode the return reason code
     */
    void setReturnReasonCode(String argReturnReasonCode);

    /**
     * @return the return comment
     */
    String getReturnComment();

    /**
     * @param argReturnComment the return comment
     */
    void setReturnComment(String argReturnComment);

    /**
     * @return the return type code
     */
    String getReturnTypeCode();

    /**
     * @param argReturnTypeCode the return type code
     */
    void setReturnTypeCode(String argReturnTypeCode);

    /**
     * @return the original business date
     */
    Date getOriginalBusinessDate();

    /**
     * @param argOriginalBusinessDate the original business date
     */
    void setOriginalBusinessDate(Date argOriginalBusinessDate);

    /**
     * @return the original retail location id
     */
    long getOriginalRetailLocationId();

    /**
     * @param argOriginalRetailLocationId the original retail location id
     */
    void setOriginalRetailLocationId(long argOriginalRetailLocationId);

    /**
     * @return the original transaction sequence
     */
    long getOriginalTransactionSequence();

    /**
     * @param argOriginalTransactionSequence the original transaction sequence
     */
    void setOriginalTransactionSequence(long argOriginalTransactionSequence);

    /**
     * @return the original workstation id
     */
    long getOriginalWorkstationId();

    /**
     * @param argOriginalWorkstationId the original workstation id
     */
    void setOriginalWorkstationId(long argOriginalWorkstationId);

    /**
     * @return the customer account modifier
     */
    ICustomerItemAccountModifier getCustomerAccountModifier();

    /**
     * @param argCustomerAccountModifier the customer account modifier
     */
    void setCustomerAccountModifier(ICustomerItemAccountModifier argCustomerAccountModifier);

    /**
     * @return the retail price modifiers
     */
    List<IRetailPriceModifier> getRetailPriceModifiers();

    /**
     * @param argRetailPriceModifier a retail price modifier to add
     */
    void addRetailPriceModifier(IRetailPriceModifier argRetailPriceModifier);

    /**
     * @return the commission modifiers
     */
    List<ICommissionModifier> getCommissionModifiers();

    /**
     * @return the notes kept on the line, shown under it
     */
    List<IDataModel> getLineItemNotes();

    /**
     * @param argCommissionModifier a commission modifier to add
     */
    void addCommissionModifier(ICommissionModifier argCommissionModifier);

    /**
     * @return the sale tax modifiers
     */
    List<ISaleTaxModifier> getSaleTaxModifiers();

    /**
     * @param argSaleTaxModifier a sale tax modifier to add
     */
    void addSaleTaxModifier(ISaleTaxModifier argSaleTaxModifier);

    /**
     * @return the kit component modifiers
     */
    List<IKitComponentModifier> getKitComponentModifiers();

    /**
     * @param argKitComponentModifier a kit component modifier to add
     */
    void addKitComponentModifier(IKitComponentModifier argKitComponentModifier);

    /**
     * @return the sale tax modifiers
     */
    default List<ISaleTaxModifier> getTaxModifiers() {
        return getSaleTaxModifiers();
    }
}
