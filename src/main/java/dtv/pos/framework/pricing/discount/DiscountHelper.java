/*
 * Each getDiscount overload takes the discount code of its line or modifier and hands it to the
 * private lookup, which turns both a null code and an unknown code into null.
 * getDisplayDescription builds on that, showing the discount's description or, when none is found,
 * the modifier's reason code.
 */
package dtv.pos.framework.pricing.discount;

import dtv.data2.access.ObjectNotFoundException;
import dtv.pos.pricing.discount.DiscountLookup;
import dtv.xst.cleandto.dsc.Discount;
import dtv.xst.dao.trl.IDiscountLineItem;
import dtv.xst.dao.trl.IRetailPriceModifier;

import javax.inject.Inject;

/**
 * Finds the discount of a line or modifier by its discount code through the {@link DiscountLookup}.
 */
public class DiscountHelper implements IDiscountHelper {

    @Inject
    private DiscountLookup _discountLookup;

    /** {@inheritDoc} */
    @Override
    public Discount getDiscount(IDiscountLineItem argLine) {
        return getDiscount(argLine.getDiscountCode());
    }

    /** {@inheritDoc} */
    @Override
    public Discount getDiscount(IRetailPriceModifier argModifier) {
        return getDiscount(argModifier.getDiscountCode());
    }

    /** {@inheritDoc} */
    @Override
    public String getDisplayDescription(IRetailPriceModifier argModifier) {
        Discount discount = getDiscount(argModifier);
        return (discount != null) ? discount.getDescription() : argModifier.getRetailPriceModifierReasonCode();
    }

    private Discount getDiscount(String argDiscountCode) {
        try {
            // A null code skips the lookup, and ObjectNotFoundException is caught below, so
            // callers test for null instead of catching.
            return (argDiscountCode == null) ? null : _discountLookup.getDiscountById(argDiscountCode);
        }
        catch (ObjectNotFoundException ex) {
            return null;
        }
    }
}
