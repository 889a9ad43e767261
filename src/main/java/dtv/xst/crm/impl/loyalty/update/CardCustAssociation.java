package dtv.xst.crm.impl.loyalty.update;

/**
 * A change of one customer of a loyalty card: the customer, by its customer id, and the action
 * (<code>DISASSOCIATE</code>).
 */
public class CardCustAssociation {

    private String alternateKey_;
    private String action_;

    /**
     * @return the customer id
     */
    public String getAlternateKey() {
        return alternateKey_;
    }

    /**
     * @param argAlternateKey the customer id
     */
    public void setAlternateKey(String argAlternateKey) {
        alternateKey_ = argAlternateKey;
    }

    /**
     * @return the action
     */
    public String getAction() {
        return action_;
    }

    /**
     * @param argAction the action
     */
    public void setAction(String argAction) {
        action_ = argAction;
    }
}
