/*
 * Document-builder call that resolves the tender of a tender line item and builds its child
 * elements against that tender. The constructor forces injection of the tender helper so
 * `buildDoc` can use it even when the call is created outside normal injection. Sources that are
 * not tender lines, or lines whose tender is not found, only produce a warning.
 */
package dtv.pos.tender;

import dtv.docbuilding.DocBuilderCall;
import dtv.docbuilding.IDocElementFactory;
import dtv.docbuilding.IPosDocument;
import dtv.pos.framework.tender.ITenderHelper;
import dtv.util.temp.InjectionHammer;
import dtv.xst.dao.ttr.ITenderLineItem;

import java.io.IOException;

import javax.inject.Inject;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Document element that builds its contents from the tender of a tender line item.
 */
public class TenderLookupCall extends DocBuilderCall {
    private static final Logger LOG = LogManager.getLogger(TenderLookupCall.class);
    /** The tender helper. */
    @Inject
    private ITenderHelper _tenderHelper;

    /**
     * Performs call injection to ensure this works in context.
     *
     */
    public TenderLookupCall() {
        // Must run at construction so `_tenderHelper` is set before `buildDoc` is called.
        InjectionHammer.forceAtInjectProcessing(this);
    }

    @Override
    public void buildDoc(IPosDocument argDoc, Object argSource, IDocElementFactory argElementFactory) {
        try {
            Object res = null;

            if (argSource instanceof ITenderLineItem) {
                ITenderLineItem tenderLine = (ITenderLineItem) argSource;
                // Uses the line's own workstation id and an empty string for the third argument,
                // the same call the tender doc-builder field makes.
                res = _tenderHelper.getTenderByLine(tenderLine, tenderLine.getWorkstationId(), "");
            }
            if (res == null) {
                LOG.warn("Cannot find Tender object for " + argSource.getClass().getName());
            } else {
                // Children are built with the `Tender` as their source, so they read tender fields
                // rather than line fields.
                iterate(argDoc, argElementFactory, res);
            }
        } catch (IOException ex) {
            // An IOException from `iterate` is logged with this call's source description and not
            // rethrown.
            LOG.warn("CAUGHT EXCEPTION at " + getSourceDescription(), ex);
        }
    }
}
