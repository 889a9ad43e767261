/*
 * Carries the taxable amounts, item quantity, sale tax modifier, exemption flag and time source
 * for one tax calculation; callers fill it through the setters and read it back through the
 * getters. The time source is fixed when the object is built, but a calculation-date property on
 * the modifier overrides it when present.
 */
package dtv.pos.register.tax;

import dtv.util.IDateTimeProvider;
import dtv.xst.dao.trl.ISaleTaxModifier;

import java.math.BigDecimal;

/**
 * Contains the items needed for calculating tax.
 */
public class TaxCalculationInfo {
    
    private BigDecimal taxableAmount_;
    private BigDecimal itemQuantity_;
    private ISaleTaxModifier modifier_;
    private BigDecimal rawTaxableAmount_;
    private final IDateTimeProvider taxTime_;
    private boolean transTaxExempt_;

    public TaxCalculationInfo(IDateTimeProvider argDate) {
        // Rejects a provider that is null or returns no date right now, so the fallback time
        // source had a date when the object was built.
        if(argDate != null && argDate.getDateTime() != null) {
            taxTime_ = argDate;
        } else {
            throw new NullPointerException();
        }
    }
    
    public BigDecimal getItemQuantity() {
        return itemQuantity_;
    }

    public ISaleTaxModifier getModifier() {
        return modifier_;
    }

    public BigDecimal getRawTaxableAmount() {
        return rawTaxableAmount_;
    }

    public BigDecimal getTaxableAmount() {
        return taxableAmount_;
    }

    public IDateTimeProvider getTaxTimeProvider() {
      // With no modifier, or a modifier without the calculation-date property, this returns the
      // provider given to the constructor. Otherwise it returns a lambda that reads the property
      // from whatever modifier is set when the lambda is called, so a later setModifier changes
      // what that provider returns.
      return (getModifier() == null || getModifier().getDateProperty(TaxConstants.TAX_CALCULATION_DATE_PROPERTY) == null) 
          ? taxTime_ : () -> getModifier().getDateProperty(TaxConstants.TAX_CALCULATION_DATE_PROPERTY);
    }

    public boolean isTransTaxExempt() {
        return transTaxExempt_;
    }

    public void setItemQuantity(BigDecimal argItemQuantity) {
        itemQuantity_ = argItemQuantity;
    }

    public void setModifier(ISaleTaxModifier argModifier) {
        this.modifier_ = argModifier;
    }

    public void setRawTaxableAmount(BigDecimal argRawTaxableAmount) {
        rawTaxableAmount_ = argRawTaxableAmount;
    }

    public void setTaxableAmount(BigDecimal argTaxableAmount) {
        taxableAmount_ = argTaxableAmount;
    }

    public void setTransTaxExempt(boolean argTransTaxExempt) {
        transTaxExempt_ = argTransTaxExempt;
    }

}
