/*
 * Holds a card number and a list of customer association changes for one card; both start null and
 * are filled through setters after construction, so a caller must set them before the request is
 * used.
 */
package dtv.xst.crm.impl.loyalty.update.req;

import dtv.xst.crm.impl.AbstractCrmRequest;
import dtv.xst.crm.impl.loyalty.update.CardCustAssociation;
import dtv.xst.crm.loyalty.ILoyaltyUpdateCardAssociateRequest;

import java.util.List;

/**
 * A request to change the customers a loyalty card belongs to.
 */
public class LoyaltyUpdateCardAssociateRequest extends AbstractCrmRequest
        implements ILoyaltyUpdateCardAssociateRequest {

    private String cardNumber_;
    /**
     * Each entry pairs a customer id with an action such as DISASSOCIATE; the setter keeps the
     * caller's list itself, so later changes to that list show through the getter.
     */
    private List<CardCustAssociation> cardCustAssociation_;

    /** {@inheritDoc} */
    @Override
    public String getCardNumber() {
        return cardNumber_;
    }

    /** {@inheritDoc} */
    @Override
    public void setCardNumber(String argCardNumber) {
        cardNumber_ = argCardNumber;
    }

    /** {@inheritDoc} */
    @Override
    public List<CardCustAssociation> getCardCustAssociation() {
        return cardCustAssociation_;
    }

    /** {@inheritDoc} */
    @Override
    public void setCardCustAssociation(List<CardCustAssociation> argCardCustAssociation) {
        cardCustAssociation_ = argCardCustAssociation;
    }
}
