package dtv.pos.register.tax;

import dtv.util.IDateTimeProvider;
import dtv.xst.dao.trl.ISaleTaxModifier;

import java.math.BigDecimal;

/**
 * TaxStrategy allows clients to encapsulate the logic for calculating taxes in a strategy.
 * These strategies may be used to change how taxes are calculated.
 */
public interface ITaxStrategy
{

  /**
   * Indicates if a tax strategy indicates that inclusive taxation should be computed.
   * 
   * @return Indicates the tax strategy uses inclusive price taxation.
   */
  boolean isPriceTaxInclusive();

  /**
   * Returns the unrouded tax amount that should be applied via the strategy.
   * 
   * Given an amount the total tax amount is the calculation of the tax percentage times the net amount.
   * 
   * @param argAmount The net amount from which to apply the tax strategy.
   * @param argTaxPercentage The tax percentage to apply in the tax calculation. e.g., 1.07. (7% tax)
   * @param argModifier The sale line item modifier to which the tax calculation applies
   * @param argTaxTime Time at which tax is calculated
   * @param argItemQuantity The quantity of the item being taxed
   * 
   * @return unroundedTaxAmt The unrouded tax amount
   */
  BigDecimal calculateRawAmount(BigDecimal argAmount, BigDecimal argTaxPercentage,
      ISaleTaxModifier argModifier, IDateTimeProvider argTaxTime, BigDecimal argItemQuantity);

  /**
   * Returns the unrouded tax amount that should be applied via the strategy.
   * 
   * Given an amount the total tax amount is the calculation of the tax percentage times the net amount.
   * 
   * @param argTaxCalculationInfo The information needed for the tax calculation.
   * @param argTaxPercentage The tax percentage to apply in the tax calculation. e.g., 1.07. (7% tax)
   * 
   * @return unroundedTaxAmt The unrouded tax amount
   */
  BigDecimal calculateRawAmount(TaxCalculationInfo argTaxCalculationInfo, BigDecimal argTaxPercentage);

  /**
   * Returns the tax percentage from a total gross and tax amount. Every tax strategy can report the tax percentage
   * associated with the gross amount/tax amount.
   * 
   * For example, given $107 and $7 you would expect the tax percentage to be 7%.
   * 
   * @param argTaxAmount The amount that can be reverse engineered to get a percentage
   * @param argTotalAmount The amount that acts as the "gross" amount for the percentage calculation
   * 
   * @return taxPercentage The percentage of tax
   */
  BigDecimal reverseCalculatePercentage(BigDecimal argTaxAmount, BigDecimal argTotalAmount);

  /**
   * Based on the type of tax override associated with the given {@code ISaleTaxModifier} implementation, calculate the
   * final amount that should be used as an override for the tax amount.
   * 
   * @param argModifier The modifier to be applied
   * @param argTaxableAmount The taxable amount
   * @param argTaxAmount The tax amount that would be levied without the override
   * @return The calculated override amount
   */
  BigDecimal calculateOverrideAmt(ISaleTaxModifier argModifier, BigDecimal argTaxableAmount, BigDecimal argTaxAmount);

  /**
   * Based on the type of tax override associated with the given {@code ISaleTaxModifier} implementation, calculate the
   * final percentage that should be used as an override for the tax amount.
   * 
   * @param argModifier The modifier to be applied
   * @param argTaxableAmount The taxable amount
   * @param argTaxAmount The tax amount that would be levied without the override
   * @return The calculated override percentage
   */
  BigDecimal calculateOverridePct(ISaleTaxModifier argModifier, BigDecimal argTaxableAmount, BigDecimal argTaxAmount);

  /**
   * Allows for classes implementing this interface to do anything that they need to do with the tax modifier
   * before it gets added to the item and written to the database.
   * 
   * @param argTaxModifier The tax modifier to finalize.
   */
  default void finalizeTaxModifier(ISaleTaxModifier argTaxModifier) {
    // Default is no-op
  }
}
