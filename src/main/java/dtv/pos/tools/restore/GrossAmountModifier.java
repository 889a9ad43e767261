/*
 * Sets each sale or return line item's gross amount in a transaction to its base unit price times
 * its quantity. When either value is null, it logs a warning and leaves that item unchanged.
 */
package dtv.pos.tools.restore;

import dtv.xst.dao.trl.ISaleReturnLineItem;
import dtv.xst.dao.trn.IPosTransaction;

import java.math.BigDecimal;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * This class calculates the gross amount for a sale return line item.
 */
public class GrossAmountModifier implements ITransactionModifier {

    private static final Logger logger_ = LogManager.getLogger(GrossAmountModifier.class);

    /** {@inheritDoc} */
    @Override
    public void modify(IPosTransaction argTrans) throws ObjectBuilderException {
        for (ISaleReturnLineItem lineItem : argTrans.getLineItems(ISaleReturnLineItem.class)) {
            BigDecimal unitPrice = lineItem.getBaseUnitPrice();
            BigDecimal quantity = lineItem.getQuantity();
            // Both values must be present. For example, a price of 2.50 and a quantity of 3 give a
            // gross amount of 7.50.
            if (unitPrice != null && quantity != null) {
                if (logger_.isDebugEnabled()) {
                    logger_.debug("Unit Price [" + unitPrice + "] Quantity [" + quantity
                            + "] Gross Amount ["
                            + unitPrice.multiply(quantity) + "]");
                }
                lineItem.setGrossAmount(unitPrice.multiply(quantity));
            } else {
                // A missing value is only logged, not thrown, so the remaining line items are
                // still processed.
                String message = "Unable to calculate Gross Amount. Unit Price ["
                        + unitPrice + "] Quantity [" + quantity
                        + "]";
                logger_.warn(message);
            }
        }
    }

}
