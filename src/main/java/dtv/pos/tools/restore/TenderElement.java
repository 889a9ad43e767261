/*
 * Chooses the line item interface at run time rather than at construction, which is why null is
 * passed as the type to the superclass and getType is overridden. In execute the type must be set
 * before initProxyTarget, and the tender id is set on the new target before the base execute runs.
 * An id with no tender raises a RecoverableException.
 */
package dtv.pos.tools.restore;

import dtv.pos.tender.TenderHelper;
import dtv.util.temp.InjectionHammer;
import dtv.xst.cleandto.tnd.Tender;
import dtv.xst.dao.tnd.TenderCategory;
import dtv.xst.dao.ttr.ITenderLineItem;

import javax.inject.Inject;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Looks up the tender by its id and creates a tender line item of the type
 * given by the tender's category.
 */
public class TenderElement extends ProxyTargetElement {

    private static final Logger logger_ = LogManager.getLogger(TenderElement.class);

    // Dependencies
    @Inject
    private TenderHelper _tenderHelper;

    /**
     * Null until execute finds a tender, and null again after destroy; getType returns it as is.
     */
    private Class<? extends ITenderLineItem> type_;

    /**
     * Creates an instance of TenderElement
     *
     * @param argGeneration the desired generation
     */
    public TenderElement(int argGeneration) {
        super(null, argGeneration);
        // Field injection is forced because the config tables build this element with new, outside
        // any injector.
        InjectionHammer.forceAtInjectProcessing(this);
    }

    @Override
    public void destroy() {
        type_ = null;
        super.destroy();
    }

    @Override
    public void execute() throws ObjectBuilderException {
        // The trimmed id is both looked up and stored on the line item, so surrounding spaces
        // never reach either.
        String tenderId = getValue().trim();
        if (logger_.isDebugEnabled()) {
            logger_.debug("Looking up tender [" + tenderId + "]");
        }
        Tender tender = _tenderHelper.getTender(tenderId, null, null);
        if (tender != null) {
            TenderCategory tenderCat = TenderCategory.forName(tender.getTenderTypecode());
            if (tenderCat != null) {
                type_ = tenderCat.getInterfaceClass();
                if (logger_.isDebugEnabled()) {
                    logger_.debug("TenderID [" + tenderId + "] "
                            + "Tender Type [" + type_ + "]");
                }
            } else {
                logger_.warn("There is no tender category "
                        + "for [" + tenderId + "].");
                // A tender with no known category still gets a plain ITenderLineItem, so the
                // restore goes on after the warning.
                type_ = ITenderLineItem.class;
            }
            initProxyTarget();
            ((ITenderLineItem) getTarget()).setTenderId(tenderId);
        } else {
            throw new RecoverableException("Tender [" + tenderId + "] is not defined.");
        }
        super.execute();
    }

    @Override
    public Class<? extends ITenderLineItem> getType() {
        return this.type_;
    }

    @Override
    public void init() throws ObjectBuilderException {
        // Only attributes are handled here; the target is built later in execute, once its type is
        // known.
        handleAttributes();
    }
}
