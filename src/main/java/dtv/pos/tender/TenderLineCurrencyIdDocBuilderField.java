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
 * Currency id of the tender used by a tender line item.
 */
public class TenderLineCurrencyIdDocBuilderField extends AbstractDocBuilderField {

    /**
     * Tender helper DS.
     */
    @Inject
    private ITenderHelper _tenderHelper;

    /**
     * Constructor for <code>TenderLineCurrencyIdDocBuilderField</code>
     * @param argContents argContents
     * @param argStyle argStyle
     * @param argLocation argLocation
     * @param argAlignment argAlignment
     * @param argPriority argPriority
     * @param argFormatter argFormatter
     */
    public TenderLineCurrencyIdDocBuilderField(String argContents, String argStyle, Integer argLocation, DocBuilderAlignmentType argAlignment, int argPriority, IOutputFormatter argFormatter) {
        super(argContents, argStyle, argLocation, argAlignment, argPriority, argFormatter);
    }

    @Override
    public String getContents(Object argSource, IDocElementFactory argFactory, Locale argLocale) {
        String output = null;
        if (argSource instanceof ITenderLineItem) {
            ITenderLineItem tenderLine = (ITenderLineItem)argSource;
            Tender tender = _tenderHelper.getTenderByLine(tenderLine, tenderLine.getWorkstationId(), "");
            if (tender != null) {
                output = _tenderHelper.getCurrencyId(tender);
            }
        }
        return output;
    }
}
