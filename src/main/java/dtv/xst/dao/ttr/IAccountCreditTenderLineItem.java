package dtv.xst.dao.ttr;

/**
 * A tender line paid from a customer account credit.
 */
public interface IAccountCreditTenderLineItem extends ITenderLineItem {

    /**
     * @return the cust account id
     */
    String getCustAccountId();

    /**
     * @param argCustAccountId the cust account id
     */
    void setCustAccountId(String argCustAccountId);
}
