package dtv.xst.dao.trl;

import dtv.data2.access.IDataModel;
import dtv.data2.access.IHasDataProperty;

import java.math.BigDecimal;

/**
 * The tax of one authority on a sale line.
 */
public interface ISaleTaxModifier extends IDataModel, IHasDataProperty<ISaleTaxModifierProperty> {

    /**
     * @return the tax authority id
     */
    String getTaxAuthorityId();

    /**
     * @param argTaxAuthorityId the tax authority id
     */
    void setTaxAuthorityId(String argTaxAuthorityId);

    /**
     * @return the tax location id
     */
    String getTaxLocationId();

    /**
     * @param argTaxLocationId the tax location id
     */
    void setTaxLocationId(String argTaxLocationId);

    /**
     * @return the tax group id
     */
    String getTaxGroupId();

    /**
     * @param argTaxGroupId the tax group id
     */
    void setTaxGroupId(String argTaxGroupId);

    /**
     * @return the tax rule sequence
     */
    int getTaxRuleSequence();

    /**
     * @param argTaxRuleSequence the tax rule sequence
     */
    void setTaxRuleSequence(int argTaxRuleSequence);

    /**
     * @return the tax amount
     */
    BigDecimal getTaxAmount();

    /**
     * @param argTaxAmount the tax amount
     */
    void setTaxAmount(BigDecimal argTaxAmount);

    /**
     * @return the tax percentage
     */
    BigDecimal getTaxPercentage();

    /**
     * @param argTaxPercentage the tax percentage
     */
    void setTaxPercentage(BigDecimal argTaxPercentage);

    /**
     * @return the taxable amount
     */
    BigDecimal getTaxableAmount();

    /**
     * @param argTaxableAmount the taxable amount
     */
    void setTaxableAmount(BigDecimal argTaxableAmount);

    /**
     * @return the raw tax amount
     */
    BigDecimal getRawTaxAmount();

    /**
     * @param argRawTaxAmount the raw tax amount
     */
    void setRawTaxAmount(BigDecimal argRawTaxAmount);

    /**
     * @return the raw tax percentage
     */
    BigDecimal getRawTaxPercentage();

    /**
     * @param argRawTaxPercentage the raw tax percentage
     */
    void setRawTaxPercentage(BigDecimal argRawTaxPercentage);

    /**
     * @return the tax override
     */
    boolean getTaxOverride();

    /**
     * @param argTaxOverride the tax override
     */
    void setTaxOverride(boolean argTaxOverride);

    /**
     * @return the tax override reason code
     */
    String getTaxOverrideReasonCode();

    /**
     * @param argTaxOverrideReasonCode the tax override reason code
     */
    void setTaxOverrideReasonCode(String argTaxOverrideReasonCode);

    /**
     * @return the tax authority id
     */
    default String getAuthorityId() {
        return getTaxAuthorityId();
    }
}
