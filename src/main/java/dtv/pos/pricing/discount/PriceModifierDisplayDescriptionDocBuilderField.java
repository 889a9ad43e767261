package dtv.pos.pricing.discount;

import dtv.docbuilding.AbstractDocBuilderField;
import dtv.docbuilding.IDocElementFactory;
import dtv.docbuilding.types.DocBuilderAlignmentType;
import dtv.i18n.formatter.output.IOutputFormatter;
import dtv.pos.framework.pricing.discount.IDiscountHelper;
import dtv.xst.dao.trl.IRetailPriceModifier;

import java.util.Locale;

import javax.inject.Inject;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * A document builder that displays the display description for a discount rule attached to
 * a retail price modifier rather than just the display description of the price modifier
 */
public class PriceModifierDisplayDescriptionDocBuilderField extends AbstractDocBuilderField {
    private static final Logger LOG = LogManager
            .getLogger(PriceModifierDisplayDescriptionDocBuilderField.class);

    @Inject
    private IDiscountHelper _discountHelper;

    /**
     * Creates a new instance of this class.
     * 
     * @param argContents the text that will be enclosed in the element content.
     * @param argStyle the style tag that will enclose the field content.
     * @param argLocation the location of the field.
     * @param argAlignment the {@link dtv.docbuilding.types.DocBuilderAlignmentType} indicating the
     *        alignment of the field content.
     * @param argPriority the priority of the field.
     * @param argFormatter the {@link IOutputFormatter} that will be used to format output.
     */
    public PriceModifierDisplayDescriptionDocBuilderField(String argContents,
                                                          String argStyle,
                                                          Integer argLocation,
                                                          DocBuilderAlignmentType argAlignment,
                                                          int argPriority,
                                                          IOutputFormatter argFormatter) {
        super(argContents, argStyle, argLocation, argAlignment, argPriority, argFormatter);
    }

    @Override
    public String getContents(Object argSource, IDocElementFactory argFactory, Locale argLocale) {
        if (argSource == null) {
            return "";
        }

        if (!(argSource instanceof IRetailPriceModifier)) {
            LOG.warn("Attempting to format an object that is not an IRetailPriceModifier ["
                    + argSource.toString()
                    + "] with a retail price modifier document builder!",
                     new Throwable());
            return "";
        }

        IRetailPriceModifier priceModifier = (IRetailPriceModifier) argSource;
        return getFormatter().format(_discountHelper.getDisplayDescription(priceModifier),
                                     argLocale);
    }

}
