/*
 * Document field that renders the tender behind a tender line item. `getContents` resolves the
 * line's `Tender` through the injected tender helper, using the line's own workstation id, and
 * passes it to the field's configured output formatter. Any other source type, or a tender the
 * helper cannot find, yields null contents.
 */
package dtv.pos.tender;

import dtv.docbuilding.AbstractDocBuilderField;
import dtv.docbuilding.IDocElementFactory;
import dtv.docbuilding.types.DocBuilderAlignmentType;
import dtv.i18n.formatter.output.IOutputFormatter;
import dtv.pos.framework.tender.ITenderHelper;
import dtv.xst.cleandto.tnd.Tender;
import dtv.xst.dao.ttr.ITenderLineItem;

import java.util.Locale;

import javax.inject.Inject;

/**
 * Formatted tender used by a tender line item.
 */
public class TenderLineGetTenderDocBuilderField extends AbstractDocBuilderField {

    /**
     * Tender helper DS
     */
    @Inject
    private ITenderHelper _tenderHelper;

    /**
     * Constructor
     *
     * @param argContents
     * @param argStyle
     * @param argLocation
     * @param argAlignment
     * @param argPriority
     * @param argFormatter
     */
    public TenderLineGetTenderDocBuilderField(String argContents, String argStyle, Integer argLocation, DocBuilderAlignmentType argAlignment, int argPriority, IOutputFormatter argFormatter) {
        // Passes everything to the superclass; `_tenderHelper` is filled only by field injection,
        // so it must be injected before `getContents` runs.
        super(argContents, argStyle, argLocation, argAlignment, argPriority, argFormatter);
    }

    @Override
    public String getContents(Object argSource, IDocElementFactory argFactory, Locale argLocale) {
        String output = null;
        // Sources that are not tender line items skip the lookup and return null.
        if (argSource instanceof ITenderLineItem) {
            ITenderLineItem tenderLine = (ITenderLineItem)argSource;
            Tender tender = _tenderHelper.getTenderByLine(tenderLine, tenderLine.getWorkstationId(), "");
            // A missing tender leaves the output null rather than formatting nothing.
            if (tender != null) {
                output = getFormatter().format(tender, argLocale);
            }
        }
        return output;
    }
}
