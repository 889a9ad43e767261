package dtv.pos.tools.restore;

import dtv.xst.dao.trl.IRetailPriceModifier;
import dtv.xst.dao.trl.RetailPriceModifierReasonCode;

import java.math.BigDecimal;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Handles building a new <code>IRetailPriceModifier</code> from
 * the RetailPriceModifier xml element.
 * <p>
 * Implementors should note that this class does not handle any
 * transactional behavior; it is assumed the containing application
 * handles this behavior. 
 */
public class RetailPriceModifierElement extends ObjectElement {

    private static final Logger logger_ = LogManager.getLogger(RetailPriceModifierElement.class);
    
    private static final String AMOUNT = "Amount";
    private static final String REASON_CODE = "ReasonCode";
    private static final String PROMOTION_ID = "PromotionID";
    private static final String PREVIOUS_PRICE = "PreviousPrice";
    private static final String PRICE_OVERRIDE = RetailPriceModifierReasonCode.PRICE_OVERRIDE.getName();
    private static final String PROMPT_PRICE_CHANGE = RetailPriceModifierReasonCode.PROMPT_PRICE_CHANGE.getName();
    private static final String DEAL = RetailPriceModifierReasonCode.DEAL.getName();
    private static final String LINE_ITEM_DISCOUNT = RetailPriceModifierReasonCode.LINE_ITEM_DISCOUNT.getName();
    private static final String TRANSACTION_DISCOUNT = RetailPriceModifierReasonCode.TRANSACTION_DISCOUNT.getName();
    private static final String BASE_PRICE_RULE = RetailPriceModifierReasonCode.BASE_PRICE_RULE.getName();
    
    /**
     * Class constructor.
     */
    public RetailPriceModifierElement() {
        super("addRetailPriceModifier", IRetailPriceModifier.class);
    }
    
    /**
     * {@inheritDoc} In addition to setting defaults for properties of
     * the element, this class uses specific properties of this element
     * to determine the behavior, setting values in the handled element,
     * of the <code>RetailPriceModifier</code> entity.
     */
    @Override
    public void execute()
    throws ObjectBuilderException {
        IRetailPriceModifier modifier = (IRetailPriceModifier)getTarget();
        String reasonCode = (String)getProperty(REASON_CODE);
        BigDecimal amount = (BigDecimal)getProperty(AMOUNT);
        String promoId = (String)getProperty(PROMOTION_ID);
                
        if (logger_.isDebugEnabled()) {
            logger_.debug("ReasonCode [" + reasonCode + "]");
        }
        modifier.setRetailPriceModifierReasonCode(reasonCode);

        if (PRICE_OVERRIDE.equals(reasonCode)) {
            // Handle a Price Override.
            BigDecimal previousPrice = (BigDecimal)getProperty(PREVIOUS_PRICE);
            modifier.setPriceChangeReasonCode(reasonCode);
            modifier.setPriceChangeAmount(amount);
            modifier.setPromotionId(promoId);
            modifier.setAmount(previousPrice.subtract(amount));
        }
        else if (PROMPT_PRICE_CHANGE.equals(reasonCode)) {
            // Handle a Prompt For Price.
            modifier.setPriceChangeAmount(amount);
            modifier.setPromotionId(promoId);
        }        
        else if ((DEAL.equals(reasonCode)) || 
                (BASE_PRICE_RULE.equals(reasonCode))) {
            modifier.setAmount(amount);
            modifier.setDealId(promoId);
        }
        else if ((LINE_ITEM_DISCOUNT.equals(reasonCode)) || 
                    (TRANSACTION_DISCOUNT.equals(reasonCode))) {
            modifier.setAmount(amount);
            modifier.setDiscountCode(promoId);
        }
        else {
            logger_.warn("Unknown RetailPriceModifierReasonCode [" + 
                        reasonCode + "] setting default properties.");
            modifier.setAmount(amount);
            modifier.setPromotionId(promoId);
        }
        
        super.execute();
    }
}
