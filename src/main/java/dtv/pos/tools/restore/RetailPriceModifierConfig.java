/*
 * Maps element paths under RetailPriceModifier to the handlers that build them, and hands this
 * table to ElementHandlerConfig at construction.
 */
package dtv.pos.tools.restore;

import java.math.BigDecimal;

public class RetailPriceModifierConfig extends ElementHandlerConfig {

    private static final long serialVersionUID = 1L;

    /**
     * Each row pairs a dotted element path with its handler. PropertyElement rows name a setter
     * and the type its text is converted to. PutElement rows give only a type. The first row maps
     * the root element itself.
     */
    public static final Object[][] HANDLERS = new Object[][] {
            {"RetailPriceModifier", new RetailPriceModifierElement()},
            {"RetailPriceModifier.NewPrice", new PropertyElement<>("setPriceChangeAmount", BigDecimal.class)},
            {"RetailPriceModifier.SequenceNumber", new PropertyElement<>("setRetailPriceModifierSequenceNbr", int.class)},
            {"RetailPriceModifier.dtv:DiscountReasonCode", new PropertyElement<>("setDiscountReasonCode", String.class)},
            {"RetailPriceModifier.dtv:DiscountReasonCodeComment", new PropertyElement<>("setNotes", String.class)},
            {"RetailPriceModifier.dtv:Voided", new PropertyElement<>("setVoid", Boolean.class)},
            {"RetailPriceModifier.dtv:SerialNumber", new PropertyElement<>("setSerialNumber", String.class)},
            {"RetailPriceModifier.Amount", new PutElement<>(BigDecimal.class)},
            {"RetailPriceModifier.PreviousPrice", new PutElement<>(BigDecimal.class)},
            {"RetailPriceModifier.PromotionID", new PutElement<>(String.class)},
            {"RetailPriceModifier.ReasonCode", new PutElement<>(String.class)},
    };

    /**
     * Constructs a ElementHandlerConfig from HANDLERS
     */
    public RetailPriceModifierConfig() {
        super(HANDLERS);
    }
}
