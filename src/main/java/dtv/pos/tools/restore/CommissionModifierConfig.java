/*
 * Pairs dotted element paths under Associate and dtv:PercentageOfItem with handler objects and
 * passes the table to ElementHandlerConfig. Associate names addCommissionModifier with
 * ICommissionModifier, and AssociateID names setEmployeePartyId with a long; the percentage and
 * amount paths use IgnoreElement.
 */
package dtv.pos.tools.restore;

import dtv.xst.dao.trl.ICommissionModifier;

public class CommissionModifierConfig extends ElementHandlerConfig {
    private static final long serialVersionUID = 1L;

    /**
     * Keys use the same dotted form that getContext builds, parent name then child name. Each row
     * holds a path and its handler.
     */
    private static final Object[][] HANDLERS = new Object[][] {
        {"Associate", new ObjectElement("addCommissionModifier", ICommissionModifier.class)},
        {"Associate.AssociateID", new PropertyElement<>("setEmployeePartyId", long.class)},
        {"Associate.Commission", new ForwardToParentElement()},
        {"Associate.Commission.Percentage", new IgnoreElement()},
        {"Associate.Commission.Amount", new IgnoreElement()},
        {"dtv:PercentageOfItem", new IgnoreElement()},
        {"dtv:PercentageOfItem.dtv:AssociateID", new IgnoreElement()},
        {"dtv:PercentageOfItem.dtv:Percentage", new IgnoreElement()}
    };

    public CommissionModifierConfig() {
        super(HANDLERS);
    }

}
