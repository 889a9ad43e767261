package dtv.pos.tools.restore;

import dtv.xst.dao.trl.ISaleTaxModifier;

/**
 * Adds a sale tax modifier to the parent line item.
 */
public class TaxModifierElement extends ObjectElement {

    /**
     * Creates an instance of TaxModifierElement.
     */
    public TaxModifierElement() {
        super("addSaleTaxModifier", ISaleTaxModifier.class);
    }
}
