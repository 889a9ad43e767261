/*
 * Looks up the discount behind a price modifier or discount line through the injected helper and
 * passes it to the inherited iterate step to fill the document. The helper is injected in the
 * constructor, so it is set before buildDoc runs. A missing discount or an IOException is logged
 * rather than thrown.
 */
package dtv.pos.pricing.discount;

import dtv.docbuilding.DocBuilderCall;
import dtv.docbuilding.IDocElementFactory;
import dtv.docbuilding.IPosDocument;
import dtv.pos.framework.pricing.discount.IDiscountHelper;
import dtv.util.temp.InjectionHammer;
import dtv.xst.dao.trl.IDiscountLineItem;
import dtv.xst.dao.trl.IRetailPriceModifier;

import java.io.IOException;

import javax.inject.Inject;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * A call to populate a field in a document builder document with data from a Discount object.
 * <p>
 * The source object may be an {@link IRetailPriceModifier} or an {@link IDiscountLineItem}.
 */
public class DiscountLookupCall extends DocBuilderCall {
    private static final Logger LOG = LogManager.getLogger(DiscountLookupCall.class);

    @Inject private IDiscountHelper _discountHelper;

    /**
     * Constructs an instance of DiscountLookupCall.
     */
    public DiscountLookupCall() {
        // Fills the @Inject fields, including _discountHelper, which buildDoc dereferences.
        InjectionHammer.forceAtInjectProcessing(this);
    }

    /** {@inheritDoc} */
    @Override
    public void buildDoc(IPosDocument argDoc, Object argSource, IDocElementFactory argElementFactory) {

        try {
            Object res = null;
            // Price modifier is checked first, so a source implementing both interfaces is looked
            // up as a modifier.
            if (argSource instanceof IRetailPriceModifier) {
                IRetailPriceModifier priceModifier = (IRetailPriceModifier) argSource;
                res = _discountHelper.getDiscount(priceModifier);
            } else if (argSource instanceof IDiscountLineItem) {
                IDiscountLineItem discountLine = (IDiscountLineItem) argSource;
                res = _discountHelper.getDiscount(discountLine);
            }
            // A null result comes from an unsupported source type or a missing discount; either
            // way nothing is written.
            if (res != null) {
                iterate(argDoc, argElementFactory, res);
            } else {
                LOG.warn("Cannot find Discount object for " + argSource.getClass().getName());
            }
        } catch (IOException ex) {
            // The IOException is not rethrown, so document building continues.
            LOG.warn("CAUGHT EXCEPTION at " + this.getSourceDescription(), ex);
        }
    }
}
