/*
 * Maps Tax elements onto setters of a tax line item and its tax modifier, passing a single element
 * table, with no attribute table, to ElementHandlerConfig.
 */
package dtv.pos.tools.restore;

import java.math.BigDecimal;

public class TaxConfig extends ElementHandlerConfig {

    private static final long serialVersionUID = 1L;

    /**
     * LineItem.Tax pairs TaxElement with a TAX line-item type code, while the Tax path itself
     * takes a TaxModifierElement. Under Tax.TaxOverride, NewTaxAmount and NewTaxPercent call the
     * same setters as Tax.Amount and Tax.Percent. The original values go to setRawTaxAmount and
     * setRawTaxPercentage, and the override row forwards to its parent while setting
     * setTaxOverride to Boolean.TRUE.
     */
    private static final Object[][] ELEMENTS = {{"LineItem.Tax",
            new CompositeElement(
                    new TaxElement(),
                    new ConstantValueElement("setLineItemTypeCode", "TAX"))},

            {"Tax", new TaxModifierElement()},
            {"Tax.Amount", new PropertyElement<BigDecimal>("setTaxAmount", BigDecimal.class)},
            {"Tax.Percent", new PropertyElement<BigDecimal>("setTaxPercentage", BigDecimal.class)},
            {"Tax.TaxAuthority", new PropertyElement<String>("setTaxAuthorityId", String.class)},
            {"Tax.TaxableAmount", new PropertyElement<BigDecimal>("setTaxableAmount", BigDecimal.class)},
            {"Tax.dtv:TaxLocationId", new PropertyElement<String>("setTaxLocationId", String.class)},
            {"Tax.TaxOverride",
                    new CompositeElement(
                            new ForwardToParentElement(),
                            new ConstantValueElement("setTaxOverride", Boolean.TRUE))},

            {"Tax.TaxOverride.NewTaxAmount", new PropertyElement<BigDecimal>("setTaxAmount", BigDecimal.class)},
            {"Tax.TaxOverride.NewTaxPercent", new PropertyElement<BigDecimal>("setTaxPercentage", BigDecimal.class)},
            {"Tax.TaxOverride.OriginalTaxAmount", new PropertyElement<BigDecimal>("setRawTaxAmount", BigDecimal.class)},
            {"Tax.TaxOverride.OriginalTaxPercent", new PropertyElement<BigDecimal>("setRawTaxPercentage", BigDecimal.class)},
            {"Tax.TaxOverride.ReasonCode", new PropertyElement<String>("setTaxOverrideReasonCode", String.class)},
    };

    public TaxConfig() {
        super(ELEMENTS);
    }

}
