package dtv.xst.crm.loyalty;

import dtv.xst.crm.ICrmRequest;
import dtv.xst.crm.impl.loyalty.update.CardCustAssociation;

import java.util.List;

/**
 * A request to change the customers a loyalty card belongs to.
 */
public interface ILoyaltyUpdateCardAssociateRequest extends ICrmRequest {

    /**
     * @return the card number
     */
    String getCardNumber();

    /**
     * @param argCardNumber the card number
     */
    void setCardNumber(String argCardNumber);

    /**
     * @return the changes, one per customer
     */
    List<CardCustAssociation> getCardCustAssociation();

    /**
     * @param argCardCustAssociation the changes, one per customer
     */
    void setCardCustAssociation(List<CardCustAssociation> argCardCustAssociation);
}
