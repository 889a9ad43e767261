package dtv.pos.customer.account;

import dtv.xst.dao.crm.IParty;

/**
 * An account id factory
 */
public interface ICustomerAccountIdFactory {

    /**
     * Gets the account id for the new account being created.
     * @param argParty
     * @return the new account id
     */
    public String createAccountId(IParty argParty);
}
