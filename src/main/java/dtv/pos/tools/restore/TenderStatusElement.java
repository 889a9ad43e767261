/*
 * Computes the status once in init and applies it in execute only if the line item at this
 * element's generation has none yet. Example: TypeCode Sale with ChangeFlag true gives Change.
 * Sale with ChangeFlag missing or false gives Tender. Any other or absent TypeCode gives Refund.
 */
package dtv.pos.tools.restore;

import dtv.xst.dao.ttr.ITenderLineItem;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.xml.sax.Attributes;

/**
 * Sets the tender status code from the "TypeCode" and "ChangeFlag"
 * attributes, unless the tender line item already has one.
 */
public class TenderStatusElement extends InvokeMethodElement {

    private static final Logger logger_ = LogManager.getLogger(TenderStatusElement.class);
    /**
     * The status string chosen in init, returned by getTarget and logged in execute.
     */
    private Object target_;

    /**
     * Creates an instance of TenderStatusElement
     */
    public TenderStatusElement() {
        super("setTenderStatusCode");
    }

    @Override
    public void execute() throws ObjectBuilderException {
        if (logger_.isDebugEnabled()) {
            logger_.debug("Setting Tender Status Code [" + target_ + "]");
        }
        ITenderLineItem lineItem = (ITenderLineItem) getAncestor(getGeneration()).getTarget();
        if (lineItem.getTenderStatusCode() == null) {
            super.execute();
        }
    }

    @Override
    public Object getTarget() {
        return this.target_;
    }

    @Override
    public void init() throws ObjectBuilderException {
        Attributes atts = this.getAttributes();
        String typeCode = atts.getValue("TypeCode");
        // Boolean.valueOf treats a missing attribute as false and matches true case-insensitively.
        boolean changeFlag = Boolean.valueOf(atts.getValue("ChangeFlag"));
        if ("Sale".equals(typeCode)) {
            this.target_ = changeFlag
                    ? "Change"
                    : "Tender";
        } else {
            this.target_ = "Refund";
        }
        super.init();
    }
}
