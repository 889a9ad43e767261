package dtv.xst.dao.trl;

import dtv.xst.dao.cat.ICustomerLoyaltyCard;
import dtv.xst.dao.crm.IParty;
import dtv.xst.dao.trn.IPosTransaction;

/**
 * A retail sale, return or layaway transaction.
 */
public interface IRetailTransaction extends IPosTransaction {

    /**
     * @return the customer party
     */
    IParty getCustomerParty();

    /**
     * @param argCustomerParty the customer party
     */
    void setCustomerParty(IParty argCustomerParty);

    /**
     * @param argLoyaltyCard the loyalty card the transaction earns points on, or null
     */
    void setLoyaltyCardObject(ICustomerLoyaltyCard argLoyaltyCard);
}
